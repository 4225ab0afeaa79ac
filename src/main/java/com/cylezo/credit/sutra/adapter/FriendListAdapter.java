/*
 * Binds Friend items from the inherited list into rows of the fj_cpaihangbang_paihangnr layout.
 * Each row shows an avatar loaded through HttpManager, a display name and a count. A FriendHolder
 * set as each inflated row's tag carries its views across reuse.
 */
package com.cylezo.credit.sutra.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.cylezo.credit.base.BaseListAdapter;
import com.cylezo.credit.sutra.bean.Friend;
import com.cylezo.ddle.image.HttpManager;

import java.util.ArrayList;

import ren.android.ddle.R;

public class FriendListAdapter extends BaseListAdapter {

    private FriendHolder holder;

    public FriendListAdapter(ArrayList list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its FriendHolder as its tag, so only a fresh row is
        // inflated and has its views looked up.
        if (convertView == null) {
            holder = new FriendHolder(this);
            convertView = View.inflate(context, R.layout.fj_cpaihangbang_paihangnr, null);
            holder.avatarView = (CircularImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_jingshmc);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_bianshus);
            convertView.setTag(holder);
        } else {
            holder = (FriendHolder) convertView.getTag();
        }
        // Every field is rebound on each call because a recycled row still shows the previous
        // friend's data.
        HttpManager.displayAvatar(((Friend) list.get(position)).getU_avatar(),holder.avatarView);
        holder.nameView.setText(((Friend) list.get(position)).getShowname());
        holder.countView.setText(((Friend) list.get(position)).getWnums());
        return convertView;
    }

}
