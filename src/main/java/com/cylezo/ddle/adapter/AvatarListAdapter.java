/*
 * Adapter for a horizontal row of avatars backed by a list of HashMaps. getView reuses rows
 * through AvatarHolder and, depending on position, either loads an avatar from the row's
 * "z_u_avatar" value or shows a fixed drawable.
 */
package com.cylezo.ddle.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AvatarUrls;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;

import ren.android.ddle.R;

/**
 * 横向头像列表的适配器
 */
public class AvatarListAdapter extends BaseAdapter {

    private Context          context;

    private LayoutInflater   inflater;

    /**
     * The caller's list, kept by reference and not copied; changes to it appear after
     * notifyDataSetChanged.
     */
    private ArrayList items;

    @Override
    public Object getItem(int position) {
        return getItemMap(position);
    }

    public AvatarListAdapter(Context ctx, ArrayList items) {
        context = ctx;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public int getCount() {
        return items.size();
    }

    public HashMap getItemMap(int position) {
        return (HashMap) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AvatarHolder holder;
        if (view == null) {
            holder = new AvatarHolder();
            view = inflater.inflate(R.layout.n_horizontal_listview_item, null);
            holder.avatar = (ImageView) view.findViewById(R.id.img);
            view.setTag(holder);
        } else {
            holder = (AvatarHolder) view.getTag();
        }
        // The position decides this. The first five rows load their avatar; any row after them
        // shows btn_gengduo.
        if (position < 5) {
            // The URL is AppConfig.avatarUrl with the row's z_u_avatar appended. It is passed
            // through AvatarUrls.getAvatarUrl before HttpManager loads it into the view.
            HttpManager.displayAvatar(AvatarUrls.getAvatarUrl(AppConfig.avatarUrl
                            + (String) ((HashMap) items.get(position)).get("z_u_avatar")),
                    holder.avatar);
        } else {
            // The drawable is decoded again on every bind of such a row, for example at positions
            // 5, 6 and later.
            holder.avatar.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.btn_gengduo));
        }

        return view;
    }

}
