package com.cylezo.ddle.facetoface.instalmentcenter;

import java.io.Serializable;

/**
 * One instalment due within the chosen days (popstorelist type=2); id is the order id the detail
 * screen asks for. Fields are the reply keys, all text as received.
 */
public class WaitingPay implements Serializable {
    private String id;
    private String subject;
    private String money;
    private String expires;
    private String order_sn;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getMoney() {
        return money;
    }

    public String getExpires() {
        return expires;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
