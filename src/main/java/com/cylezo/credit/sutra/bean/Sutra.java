package com.cylezo.credit.sutra.bean;

import java.io.Serializable;

/**
 * A classic from fw_book/index (or a ranking row): id, name bname, kind type, count bnums.\nPassed between screens as the "Sutra" extra.
 */
public class Sutra implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String bname;
    private String type;
    private String bnums;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getBname() {
        return bname;
    }
    public void setBname(String bname) {
        this.bname = bname;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getBnums() {
        return bnums;
    }
    public void setBnums(String bnums) {
        this.bnums = bnums;
    }
}
