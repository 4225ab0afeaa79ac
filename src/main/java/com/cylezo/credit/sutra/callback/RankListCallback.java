/*
 * RankFragment implements these, appending each delivered batch to one of its three lists.
 */
package com.cylezo.credit.sutra.callback;

import java.util.ArrayList;

public interface RankListCallback {
    void onRankList(ArrayList data);
    void onPersonList(ArrayList data);
    void onFriendList(ArrayList data);
}
