/*
 * Opens a detail screen when a search result row is tapped, reading that row's map from the
 * activity's adapter by position. For a logged-in user, a row whose "type" is "1" opens PersonZoom
 * with the row's "uid". Any other type opens NShowActivity, passing that same "uid" value under
 * the "cqid" extra. A user who is not logged in gets the login prompt instead.
 */
package com.cylezo.credit.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.credit.drogview.NShowActivity;
import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.AppHelper;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppHelper.isLoggedIn()) {
            if (((String)activity.adapter.getItemMap(position).get("type")).equals("1"))
                activity.startActivity(new Intent(activity, PersonZoom.class).putExtra("uid", (String)activity.adapter.getItemMap(position).get("uid")));
            else
                activity.startActivity(new Intent(activity, NShowActivity.class).putExtra("cqid", (String)activity.adapter.getItemMap(position).get("uid")));
        }else
            AppHelper.showLoginRequired(activity, 1);
    }
}
