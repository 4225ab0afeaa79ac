package com.cylezo.credit.sutra.bridge;

import com.cylezo.credit.sutra.callback.RankListCallback;
import com.cylezo.credit.sutra.listener.RankBinder;

/**
 * Routes page loads to the two ranking requests of a RankBinder source.
 */
public class FriendSutraController {
    private RankBinder source;
    private RankListCallback callback;
    private boolean onlyUseTotal;
    private int page = 0;

    public FriendSutraController(RankListCallback callback, RankBinder source, int page, boolean onlyUseTotal) {
        this.callback = callback;
        this.source = source;
        this.page = page;
        this.onlyUseTotal = onlyUseTotal;
        source.setRankCallback(new FriendSutraCallbackProxy(this, callback));
    }

    public void loadPage(int page, boolean byWealth) {
        this.page = page;
        // The sort flag picks the ranking: true the second tab (onCount), false the first (onRank).
        if (byWealth) source.onCount(this.page);
        else source.onRank(this.page);
    }

    public void loadPageOnly(int page) {
        this.page = page;
        // Asks for the friend ranking, delivered through onFriendList.
        source.onTotal(page);
    }
}
