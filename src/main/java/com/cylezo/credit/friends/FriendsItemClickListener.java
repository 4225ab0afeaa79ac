/*
 * Opens a person screen for a tapped row, passing the row's uid, when a user is logged in.
 * Otherwise it records the current activity with LoginManager and requests login with that
 * activity's class name and an empty map.
 */
package com.cylezo.credit.friends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.credit.credit.nperson.PersonZoom;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.LoginManager;

import java.util.HashMap;

class FriendsItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsFragment fragment;

    FriendsItemClickListener(FriendsFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if(AppHelper.isLoggedIn())
        {
            // The click position minus two gives the adapter index, so a tap at position 2 reads
            // the first entry.
            fragment.startActivity((new Intent(fragment.getActivity(), PersonZoom.class)).putExtra("uid", (String)fragment.adapter.getMapAt(position - 2).get("uid")));
            return;
        } else
        {
            LoginManager.setActivity(fragment.getActivity());
            LoginManager.getInstance().requireLogin(fragment.getActivity().getClass().getName(), new HashMap());
            return;
        }
    }
}
