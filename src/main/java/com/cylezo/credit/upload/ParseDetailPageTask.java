package com.cylezo.credit.upload;


/**
 * Step 2: keeps the detail tables of a call-detail page and passes them to the upload (2048).
 */
class ParseDetailPageTask extends CarrierTask {
    final UploadPhoneDetailtActivity activity;
    final String html;

    ParseDetailPageTask(UploadPhoneDetailtActivity activity, String html) {
        this.activity = activity;
        this.html = html;
    }

    @Override
    public void run() {
        post(activity.handler, 2048, tables(html));
    }
}
