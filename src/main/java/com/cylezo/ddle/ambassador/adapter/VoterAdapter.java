/*
 * Binds each Artist as a voter row in amb_toupiaoren_beitour. convert casts the item, and
 * bindArtist sets the avatar, the getTptime text, the bracketed location, the name and a combined
 * score line, and hides the sh_zzdz view.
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
 * @Description : List of voters
 */
public class VoterAdapter extends BaseRecyclerAdapter {

    public VoterAdapter(Context context, List datas) {
        super(context, datas, R.layout.amb_toupiaoren_beitour);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        bindArtist(holder, (Artist) item);
    }

    /**
     * Bind voters
     */
    protected void bindArtist(CommonViewHolder holder, Artist artist) {
        holder.setImageUrl(R.id.sh_touxxcsr1,artist.getU_img());
        holder.setText(R.id.sh_zzmccsr1,artist.getTptime());
        // The location is wrapped in brackets, e.g. province P and city C give "(P C)".
        holder.setText(R.id.sh_date,"(" + artist.getProvince_id() + " " + artist.getCity_id() + ")");
        holder.setText(R.id.sh_zzmzcsr1,artist.getName());
        holder.setText(R.id.sh_zzdefencsr1,"共" + artist.getScore() + "票," + artist.getMingci());
        // This view is hidden on every bind, so this row type never shows it.
        holder.setVisible(R.id.sh_zzdz, false);
    }

}
