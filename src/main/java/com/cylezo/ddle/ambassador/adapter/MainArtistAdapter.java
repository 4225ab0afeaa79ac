/*
 * Binds each Artist to the amb_mainlist_item row of the main list. convert casts the item, and
 * bindArtist puts the avatar, name, location, score and getMingci text into separate views.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.content.Context;

import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;
import com.cylezo.ddle.ambassador.bean.Artist;

import java.util.List;

import ren.android.ddle.R;

/**
 * com.cylezo.ddle.ambassador.adapter
 *
 * @Description : Main list of artists
 *
 */
public class MainArtistAdapter extends BaseRecyclerAdapter {

    public MainArtistAdapter(Context context, List datas) {
        super(context, datas, R.layout.amb_mainlist_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        bindArtist(holder,(Artist)item);
    }

    /**
     * Bind one participant
     */
    protected void bindArtist(CommonViewHolder holder,Artist artist){
        holder.setImageUrl(R.id.iv_avatar,artist.getU_img());
        holder.setText(R.id.tv_name,artist.getName());
        // The location is the province and city values joined by one space, e.g. "A B".
        holder.setText(R.id.tv_address,artist.getProvince_id() + " " + artist.getCity_id());
        // The score is passed exactly as getScore returns it, with no suffix added.
        holder.setText(R.id.tv_score,artist.getScore());
        holder.setText(R.id.tv_rank,artist.getMingci());
    }

}
