/*
 * Opens the web page stored under "ck" for a tapped member row. The final row shows a notice
 * instead.
 */
package com.cylezo.ddle.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;

import ren.android.ddle.R;

/**
 * 点击后获取html网址，打开网页
 */
class QunInfoItemClickListener implements AdapterView.OnItemClickListener {
    final QunInfoActivity activity;

    QunInfoItemClickListener(QunInfoActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long id) {
        // The final position is count minus one, so with five items position 4 shows the notice.
        // That row is not treated as a member with a page.
        if (position == activity.memberAdapter.getCount() - 1)
            activity.showLong(activity.getString(R.string.alter_now_open));
        else {
            AppHelper.openWebPage(
                    (String) activity.memberAdapter.getItemMap(position).get("ck"),
                    activity);
        }
    }
}
