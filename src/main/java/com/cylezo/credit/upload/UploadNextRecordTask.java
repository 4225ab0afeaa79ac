package com.cylezo.credit.upload;

import java.util.HashMap;

/**
 * Takes the first record the app server asked for (url = page on the carrier site, t = kind of
 * page: 2 detail, 4 summary, 32 bill, 64 calls, _y = record key for the upload), drops it from the
 * list and goes to step 128 (session check before reading the page).
 */
class UploadNextRecordTask extends CarrierTask {
    final UploadPhoneDetailtActivity activity;
    final HashMap record;

    UploadNextRecordTask(UploadPhoneDetailtActivity activity, HashMap record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void run() {
        activity.dataList.remove(record);
        activity.currentRecord = record;
        activity.yCode = value(record.get("_y"));
        post(activity.handler, 128, value(record.get("url")));
    }
}
