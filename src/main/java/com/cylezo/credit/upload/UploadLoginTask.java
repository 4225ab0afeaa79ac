package com.cylezo.credit.upload;


/**
 * Step 128: checks the carrier session is still logged in before a record page is read; goes to
 * step 256, or asks to log in again (step 512 without "success").
 */
class UploadLoginTask extends CarrierTask {
    final UploadPhoneDetailtActivity activity;

    UploadLoginTask(UploadPhoneDetailtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String page = requester.getRequest(CarrierSite.mobile("/user/profile"));
        if (page.length() > 0) {
            post(activity.handler, 256, page);
        } else {
            post(activity.handler, 512, "");
        }
    }
}
