/*
 * Passes the tapped row's position to the static datingSelection receiver, then closes the picker.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择同事邀约，点击列表中的对象后关闭页面
 */
class SelectDatingItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDatingActivity activity;

    SelectDatingItemClickListener(SelectDatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw position is passed with no header adjustment. Any mapping to a colleague is left
        // to the receiver.
        SelectDatingActivity.datingSelection.selectItem(position);
        activity.finish();
    }
}
