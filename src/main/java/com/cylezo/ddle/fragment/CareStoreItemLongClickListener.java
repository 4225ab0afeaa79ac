/*
 * Opens the unfollow dialog for a long-pressed row, passing position minus one as the adapter
 * index, and returns true to consume the press.
 */
package com.cylezo.ddle.fragment;

import android.view.View;
import android.widget.AdapterView;

class CareStoreItemLongClickListener implements AdapterView.OnItemLongClickListener {
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showCancelDialog(position - 1);
		return true;
    }
    
    CareStoreItemLongClickListener(CareStoreFragment paramCareStoreFragment) { fragment = paramCareStoreFragment; }
    
    final CareStoreFragment fragment;
}
