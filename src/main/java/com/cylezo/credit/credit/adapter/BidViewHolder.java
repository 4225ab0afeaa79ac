package com.cylezo.credit.credit.adapter;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

/**
 * Caches one row's child views and is stored as the row's tag. Field names do not match the views,
 * for example progressLabel is btn_express.
 */
class BidViewHolder {
  ImageView tagImage;
  TextView totalText;
  TextView moneyText;
  TextView titleText;
  TextView daysLeftText;
  ImageView statusImage;
  SeekBar progressBar;
  CircularImageView avatarImage;
  TextView progressLabel;
  TextView expiresText;
  TextView endDayText;
  TextView detailText;
  TextView percentText;
  final ProjectBidAdapter owner;

  BidViewHolder(ProjectBidAdapter outer) {
    owner = outer;
  }
}
