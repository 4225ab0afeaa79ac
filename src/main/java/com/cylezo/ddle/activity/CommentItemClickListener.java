/*
 * Taps on rows of the comment list are accepted but do nothing; the listener only holds a
 * reference to its comment screen.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements AdapterView.OnItemClickListener
{
    final CommentActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }

    CommentItemClickListener(CommentActivity that)
    {
	activity = that;
    }
}
