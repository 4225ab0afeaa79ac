/*
 * When request type 1 returns, stores four reply values on the activity and passes them to
 * ShareUtils.shareOneKey; other types are ignored.
 */
package com.cylezo.credit.sutra;

import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.ShareUtils;

/**
 * 分享监听
 */
class SutraMainCallback implements ActivityCallback {

    final SutraMainActivity activity;

    SutraMainCallback(SutraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void FragementActivityCallBack(Httpbackdata data, int requestType) {
        switch (requestType) {
            case 1:
                // shareImage takes the "url" entry and shareUrl the "thumbUrl" entry. shareOneKey
                // receives title, message, shareUrl, then shareImage.
                activity.shareTitle = data.getDataMapValueByKey("title");
                activity.shareContent = data.getDataMapValueByKey("msg");
                activity.shareImage = data.getDataMapValueByKey("url");
                activity.shareUrl = data.getDataMapValueByKey("thumbUrl");
                ShareUtils.shareOneKey(activity, activity.shareTitle, activity.shareContent, activity.shareUrl,
                        activity.shareImage);
                break;
        }
    }
}
