package com.cylezo.credit.upload;

import java.util.HashMap;

/**
 * Takes the first record the app server asked for (month = the month to read, _y = record key for
 * the upload), drops it from the list, reads that month from the fee-query page and passes its
 * tables to the upload (1048576).
 */
class SubmitComRecordTask extends CarrierTask {
    final UploadPhoneDetailForComActivity activity;
    final HashMap record;

    SubmitComRecordTask(UploadPhoneDetailForComActivity activity, HashMap record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void run() {
        activity.dataList.remove(record);
        activity.yCode = value(record.get("_y"));
        String html = requester.getRequest(CarrierSite.route(activity.buildFeeQueryUrl(value(activity.queryParams.get("city_code"))))
                + "&month=" + value(record.get("month")));
        if (html.length() == 0) {
            post(activity.handler, -1, "详单页面获取失败，请稍后重试");
        } else {
            post(activity.handler, 1048576, tables(html));
        }
    }
}
