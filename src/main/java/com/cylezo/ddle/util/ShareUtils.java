/*
 * Three ways to share text: a confirm dialog whose positive button leads to a plain-text share, a
 * direct plain-text chooser, and a OnekeyShare panel.
 */
package com.cylezo.ddle.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cylezo.ddle.view.AlertDialogBuilder;

public class ShareUtils {

    /**
     * The negative button does nothing of its own; the positive one logs and shares through
     * ShareClickListener.
     */
    public static void showShareConfirm(Activity context, String shareText) {
        new AlertDialogBuilder(context)
                .setTitle("分享提示")
                .setMessage("已经成功分享到点友圈，继续分享到第三方平台吗？")
                .setNegativeButton("暂不", new CancelClickListener())
                .setPositiveButton("分享", new ShareClickListener(shareText, context)).create()
                .show();
    }
    
    public static void shareText(Context context, String shareText) {
        Intent textIntent = new Intent();
        textIntent.setAction(android.content.Intent.ACTION_SEND);
        // NEW_TASK lets a non-Activity Context start the chooser; the two flags are distinct bits,
        // so adding them equals OR-ing them.
        textIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        textIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
        textIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
        textIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(textIntent, "发送"));
    }

    public static void shareOneKey(Context context, String title, String text, String imageUrl, String titleUrl) {
        // Title, text, image and link are all set on the OnekeyShare before show opens the panel.
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(title);
        // 分享文本
        oks.setText(text);
        // 图片地址
        oks.setImageUrl(imageUrl);
        // 链接地址
        oks.setUrl(titleUrl);
        // 启动分享GUI
        oks.show(context);
    }
}
