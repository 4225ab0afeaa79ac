package com.cylezo.credit.upload.close;

import java.io.Serializable;

/**
 * An important contact: name, phone, relation value type and its label typeStr.\ntoString() is the form importentTxl/tijiao takes (name#phone#type; names have '#' stripped).
 */
public class Close implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String phone;
    private String type;
    private String typeStr;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getTypeStr() {
        return typeStr;
    }
    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    @Override
    public String toString() {
        return name + "#" + phone + "#" + type;
    }
}
