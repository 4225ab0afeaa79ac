package com.cylezo.credit.upload;


/**
 * Step 32: keeps the tables of a bill page and passes them to the upload (2048).
 */
class ParseBillPageTask extends CarrierTask {
    final UploadPhoneDetailtActivity activity;
    final String html;

    ParseBillPageTask(UploadPhoneDetailtActivity activity, String html) {
        this.activity = activity;
        this.html = html;
    }

    @Override
    public void run() {
        post(activity.handler, 2048, tables(html));
    }
}
