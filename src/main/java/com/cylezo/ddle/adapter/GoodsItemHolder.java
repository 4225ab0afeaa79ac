/*
 * Holds the image, name and price views of one goods row.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsItemHolder {

    public ImageView    image;
    public TextView     name;
    public TextView     price;
}
