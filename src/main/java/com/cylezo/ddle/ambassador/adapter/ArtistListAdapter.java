/*
 * Binds each Artist to the amb_shenglb row layout. The base adapter calls convert for every item,
 * which casts it and hands it to bindArtist to fill the avatar, location, name and vote line.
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
 * @Description : Show the list of artists
 */
public class ArtistListAdapter extends BaseRecyclerAdapter {

    public ArtistListAdapter(Context context, List datas) {
        super(context, datas, R.layout.amb_shenglb);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        bindArtist(holder, (Artist) item);
    }

    /**
     * Bind one participant
     */
    protected void bindArtist(CommonViewHolder holder, Artist artist) {
        holder.setImageUrl(R.id.sh_touxxcsr11, artist.getU_img());
        //Bind the address and the name of the contestant

        holder.setText(R.id.sh_zzdefencsr11, artist.getProvince_id() + " " + artist.getCity_id());
        holder.setText(R.id.sh_zzmzcsr11, artist.getName());
        // Builds one line from getScore and getMingci, e.g. a score of 12 and text R give
        // "共12票,R". A null value shows as "null" through string concatenation.
        holder.setText(R.id.sh_zzmccsr11, "共" + artist.getScore() + "票," + artist.getMingci());
    }

}
