package com.cylezo.credit.upload;

import android.graphics.Bitmap;

/**
 * Loads a new picture captcha from the China Mobile login page into iv_validate.
 */
class RefreshValidateImageTask extends CarrierTask {
    final UploadPhoneDetailtActivity activity;

    RefreshValidateImageTask(UploadPhoneDetailtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Bitmap bitmap = requester.fetchBitmap(CarrierSite.mobile("/captcha?t=" + System.currentTimeMillis()));
        if (bitmap == null) {
            post(activity.handler, 4096, "图片验证码获取失败，请点击重试");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.validateImage.setImageBitmap(bitmap);
            }
        });
    }
}
