/*
 * Handles a tap on a message row by reading that row's map from the owner's adapter. It lowers the
 * stored credit notice count by the row's "unread" value and refreshes the current base activity's
 * unread state if one exists. It then opens ChatActivity for the row's "cqid", with
 * MessageFragment named as the root.
 */
package com.cylezo.credit.credit.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.chat.ChatActivity;
import com.cylezo.ddle.util.cache.CurrentActivityHolder;

class MessageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MessageFragment owner;

    MessageItemClickListener(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions run one ahead of adapter indices, so position 3 reads map index 2.
        int index = position - 1;

        // The "unread" value must be an integer string; otherwise parseInt throws before any count
        // is changed or chat opened.
        int unreadCount = Integer.parseInt((String) owner.adapter.getMapAt(index).get("unread"));
        AppHelper.getDefaultPrefs().subtractCreditNoticeMsg(unreadCount);
        if (CurrentActivityHolder.getInstance().getBaseActivity() != null)
            CurrentActivityHolder.getInstance().getBaseActivity()
                    .updateUnreadState(3);

        owner.getActivity()
                .startActivity((new Intent(owner.getActivity(), ChatActivity.class))
                        .putExtra("cqid",
                                ((String) owner.adapter.getMapAt(index).get("cqid")))
                        .putExtra("root", MessageFragment.class.getName()));
    }
}
