package com.cylezo.credit.credit.adapter;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

/**
 * Caches one row's child views and is stored as the row's tag. Field names follow the views,
 * for example expressButton is btn_express.
 */
class BidViewHolder {
  ImageView projectImage;
  TextView nameText;
  TextView progressText;
  TextView moneyText;
  TextView endDayText;
  ImageView statusImage;
  SeekBar progressBar;
  CircularImageView avatarImage;
  TextView expressButton;
  TextView investedText;
  TextView moneyValueText;
  TextView progressLabel;
  TextView remainingText;
  final ProjectBidAdapter owner;

  BidViewHolder(ProjectBidAdapter adapter) {
    owner = adapter;
  }
}
