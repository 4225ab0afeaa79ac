package com.cylezo.credit.upload;


/**
 * Sends the SMS code with the query parameters to the fee-query page to unlock the details, then
 * step 524288 (upload the records).
 */
class SubmitComInfoTask extends CarrierTask {
    final UploadPhoneDetailForComActivity activity;

    SubmitComInfoTask(UploadPhoneDetailForComActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String reply = requester.postRequest(CarrierSite.route(activity.buildFeeQueryUrl(value(activity.queryParams.get("city_code")))), form(
                "random_code", activity.smsCodeInput.getText().toString(),
                "PRODNO", activity.phoneInput.getText().toString(),
                "area_code", value(activity.queryParams.get("area_code")),
                "prod_no", value(activity.queryParams.get("prod_no")),
                "service_kind", value(activity.queryParams.get("service_kind")),
                "user_name", value(activity.queryParams.get("user_name")),
                "user_id", value(activity.queryParams.get("user_id"))));
        if (reply.length() == 0) {
            post(activity.handler, -1, "短信验证码校验失败，请重试");
        } else {
            post(activity.handler, 524288, reply);
        }
    }
}
