package com.cylezo.credit.upload;


/**
 * Step 256: reads the page of the current record from the carrier site and passes it to the
 * parser step its kind "t" names (2, 4, 32 or 64; 2 when not given).
 */
class SubmitUploadTask extends CarrierTask {
    final UploadPhoneDetailtActivity activity;

    SubmitUploadTask(UploadPhoneDetailtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        java.util.HashMap record = activity.currentRecord;
        if (record == null) {
            post(activity.handler, 4096, "没有要上传的记录");
            return;
        }
        String url = value(record.get("url"));
        String html = requester.getRequest(url.startsWith("http") ? url : CarrierSite.mobile(url));
        if (html.length() == 0) {
            post(activity.handler, 4096, "详单页面获取失败，请稍后重试");
            return;
        }
        int kind;
        try {
            kind = Integer.parseInt(value(record.get("t")));
        } catch (NumberFormatException e) {
            kind = 2;
        }
        post(activity.handler, kind == 4 || kind == 32 || kind == 64 ? kind : 2, html);
    }
}
