/*
 * Turns a tap on a MoneyOutFragment list row into an alert that shows that row's details, built
 * from the row's stored map.
 */
package com.cylezo.ddle.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

class DetailItemClickListener implements AdapterView.OnItemClickListener
{
    final MoneyOutFragment fragment;

    DetailItemClickListener(MoneyOutFragment moneyoutfragment)
    {
        fragment = moneyoutfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.showAlert();
        Map map = new HashMap();
        // The tapped row is read from fragment.items at i - 1, so list position 1 maps to index 0;
        // only its "link" value goes into the map.
        map.put("link", ((HashMap)fragment.items.get(i - 1)).get("link"));
        // The alert gets the map plus a fixed first string followed by the row's "name" and
        // "btnName"; what 0 and 1 select is left to alertHelper.
        fragment.alertHelper.show(0, map, 1, new String[] {
            "\u8BE6\u60C5", (String)((HashMap)fragment.items.get(i - 1)).get("name"), (String)((HashMap)fragment.items.get(i - 1)).get("btnName")
        });
    }
}
