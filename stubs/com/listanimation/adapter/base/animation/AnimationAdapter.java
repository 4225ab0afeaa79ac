/*
 * Stand-in for ListViewAnimations' AnimationAdapter (repackaged as
 * com.listanimation.adapter.base.animation): wraps a BaseAdapter, passes everything through to it
 * (data changes included) and fades each row in the first time it appears in the list given by
 * setListView.
 */
package com.listanimation.adapter.base.animation;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class AnimationAdapter extends BaseAdapter {
    private static final long DURATION_MS = 300;

    private final BaseAdapter decorated;
    private ListView listView;
    private int lastAnimatedPosition = -1;

    public AnimationAdapter(BaseAdapter decorated) {
        this.decorated = decorated;
        decorated.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /** The list the rows are shown in; rows are animated only once this is set. */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return decorated.getCount();
    }

    @Override
    public Object getItem(int position) {
        return decorated.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return decorated.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return decorated.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return decorated.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return decorated.getViewTypeCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return decorated.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return decorated.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = decorated.getView(position, convertView, parent);
        if (listView != null && row != null && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(DURATION_MS);
            row.startAnimation(fadeIn);
        }
        return row;
    }
}
