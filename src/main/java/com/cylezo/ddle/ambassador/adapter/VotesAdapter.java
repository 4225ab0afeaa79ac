/*
 * Binds each Counts item to the amb_the_votes row. It shows the avatar and name, then either a
 * distance line or a vote-count line, depending on whether getJuli is the empty string.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.content.Context;

import com.cylezo.ddle.AppConfig;
import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;
import com.cylezo.ddle.ambassador.bean.Counts;

import java.util.List;

import ren.android.ddle.R;

/**
 * com.cylezo.ddle.ambassador.adapter
 *
 * @Description : Display the votes received by contestants
 */
public class VotesAdapter extends BaseRecyclerAdapter{

    public VotesAdapter(Context context,List datas){
        super(context,datas,R.layout.amb_the_votes);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        bindCounts(holder,(Counts)item);
    }

    /**
     * Bind the vote count interface
     */
    protected void bindCounts(CommonViewHolder holder,Counts counts){
        // getAvatar is appended to the AppConfig.avatarUrl prefix to form the image address.
        holder.setImageUrl(R.id.sh_touxx, AppConfig.avatarUrl+counts.getAvatar());
        holder.setText(R.id.sh_zzmz,counts.getName());

        /**
         * Show the distance if present, otherwise the vote count
         */
        if (!"".equals(counts.getJuli())) {
            // Any value other than the exact empty string takes this branch, null included, e.g.
            // "3km" gives "距3km".
            holder.setText(R.id.sh_zzdefen,"距" + counts.getJuli());
        }else {
            // For example, a getTpnum of 4 gives "已投4票".
            holder.setText(R.id.sh_zzdefen,"已投" + counts.getTpnum() + "票");
        }

    }
}
