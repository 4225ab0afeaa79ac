package com.cylezo.credit.upload;


/**
 * Step 16: reads the account status page, then asks the site to send the SMS code that unlocks
 * the call details; the reply goes to step 512 ("success" when sent).
 */
class LoadAccountStatusTask extends CarrierTask {
    final UploadPhoneDetailtActivity activity;

    LoadAccountStatusTask(UploadPhoneDetailtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        requester.getRequest(CarrierSite.mobile("/user/status"));
        String reply = requester.getRequest(CarrierSite.mobile("/sms/send?phone=" + activity.phoneInput.getText().toString()));
        post(activity.handler, 512, reply);
    }
}
