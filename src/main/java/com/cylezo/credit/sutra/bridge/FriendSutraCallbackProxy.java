package com.cylezo.credit.sutra.bridge;

import com.cylezo.credit.sutra.callback.RankListCallback;

import java.util.ArrayList;

/**
 * Passes all three list events on unchanged to the wrapped callback.
 */
class FriendSutraCallbackProxy implements RankListCallback {

    final FriendSutraController controller;
    final RankListCallback callback;

    FriendSutraCallbackProxy(FriendSutraController controller, RankListCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onPersonList(ArrayList list) {
        callback.onPersonList(list);
    }

    @Override
    public void onRankList(ArrayList list) {
        callback.onRankList(list);
    }

    @Override
    public void onFriendList(ArrayList list) {
        callback.onFriendList(list);
    }
}
