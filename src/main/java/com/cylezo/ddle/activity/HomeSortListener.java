/*
 * Drop callback for the draggable home list. It moves the dragged entry from one adapter index to
 * another, saves the new order of "tag" values to user prefs under "index_seqeunce", and refreshes
 * the list.
 */
package com.cylezo.ddle.activity;

import com.mobeta.android.dslv.DragSortListView;
import com.cylezo.ddle.AppHelper;

import java.util.HashMap;

/**
 * 拖动排序后保存首页条目顺序
 */
class HomeSortListener implements DragSortListView.DropListener {

    final DdleHomePageActivity activity;

    HomeSortListener(DdleHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {
        if (from != to) {
            HashMap item = activity.listAdapter.getMapAt(from);
            activity.listAdapter.removeItem(item);
            activity.listAdapter.insertItem(item, to);

            StringBuilder saveTag = new StringBuilder();
            // Joins all tags with "#" and no trailing separator, so tags A, B, C become "A#B#C".
            // This runs only when from differs from to, so the list has at least two items.
            for (int i = 0; i < activity.listAdapter.getCount() - 1; i++) {
                saveTag.append((String) activity.listAdapter.getMapAt(i).get("tag") + "#");
            }
            saveTag.append((String) activity.listAdapter.getMapAt(activity.listAdapter.getCount() - 1).get("tag"));
            AppHelper.getUserPrefs().putStringValue("index_seqeunce", saveTag.toString());
            saveTag.delete(0, saveTag.length());
        }
        // Runs even when from equals to, so a drop in place still redraws.
        activity.listAdapter.notifyDataSetChanged();
    }

}
