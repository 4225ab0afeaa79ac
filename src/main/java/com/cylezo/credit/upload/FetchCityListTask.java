package com.cylezo.credit.upload;


/**
 * Opens the China Telecom login page (its session cookies and city list), then goes to step
 * 65536 with the phone number the app server gave, to find its home city.
 */
class FetchCityListTask extends CarrierTask {
    final UploadPhoneDetailForComActivity activity;

    FetchCityListTask(UploadPhoneDetailForComActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        requester.getRequest(CarrierSite.telecom("/login"));
        post(activity.handler, 65536, activity.phoneInput.getText().toString());
    }
}
