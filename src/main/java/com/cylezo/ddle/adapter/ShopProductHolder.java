/*
 * Holds the image, name and price views of one goods row, together with its adapter.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShopProductHolder {

    ImageView    image;
    TextView     name;
    TextView     price;
    final ShopProductAdapter adapter;

    ShopProductHolder(ShopProductAdapter adapter) {
        this.adapter = adapter;
    }

}
