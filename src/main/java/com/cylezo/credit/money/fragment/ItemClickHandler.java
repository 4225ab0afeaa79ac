/*
 * Opens a dialog when a money record row is tapped. The row's map is read from the fragment's
 * dataList by index, its name becomes the message, and its link decides which button the dialog
 * gets.
 */
package com.cylezo.credit.money.fragment;

import android.view.View;

import com.cylezo.ddle.view.AlertDialogBuilder;
import com.cylezo.request.adapter.OnItemClickListener;

import java.util.HashMap;

class ItemClickHandler
        implements OnItemClickListener {
    final MoneyListFragment fragment;

    ItemClickHandler(MoneyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int index) {
        final HashMap item;
        AlertDialogBuilder dialogBuilder;
        item = (HashMap) fragment.dataList.get(index);
        dialogBuilder = new AlertDialogBuilder(fragment.getActivity());
        // A link of "0" marks a row with nothing to open and gets a plain acknowledge button. Any
        // other value gets a button that opens it through DialogLinkListener. The link entry must
        // be present, because equals is called on it.
        if (((String) item.get("link")).equals("0")) {
            dialogBuilder.setTitle("提示");
            dialogBuilder.setMessage((String) item.get("name"));
            dialogBuilder.setPositiveButton("知道了", new DismissListener(this));
        } else {
            dialogBuilder.setTitle("提示");
            dialogBuilder.setMessage((String) item.get("name"));
            dialogBuilder.setPositiveButton("去查看", new DialogLinkListener(this, item));
        }
        dialogBuilder.create().show();
    }
}
