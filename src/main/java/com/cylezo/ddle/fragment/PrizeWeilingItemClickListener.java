/*
 * Opens a tapped row of PrizeWeilingFragment. A "wcl" of "1" sends it to DuijiangActivity; any
 * other value logs the row's web address and then opens it.
 */
package com.cylezo.ddle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.activity.DuijiangActivity;
import com.cylezo.ddle.util.Logger;

class PrizeWeilingItemClickListener
    implements AdapterView.OnItemClickListener
{

    PrizeWeilingItemClickListener(PrizeWeilingFragment prizeweilingfragment)
    {
        fragment = prizeweilingfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // List positions run one ahead of the adapter's rows, so position 1 reads row 0.
        if(((String)fragment.adapter.getItemMap(i - 1).get("wcl")).equals("1"))
        {
            // The row's id is passed as zjid, along with its hf and goodsid values, each read as a
            // String.
            fragment.startActivity((new Intent(fragment.getActivity(), DuijiangActivity.class)).putExtra("zjid", (String)fragment.adapter.getItemMap(i - 1).get("id")).putExtra("hf", (String)fragment.adapter.getItemMap(i - 1).get("hf")).putExtra("goodsid", (String)fragment.adapter.getItemMap(i - 1).get("goodsid")));
            return;
        } else
        {
            // The address is built twice in the same way: infoUrl from the last 101 reply followed
            // directly by the row's id. This copy goes to the error log under a fixed tag.
            Logger.error("\u5730\u5740", (new StringBuilder()).append(fragment.infoUrl).append((String)fragment.adapter.getItemMap(i - 1).get("id")).toString());
            AppHelper.openWebPage((new StringBuilder()).append(fragment.infoUrl).append((String)fragment.adapter.getItemMap(i - 1).get("id")).toString(), fragment.getActivity());
            return;
        }
    }

    final PrizeWeilingFragment fragment;
}
