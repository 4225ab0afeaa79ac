package com.cylezo.credit.upload;


/**
 * Logs in to China Mobile with phone, service password and picture captcha. Success goes on
 * to step 8 (profile); a refusal goes to step 512 without "success", which asks for new inputs.
 */
class SubmitLoginTask extends CarrierTask {
    final UploadPhoneDetailtActivity activity;

    SubmitLoginTask(UploadPhoneDetailtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String reply = requester.postRequest(CarrierSite.mobile("/login"), form(
                "phone", activity.phoneInput.getText().toString(),
                "password", activity.serverPasswordInput.getText().toString(),
                "captcha", activity.validateCodeInput.getText().toString()));
        if ("0".equals(find(reply, "\"code\"\\s*:\\s*\"?(\\w+)"))) {
            post(activity.handler, 8, reply);
        } else {
            post(activity.handler, 512, reply);
        }
    }
}
