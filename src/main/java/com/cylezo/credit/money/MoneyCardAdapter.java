/*
 * Builds one row per bank card for the activity's card list. Each row is filled from the HashMap
 * at that position in activity.cardList, so the activity owns the data and the adapter only reads
 * it.
 */
package com.cylezo.credit.money;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.ddle.adapter.ItemViewProvider;

import java.util.HashMap;

import ren.android.ddle.R;

class MoneyCardAdapter implements ItemViewProvider {
    final MoneyTixianActivity activity;

    MoneyCardAdapter(MoneyTixianActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parentView) {
        // convertView is not reused, so a new row is inflated on each call; parentView is passed
        // only for layout params. Each map must hold account, name and card_number as CharSequence
        // values, because the casts happen here.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_money_my_cards, parentView, false);
        ((TextView) v.findViewById(R.id.tv_card_name_n)).setText((CharSequence) ((HashMap) activity.cardList.get(position)).get("account"));
        ((TextView) v.findViewById(R.id.tv_bank_n)).setText((CharSequence) ((HashMap) activity.cardList.get(position)).get("name"));
        ((TextView) v.findViewById(R.id.tv_card_code_n)).setText((CharSequence) ((HashMap) activity.cardList.get(position)).get("card_number"));
        return v;
    }
}
