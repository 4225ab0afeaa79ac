/*
 * Opens StoreActivity for a tapped store row, passing its item_id as id; one is subtracted from
 * the list position before indexing the adapter, so tapping position 1 reads entry 0.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.activity.StoreActivity;

class CareStoreItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.startActivity(new Intent(fragment.getActivity(), StoreActivity.class).putExtra("id", (String)fragment.adapter.getItemMap(position - 1).get("item_id")));
    }
    
    CareStoreItemClickListener(CareStoreFragment paramCareStoreFragment) { fragment = paramCareStoreFragment; }
    
    final CareStoreFragment fragment;
}
