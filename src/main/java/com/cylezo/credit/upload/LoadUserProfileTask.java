package com.cylezo.credit.upload;


/**
 * Step 8: opens the logged-in user page, which the site needs before the detail query.
 */
class LoadUserProfileTask extends CarrierTask {
    final UploadPhoneDetailtActivity activity;

    LoadUserProfileTask(UploadPhoneDetailtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String page = requester.getRequest(CarrierSite.mobile("/user/profile"));
        post(activity.handler, page.length() > 0 ? 16 : 512, page);
    }
}
