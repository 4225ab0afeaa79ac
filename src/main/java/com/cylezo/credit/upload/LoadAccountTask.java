package com.cylezo.credit.upload;


/**
 * Step 16: reads the account summary page, then step 32.
 */
class LoadAccountTask extends CarrierTask {
    final UploadPhoneDetailForComActivity activity;

    LoadAccountTask(UploadPhoneDetailForComActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String page = requester.getRequest(CarrierSite.telecom("/user/account"));
        post(activity.handler, page.length() > 0 ? 32 : -1, page.length() > 0 ? page : "账户信息获取失败");
    }
}
