package com.cylezo.credit.upload;


/**
 * Step after login: reads the login status page, then step 8.
 */
class FetchStatusTask extends CarrierTask {
    final UploadPhoneDetailForComActivity activity;

    FetchStatusTask(UploadPhoneDetailForComActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String page = requester.getRequest(CarrierSite.telecom("/user/status"));
        post(activity.handler, page.length() > 0 ? 8 : -1, page.length() > 0 ? page : "登录状态获取失败");
    }
}
