package com.cylezo.credit.upload;


/**
 * Step 64: keeps the call tables of a call-record page and passes them to the upload (2048).
 */
class ParseCallPageTask extends CarrierTask {
    final UploadPhoneDetailtActivity activity;
    final String html;

    ParseCallPageTask(UploadPhoneDetailtActivity activity, String html) {
        this.activity = activity;
        this.html = html;
    }

    @Override
    public void run() {
        post(activity.handler, 2048, tables(html));
    }
}
