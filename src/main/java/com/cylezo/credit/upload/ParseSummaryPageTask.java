package com.cylezo.credit.upload;


/**
 * Step 4: keeps the tables of a monthly summary page and passes them to the upload (2048).
 */
class ParseSummaryPageTask extends CarrierTask {
    final UploadPhoneDetailtActivity activity;
    final String html;

    ParseSummaryPageTask(UploadPhoneDetailtActivity activity, String html) {
        this.activity = activity;
        this.html = html;
    }

    @Override
    public void run() {
        post(activity.handler, 2048, tables(html));
    }
}
