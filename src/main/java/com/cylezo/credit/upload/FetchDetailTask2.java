package com.cylezo.credit.upload;


/**
 * Step 32: opens the detail-query page, whose doQuery(...) call carries the query parameters;
 * the page goes to step 64.
 */
class FetchDetailTask2 extends CarrierTask {
    final UploadPhoneDetailForComActivity activity;

    FetchDetailTask2(UploadPhoneDetailForComActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String page = requester.getRequest(CarrierSite.telecom("/service/bill/detailQuery"));
        post(activity.handler, 64, page);
    }
}
