/*
 * Receives choices from the fund-transfer dialog. When the first choice reports result 1, it
 * parses the stored position string, for example "3", back to an int and calls transferMoney(3);
 * the second and third choices do nothing.
 */
package com.cylezo.ddle.adapter;

import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.DdleAlert;

import java.util.Map;

 class DealsTransferAlertListener implements AlertCallback {
    final DealsTransferAdapter adapter;

    DealsTransferAlertListener(DealsTransferAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onFirstChoice(DdleAlert alert, int result, Object extra) {
        if (result == 1) {
            String position = (String) ((Map) extra).get("position");
            adapter.transferMoney(Integer.parseInt(position));
        }
    }
    @Override
    public void onSecondChoice(DdleAlert alert, int result, Object extra) {}
    @Override
    public void onThirdChoice(DdleAlert alert, int result, Object extra) {}
}
