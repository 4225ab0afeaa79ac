/*
 * Holds the views of one store row with three slots. The first has image, name, store intro,
 * region and tag; the second and third each have image, name, description, price and layout.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ShopGridHolder {

    ImageView    image1;
    TextView     name1;
    TextView     storeIntroText;
    TextView     regionText;
    TextView     tag1;
    ImageView    image2;
    TextView     name2;
    TextView     desc2;
    TextView     price2;
    RelativeLayout layout2;
    ImageView    image3;
    TextView     name3;
    TextView     desc3;
    TextView     price3;
    RelativeLayout layout3;
    final NearbyStoreAdapter adapter;

    ShopGridHolder(NearbyStoreAdapter adapter) {
        this.adapter = adapter;
    }

}
