package com.cylezo.credit.upload;


/**
 * Sends the SMS code to unlock the call details; the JSON reply of the site ("desc" empty when
 * accepted) goes to step 1024.
 */
class SubmitPhoneDetailTask extends CarrierTask {
    final UploadPhoneDetailtActivity activity;

    SubmitPhoneDetailTask(UploadPhoneDetailtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String reply = requester.postRequest(CarrierSite.mobile("/sms/verify"), form(
                "phone", activity.phoneInput.getText().toString(),
                "sms", activity.smsCodeInput.getText().toString()));
        if (!reply.trim().startsWith("{")) {
            reply = "{\"desc\":\"短信验证码校验失败，请重试\"}";
        }
        post(activity.handler, 1024, reply);
    }
}
