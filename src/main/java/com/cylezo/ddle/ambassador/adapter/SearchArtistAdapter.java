/*
 * Binds each Artist to the amb_sousuo_tancyans search result row. convert casts the item, and
 * bindArtist fills the avatar, name, location, score and getMingci text.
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
 * @Description : List of searched artists
 */
public class SearchArtistAdapter extends BaseRecyclerAdapter{

    public SearchArtistAdapter(Context context, List datas) {
        super(context, datas, R.layout.amb_sousuo_tancyans);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        bindArtist(holder, (Artist) item);
    }

    /**
     * Bind one participant
     */
    protected void bindArtist(CommonViewHolder holder, Artist artist) {
        holder.setImageUrl(R.id.sh_touxx,artist.getU_img());
        holder.setText(R.id.sh_zzmz, artist.getName());
        // The province and city values are joined by one space.
        holder.setText(R.id.sh_zzdz,artist.getProvince_id() + " " + artist.getCity_id());
        // The score is placed before the suffix, e.g. 30 gives "30票".
        holder.setText(R.id.sh_zzdefen, artist.getScore() + "票");
        holder.setText(R.id.sh_zzmc,artist.getMingci());
    }
}
