package com.cylezo.credit.upload;


/**
 * Asks the province site to send the SMS code for the detail query; its XML reply
 * (actionFlag 0 when sent) goes to step 128.
 */
class SendSmsTask extends CarrierTask {
    final UploadPhoneDetailForComActivity activity;

    SendSmsTask(UploadPhoneDetailForComActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String reply = requester.postRequest(CarrierSite.route(activity.buildValidCodeUrl(value(activity.queryParams.get("city_code")))), form(
                "PRODNO", activity.phoneInput.getText().toString(),
                "AREA_CODE", value(activity.queryParams.get("area_code")),
                "PRODTYPE", value(activity.queryParams.get("service_kind"))));
        post(activity.handler, 128, reply);
    }
}
