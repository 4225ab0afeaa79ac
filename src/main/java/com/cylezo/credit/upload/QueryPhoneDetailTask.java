package com.cylezo.credit.upload;


/**
 * Logs in to China Telecom with the phone and the service password as the app server encoded it
 * (serverCode); the JSON reply ("code" "0" when accepted) goes to step 4.
 */
class QueryPhoneDetailTask extends CarrierTask {
    final UploadPhoneDetailForComActivity activity;

    QueryPhoneDetailTask(UploadPhoneDetailForComActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String reply = requester.postRequest(CarrierSite.telecom("/login"), form(
                "account", activity.phoneInput.getText().toString(),
                "password", activity.serverCode,
                "city", value(activity.queryParams.get("city"))));
        if (!reply.trim().startsWith("{")) {
            reply = "{\"code\":\"-1\"}";
        }
        post(activity.handler, 4, reply);
    }
}
