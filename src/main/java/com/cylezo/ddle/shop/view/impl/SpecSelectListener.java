/*
 * Handles a tap on one spec option of the goods detail fragment. It works out the previously
 * selected index, moves the selection to the index held in the tapped view's tag, and refreshes
 * the fragment's spec, price, stock and quantity views from that index. It reads and writes the
 * fragment's shared fields directly, and it ends by setting the host activity's button text from
 * the selected spec's stock.
 */
package com.cylezo.ddle.shop.view.impl;

import android.view.View;
import android.widget.TextView;

import com.cylezo.ddle.shop.bean.GoodsSpec;

class SpecSelectListener implements View.OnClickListener {

    final GoodsDetailFragment2 fragment;
    final TextView textView;
    final GoodsSpec spec;

    SpecSelectListener(GoodsDetailFragment2 fragment, TextView textView, GoodsSpec spec) {
        this.fragment = fragment;
        this.textView = textView;
        this.spec = spec;
    }

    @Override
    public void onClick(View v) {
        ((ShopMallGoodsDetailActivity) fragment.getActivity()).setAddedToCart(false);
        // On the first tap, the previous index comes from matching fragment.specId against specs,
        // which must hold at least specNames.length entries. Example: spec ids a, b, c with specId
        // b give previousIndex 1; with no match it stays 0, and with a repeated id the last match
        // wins.
        if (!fragment.specChosen) {
            fragment.specChosen = true;
            int position = 0;
            for (int k = 0; k < fragment.specNames.length; k++) {
                if (fragment.specs.get(k).getSpec_id().equals(fragment.specId)) {
                    position = k;
                }

            }
            fragment.previousIndex = position;
        } else {
            // Later taps simply take the current selection as the previous one.
            fragment.previousIndex = fragment.selectedIndex;
        }
        // The tag must be an Integer index that is valid for specs, quantities, stocks, specNames
        // and specViews.
        fragment.selectedIndex = (Integer) v.getTag();
        // Manual mode turns on only when the tap changes the selection; tapping the current spec
        // again leaves it alone.
        if (fragment.previousIndex != fragment.selectedIndex)
            fragment.setManualMode(true);

        // A stored quantity of exactly 1 for the new spec reports state true to cartListener, if
        // one is set.
        if (fragment.quantities[fragment.selectedIndex] == 1 && fragment.cartListener != null) {
            fragment.cartListener.onStateChanged(true);
        }
        fragment.showSpecName(fragment.specs.get(fragment.selectedIndex).getSpec_1()
                + fragment.specs.get(fragment.selectedIndex).getSpec_2(), fragment.quantity + "件");
        // This text shows the price of the spec this listener was built with, while priceText
        // below takes the price from the tapped tag's spec.
        textView.setText("￥" + spec.getPrice());
        // specId is updated before specListener is told, so the listener and any later lookups see
        // the new id.
        fragment.specId = fragment.specs.get(fragment.selectedIndex).getSpec_id();
        if (fragment.specListener != null)
            fragment.specListener.onTextSelected(fragment.specId);
        fragment.quantityText.setText("" + fragment.quantities[fragment.selectedIndex]);
        fragment.specNameText.setText("" + fragment.specNames[fragment.selectedIndex]);
        fragment.stockText.setText(fragment.stocks[fragment.selectedIndex] + "件");
        fragment.countText.setText(fragment.quantities[fragment.selectedIndex] + "件");
        fragment.priceText.setText("￥" + fragment.specs.get((Integer) v.getTag()).getPrice());
        // Each pass clears view t and then re-selects the chosen view, so after the loop only
        // selectedIndex stays selected.
        for (int t = 0; t < fragment.specViews.size(); t++) {
            ((TextView) fragment.specViews.get(t)).setSelected(false);
            ((TextView) fragment.specViews.get(fragment.selectedIndex)).setSelected(true);
        }

        // A stock of 0 switches the host button to 暂无库存, and any other stock restores 加入购物车. A
        // fragment with no activity skips this step.
        if (fragment.stocks[fragment.selectedIndex] == 0) {
            ShopMallGoodsDetailActivity activity = (ShopMallGoodsDetailActivity) fragment.getActivity();
            if (activity != null) activity.setButtonText("暂无库存");
        } else {
            ShopMallGoodsDetailActivity activity = (ShopMallGoodsDetailActivity) fragment.getActivity();
            if (activity != null) activity.setButtonText("加入购物车");
        }
    }

}
