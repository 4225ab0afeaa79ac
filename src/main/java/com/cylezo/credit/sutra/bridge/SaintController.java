package com.cylezo.credit.sutra.bridge;

import com.cylezo.credit.sutra.callback.TitledListCallback;
import com.cylezo.credit.sutra.listener.TitledBinder;

/**
 * Loads the list for one book, using a page value fixed at construction.
 */
public class SaintController {
    private TitledBinder source;
    private TitledListCallback callback;
    private int page = 0;

    /**
     * 加载圣号列表
     *
     * @param callback 回调显示信息
     * @param source    请求Api的源
     * @param page      分页
     */
    public SaintController(TitledListCallback callback, TitledBinder source, int page) {
        this.callback = callback;
        this.source = source;
        this.page = page;
        source.setTitledCallback(new SaintCallbackProxy(this, callback));
    }

    /**
     * 加载圣号列表
     *
     * @param bid   经书id
     */
    public void loadSaints(String bid) {
        // The construction-time page is passed as the count, which the server receives as n.
        source.request(bid, page);
    }

}
