/*
 * Caches one order row's views, plus the status strings and order id from its last bind, so a
 * recycled row skips the view lookups. DealOrderAdapter fills it in getView and keeps it as the
 * row's tag.
 */
package com.cylezo.ddle.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class DealViewHolder {

  SimpleDraweeView[] multiImages;
  TextView shopNameView;
  TextView statusView;
  String status;
  String orderId;
  String hbStatus;
  String isBtn;
  TextView amountView;
  TextView postageView;
  Button sureButton;
  Button cancelButton;
  Button deleteButton;
  RelativeLayout layoutButtons;
  RelativeLayout itemLayout;
  ImageView goodsImage;
  ImageView chatImage;
  TextView goodsNameView;
  TextView goodsPriceView;
  TextView goodsCountView;
  RelativeLayout singleItemLayout;
  LinearLayout multiLayout;
  SimpleDraweeView multiImageFirst;
  SimpleDraweeView multiImageSecond;
  SimpleDraweeView multiImageThird;
  SimpleDraweeView multiImageFourth;
  SimpleDraweeView multiImageFifth;

  final DealOrderAdapter owner;

  DealViewHolder(DealOrderAdapter owner) {
    this.owner = owner;
    // The array copies the five image fields while they are still null. getView fills its slots
    // directly, so later assignments to those fields do not reach it.
    multiImages = new SimpleDraweeView[]{
            multiImageFirst, multiImageSecond, multiImageThird, multiImageFourth, multiImageFifth};

  }
}
