/*
 * Holds the views of one order row and is cached as that row's tag by OrderAdapter. The five
 * thumbnail slots are reached through the multiImages array.
 */
package com.cylezo.ddle.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderViewHolder
{

	TextView 
	city,
	statusText, orderTime;
	Button confirmButton,cancelButton;

	RelativeLayout buttonsLayout,itemLayout,singleItemLayout;

	ImageView 	goodsImage,
	multiImage1,
	multiImage2,
	multiImage3,
	multiImage4,
	multiImage5,
	
	multiImages[];

	TextView goodsName,goodsCount,phone;

	LinearLayout multiItemLayout;
	final OrderAdapter orderAdapter;
	OrderViewHolder(OrderAdapter orderAdapter)
	{
		this.orderAdapter = orderAdapter;
		// Built while the five named fields are still null, so the array starts with five empty
		// slots that OrderAdapter.getView fills.
		multiImages=new ImageView[]{
		multiImage1,
		multiImage2,
		multiImage3,
		multiImage4,
		multiImage5
		};
	}
}
