package com.cylezo.credit.sutra.bridge;

import com.cylezo.credit.sutra.callback.DataCallback;
import com.cylezo.credit.sutra.listener.RequestListener;

/**
 * Loads a person's zone list. The uid is passed on to the source as is.
 */
public class PersonZoneController {
    private DataCallback callback;
    private RequestListener source;
    private String uid;
    private int page = 0;

    public PersonZoneController(DataCallback callback, RequestListener source, String uid, int page) {
        this.callback = callback;
        this.source = source;
        this.uid = uid;
        this.page = page;
        source.setDataCallback(new PersonZoneCallbackProxy(this, callback));
    }

    /**
     * 加载个人专区列表
     */
    public void load() {
        // Sends the current page. With page 0 the loader clears its rows before the load.
        source.request(uid, page);
    }

    /** Loads the given page (0 starts the list again). */
    public void load(int page) {
        this.page = page;
        load();
    }
}
