/*
 * Opens the PersonZoom activity for the author of one comment. It starts the activity from the
 * owning adapter's context and passes the comment's uid as the "uid" extra.
 */
package com.cylezo.ddle.ambassador.adapter;

import android.content.Intent;
import android.view.View;

import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.ambassador.bean.Comment;

/**
 * com.cylezo.ddle.ambassador.adapter
 *
 * @Description : Click the avatar to open the commenter's page
 */
class CommentClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final Comment comment;

    CommentClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonZoom.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter's context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent.putExtra("uid", comment.getUid()));
    }
}
