/*
 * Caches the child views of one order row so getView can rebind a recycled row without looking
 * them up again; the holder is stored as the row's tag.
 */
package com.cylezo.ddle.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DealsTransferViewHolder{
	final DealsTransferAdapter adapter;

	DealsTransferViewHolder(DealsTransferAdapter adapter) {
		this.adapter = adapter;
	}

	TextView sellerName, statusText, totalText, tagText ,goodsName,priceText, countText,timeText;
	Button actionButton;
	RelativeLayout itemLayout;
	ImageView goodsImage, contactImage;
}
