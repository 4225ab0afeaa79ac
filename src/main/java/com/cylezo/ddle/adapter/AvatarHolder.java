/*
 * Holds the avatar ImageView of one horizontal row so getView can reuse it.
 */
package com.cylezo.ddle.adapter;

import android.widget.ImageView;

class AvatarHolder {

    ImageView avatar;
}
