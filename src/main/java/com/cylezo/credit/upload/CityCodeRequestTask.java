package com.cylezo.credit.upload;


/**
 * Turns the area code of the query parameters into the province site code, kept as "city_code"
 * in queryParams; the code goes to step 2 (empty when unknown).
 */
class CityCodeRequestTask extends CarrierTask {
    final UploadPhoneDetailForComActivity activity;

    CityCodeRequestTask(UploadPhoneDetailForComActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String reply = requester.getRequest(CarrierSite.telecom("/public/cityCode?area_code=" + value(activity.queryParams.get("area_code"))));
        String code = find(reply, "\"code\"\\s*:\\s*\"(\\w*)\"");
        activity.queryParams.put("city_code", code);
        post(activity.handler, 2, code);
    }
}
