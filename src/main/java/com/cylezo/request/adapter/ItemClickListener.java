/*
 * Click handler for an item row that reports the row's data index to the adapter's
 * OnItemClickListener.
 */
package com.cylezo.request.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BaseRecyclerAdapter adapter;
    final CommonViewHolder holder;

    ItemClickListener(BaseRecyclerAdapter baseRecyclerAdapter, CommonViewHolder holder) {
        adapter = baseRecyclerAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Subtracting the header count makes the first item 0 even when a header holds adapter
        // position 0.
        adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition() - adapter.getHeaderCount());
    }
}
