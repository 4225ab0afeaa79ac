/*
 * Holds one BidListAdapter2 row's child views, filled once when the row is inflated and kept as
 * its tag so recycled rows skip the view lookups.
 */
package com.cylezo.credit.credit.adapter;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

class ViewHolder {
  ImageView projectImage;
  TextView name;
  TextView progressText;
  TextView money;
  TextView endDay;
  ImageView statusImage;
  SeekBar progressBar;
  CircularImageView avatar;
  TextView investedText;
  /**
   * Assigned the same tv_money view as money, so both name one view.
   */
  TextView moneyValue;
  TextView progressLabel;
  TextView remainingText;
  TextView expressButton;
  final BidListAdapter2 adapter;

  ViewHolder(BidListAdapter2 adapter) {
    this.adapter = adapter;
  }
}
