/*
 * Binds each Comment to the amb_comment_item row, filling its avatar, name, text and time. It also
 * makes the avatar clickable, so a tap opens the commenter's page through CommentClickListener.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.content.Context;

import com.cylezo.request.adapter.BaseRecyclerAdapter;
import com.cylezo.request.adapter.CommonViewHolder;
import com.cylezo.ddle.ambassador.bean.Comment;

import java.util.List;

import ren.android.ddle.R;

/**
 * com.cylezo.ddle.ambassador.adapter
 *
 * @Description : List of comments
 */
public class CommentAdapter extends BaseRecyclerAdapter {

    public CommentAdapter(Context context, List datas) {
        super(context, datas, R.layout.amb_comment_item);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        bindComment(holder, (Comment) item);
    }

    /**
     * Bind the avatar, name, text and time of a comment
     */
    protected void bindComment(CommonViewHolder holder, Comment comment) {
        holder.setImageUrl(R.id.img_pingltouxing, comment.getU_avatar());
        holder.setText(R.id.tv_pinglminc, comment.getUname());
        holder.setText(R.id.tv_pinglneirong, comment.getTxt());
        holder.setText(R.id.tv_pinglshijiaz, comment.getAddtime());
        // A new listener is attached on every bind and replaces the earlier one, so a recycled row
        // opens the page of the comment it currently shows.
        holder.getView(R.id.img_pingltouxing).setOnClickListener(new CommentClickListener(this, comment));
    }

}
