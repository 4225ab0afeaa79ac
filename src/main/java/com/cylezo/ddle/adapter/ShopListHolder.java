/*
 * Holds the views of one store row with two slots. The first has image, name, store intro, region
 * and tag; the second has image, name, description, price and layout.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ShopListHolder {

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
    final NearbyStoreAdapter adapter;

    ShopListHolder(NearbyStoreAdapter adapter) {
        this.adapter = adapter;
    }

}
