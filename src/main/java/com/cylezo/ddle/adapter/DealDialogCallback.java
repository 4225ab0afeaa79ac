/*
 * Handles the buttons of the order dialogs that DealOrderAdapter raises, and only acts when the
 * adapter has a requestSender. Each choice asks the adapter to open MyDealsActivity with the
 * dialog's flag as the tab. Only the first choice then posts an order request through
 * requestSender, built from parallel name and value arrays. The params Map must hold "orderId" on
 * the request paths, and it is read only there, so the -4 notice can pass null.
 */
package com.cylezo.ddle.adapter;

import com.cylezo.ddle.AppConfig;
import com.cylezo.ddle.AppHelper;
import com.cylezo.ddle.util.AlertCallback;
import com.cylezo.ddle.util.DdleAlert;

import java.util.Map;

class DealDialogCallback implements AlertCallback {
  final DealOrderAdapter adapter;

  DealDialogCallback(DealOrderAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Flags 0, 1 and 2 post the same "delorder" request with request code 100. Flag 3 posts
   * "mygetgoods" with an empty password and code 103. Flag 4 posts "hongbao" with code 111. Any
   * other flag, such as -4, posts nothing.
   */
  @Override
  public void onFirstChoice(DdleAlert dialog, int flag, Object params) {
    if (adapter.requestSender != null) {

      // Flag 3 is sent to tab 4, so the flag-3 and flag-4 dialogs land on the same tab. Every
      // other flag is used as the tab unchanged, and openMyDeals ignores negative ones.
      if (flag == 3) {
        adapter.openMyDeals(dialog, 4);
      } else {
        adapter.openMyDeals(dialog, flag);
      }

    } else {
      return;
    }
    if (1 == flag) {
      String[] paramsList = new String[4];
      paramsList[0] = "mod";
      paramsList[1] = "action";
      paramsList[2] = "order_id";
      paramsList[3] = "u_token";
      String[] values = new String[4];
      values[0] = "corder";
      values[1] = "delorder";
      // The id is joined to an empty string, so a missing "orderId" key is sent as the text
      // "null".
      values[2] = "" + ((Map) params).get("orderId");
      values[3] = AppHelper.getUserPrefs().getToken();
      adapter.requestSender.sendRequest(AppConfig.shopApiUrl, paramsList, values, 100);
    } else if (2 == flag || flag == 0) {
      String[] paramsList = new String[4];
      paramsList[0] = "mod";
      paramsList[1] = "action";
      paramsList[2] = "order_id";
      paramsList[3] = "u_token";
      String[] values = new String[4];
      values[0] = "corder";
      values[1] = "delorder";
      values[2] = "" + ((Map) params).get("orderId");
      values[3] = AppHelper.getUserPrefs().getToken();
      adapter.requestSender.sendRequest(AppConfig.shopApiUrl, paramsList, values, 100);
    } else if (3 == flag) {

      String[] paramsList = new String[5];
      paramsList[0] = "mod";
      paramsList[1] = "action";
      paramsList[2] = "order_id";
      paramsList[3] = "u_token";
      paramsList[4] = "password";
      String[] values = new String[5];
      values[0] = "ordermy";
      values[1] = "mygetgoods";
      values[2] = "" + ((Map) params).get("orderId");
      values[3] = AppHelper.getUserPrefs().getToken();
      values[4] = "";
      adapter.requestSender.sendRequest(AppConfig.shopApiUrl, paramsList, values, 103);
    } else if (4 == flag) {
      String[] paramsList = new String[4];
      paramsList[0] = "mod";
      paramsList[1] = "action";
      paramsList[2] = "order_id";
      paramsList[3] = "u_token";
      String[] values = new String[4];
      values[0] = "hongbao";
      values[1] = "index";
      values[2] = "" + ((Map) params).get("orderId");
      values[3] = AppHelper.getUserPrefs().getToken();
      adapter.requestSender.sendRequest(AppConfig.shopApiUrl, paramsList, values, 111);
    }
  }

  /**
   * The second and third buttons only navigate, with no request. The flag becomes the MyDeals tab,
   * and a negative flag does nothing.
   */
  @Override
  public void onSecondChoice(DdleAlert dialog, int flag, Object params) {
    if (adapter.requestSender != null) {
      adapter.openMyDeals(dialog, flag);
    }
  }

  @Override
  public void onThirdChoice(DdleAlert dialog, int flag, Object params) {
    if (adapter.requestSender != null) {
      adapter.openMyDeals(dialog, flag);
    }
  }
}
