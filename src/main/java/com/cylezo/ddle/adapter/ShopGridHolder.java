package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views for three goods slots. Slot 1 also has tag1; slots 2 and 3 each have their own containing
 * layout.
 */
class ShopGridHolder {

    ImageView    image1;
    TextView     name1;
    TextView     price1;
    TextView     label1;
    TextView     tag1;
    ImageView    image2;
    TextView     name2;
    TextView     price2;
    TextView     label2;
    RelativeLayout layout2;
    ImageView    image3;
    TextView     name3;
    TextView     price3;
    TextView     label3;
    RelativeLayout layout3;
    final NearbyStoreAdapter adapter;

    ShopGridHolder(NearbyStoreAdapter adapter) {
        this.adapter = adapter;
    }

}
