/*
 * Shows a list of strings in which the entry at selectedPosition uses fj_text_red_item and every
 * other entry uses fj_text_item. setSelectedPosition moves the highlight and redraws the list.
 */
package com.cylezo.credit.sutra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.credit.base.BaseListAdapter;

import java.util.List;

import ren.android.ddle.R;

public class TextChoiceAdapter extends BaseListAdapter {

    private TextView itemView;
    /**
     * Starts at 0, so the first entry is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public TextChoiceAdapter(List list){
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new view is inflated each time, since a recycled row may
        // carry the wrong one of the two layouts.
        View view;
        if (position == selectedPosition) {
            view = View.inflate(context, R.layout.fj_text_red_item, null);
        } else {
            view = View.inflate(context, R.layout.fj_text_item, null);
        }
        itemView = (TextView) view.findViewById(R.id.tv_item);
        // Every element of list must be a CharSequence for this cast to succeed.
        itemView.setText((CharSequence) list.get(position));
        return view;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
