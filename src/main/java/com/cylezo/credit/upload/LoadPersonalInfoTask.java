package com.cylezo.credit.upload;


/**
 * Step 8: reads the personal information page, then step 16.
 */
class LoadPersonalInfoTask extends CarrierTask {
    final UploadPhoneDetailForComActivity activity;

    LoadPersonalInfoTask(UploadPhoneDetailForComActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String page = requester.getRequest(CarrierSite.telecom("/user/info"));
        post(activity.handler, page.length() > 0 ? 16 : -1, page.length() > 0 ? page : "个人信息获取失败");
    }
}
