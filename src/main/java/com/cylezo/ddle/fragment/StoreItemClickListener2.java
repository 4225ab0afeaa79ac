/*
 * Opens ShipActivity for a tapped order with its order_id as orderid and src set to seller;
 * position minus one is the adapter index, so row 1 maps to order 0.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.activity.ShipActivity;

class StoreItemClickListener2 implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	fragment.startActivity(new Intent(fragment.getActivity(), ShipActivity.class).putExtra("orderid", (String) fragment.adapter.getOrder(position - 1).get("order_id")).putExtra("src", "seller"));
    }
    
    StoreItemClickListener2(StoreFragmentYifa paramStoreFragmentYifa) { fragment = paramStoreFragmentYifa; }
    
    final StoreFragmentYifa fragment;
}
