/*
 * Binds each Artist as a scoring entry in the amb_dafen_liaobiao row. convert casts the item, and
 * bindArtist sets the avatar, name and time, then shows or hides the text view depending on
 * whether getTxt has content.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;
import com.cylezo.ddle.ambassador.bean.Artist;

import java.util.List;

import ren.android.ddle.R;

/**
 * com.cylezo.ddle.ambassador.adapter
 *
 * @Description : List of scoring entries
 */
public class ArtistScoreAdapter extends BaseRecyclerAdapter {

    public ArtistScoreAdapter(Context context, List datas) {
        super(context, datas, R.layout.amb_dafen_liaobiao);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        bindArtist(holder, (Artist) item);
    }

    /**
     * Bind one scoring entry; the text is hidden when empty
     */
    protected void bindArtist(CommonViewHolder holder, Artist artist) {
        holder.setImageUrl(R.id.sh_touxx, artist.getU_avatar());
        holder.setText(R.id.sh_zzmz, artist.getName());
        holder.setText(R.id.sh_zzriqi, artist.getTime());
        // TextUtils.isEmpty treats both null and "" as empty. The view is hidden explicitly in
        // that case so that a recycled row showing an earlier entry's text does not stay visible.
        if (!TextUtils.isEmpty(artist.getTxt())) {
            holder.setVisible(R.id.sh_zzpj, true);
            holder.setText(R.id.sh_zzpj, artist.getTxt());
        } else {
            holder.setVisible(R.id.sh_zzpj, false);
        }

    }

}
