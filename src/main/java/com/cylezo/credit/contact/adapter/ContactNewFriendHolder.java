/*
 * Caches the views of one new-friend row and keeps the creating adapter; the adapter fills these
 * fields right after construction.
 */
package com.cylezo.credit.contact.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

class ContactNewFriendHolder {
    CircularImageView avatarView;
    TextView nameView;
    TextView msgView;
    TextView operateView;
    TextView statusView;
    TextView matchView;
    RelativeLayout layout;
    final ContactNewFriendAdapter adapter;
    ContactNewFriendHolder(ContactNewFriendAdapter adapter){
        this.adapter=adapter;
    }
}
