package com.cylezo.credit.upload;


/**
 * Looks up the home city of the phone number on the carrier site and keeps it as "city" in
 * queryParams for the login.
 */
class LoadCityInfoTask extends CarrierTask {
    final UploadPhoneDetailForComActivity activity;
    final String phone;

    LoadCityInfoTask(UploadPhoneDetailForComActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        String reply = requester.getRequest(CarrierSite.telecom("/public/numberInfo?phone=" + phone));
        String city = find(reply, "\"city\"\\s*:\\s*\"(\\w*)\"");
        if (city.length() == 0) {
            post(activity.handler, -1, "号码归属地获取失败");
        } else {
            activity.queryParams.put("city", city);
        }
    }
}
