/*
 * Builds one row for each bank card from the maps in activity.bankList. It copies the account,
 * bank name and card number into the row's three text views.
 */
package com.cylezo.ddle.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylezo.ddle.adapter.ItemViewProvider;

import ren.android.ddle.R;

/**
 * 将卡片view转化为可显示的view
 */
class MoneyTixianCardAdapter implements ItemViewProvider {

    final MoneyTixianActivity activity;

    MoneyTixianCardAdapter(MoneyTixianActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. Passing false keeps the
        // parent's layout params without attaching the row, because the list attaches it.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_money_my_cards, parent, false);
        TextView cardNameView = (TextView) view.findViewById(R.id.tv_card_name_n);
        // The maps are looked up by position, so bankList must be at least as long as the
        // provider's item count.
        cardNameView.setText(activity.bankList.get(position).get("account"));
        TextView cardBank = (TextView) view.findViewById(R.id.tv_bank_n);
        cardBank.setText(activity.bankList.get(position).get("name"));
        TextView cardCode = (TextView) view.findViewById(R.id.tv_card_code_n);
        cardCode.setText(activity.bankList.get(position).get("card_number"));
        return view;
    }
}
