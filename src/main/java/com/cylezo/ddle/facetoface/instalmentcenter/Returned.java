package com.cylezo.ddle.facetoface.instalmentcenter;

import java.io.Serializable;

/**
 * One repaid record of the merchant's face-to-face orders (popstorerecord); fields are the reply
 * keys, all text as received.
 */
public class Returned implements Serializable {
    private String id;
    private String subject;
    private String money;
    private String order_sn;
    private String create_time;

    public String getSubject() {
        return subject;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getCreate_time() {
        return create_time;
    }
}
