/*
 * Binds BlackList items into a recycler layout, setting each row's avatar image URL, name and info
 * text through the shared view holder.
 */
package com.cylezo.credit.blacklist.adapter;

import android.content.Context;

import com.cylezo.credit.blacklist.bean.BlackList;
import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;

import java.util.List;

import ren.android.ddle.R;

public class BlackListItemAdapter extends BaseRecyclerAdapter<BlackList> {
    public BlackListItemAdapter(Context mContext, List<BlackList> list) {
        super(mContext, list, R.layout.blacklist_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, BlackList data) {
        bindItem(holder,data);
    }

    /**
     * convert delegates here, so a subclass can override bindItem to change what each row shows
     * while keeping the base binding entry point.
     */
    protected void bindItem(CommonViewHolder holder, BlackList data) {
        holder.setImageUrl(R.id.cv_avatar, data.getU_avatar());
        holder.setText(R.id.tv_name, data.getName());
        holder.setText(R.id.tv_msg, data.getInfo());
    }
}
