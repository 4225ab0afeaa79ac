package com.cylezo.credit.upload;


/**
 * Reads the current fee-query page and passes its tables to the upload (1048576).
 */
class FetchRecordListTask extends CarrierTask {
    final UploadPhoneDetailForComActivity activity;

    FetchRecordListTask(UploadPhoneDetailForComActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String html = requester.getRequest(CarrierSite.route(activity.buildFeeQueryUrl(value(activity.queryParams.get("city_code")))));
        if (html.length() == 0) {
            post(activity.handler, -1, "详单页面获取失败，请稍后重试");
        } else {
            post(activity.handler, 1048576, tables(html));
        }
    }
}
