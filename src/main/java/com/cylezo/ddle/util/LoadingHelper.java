package com.cylezo.ddle.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载提示框：同一时间只显示一个，新的显示前关闭旧的。
 */
public class LoadingHelper {

    private static final String DEFAULT_MESSAGE = "玩命加载中...";

    private static ProgressDialog dialog;

    private static void show(Context context, String message, boolean cancelable) {
        dismissLoading();
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(message);
        pd.setCancelable(cancelable);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        dialog = pd;
    }

    public static void showLoading(Context context) {
        show(context, DEFAULT_MESSAGE, true);
    }

    /** Shows the dialog on the top-level parent of a child activity (e.g. inside a tab host). */
    public static void showLoadingFromRoot(Activity activity) {
        Activity root = activity;
        while (root != null && root.getParent() != null) {
            root = root.getParent();
        }
        show(root, DEFAULT_MESSAGE, true);
    }

    public static void showLoadingInContext(Context context) {
        show(context, DEFAULT_MESSAGE, true);
    }

    public static void showLoadingWithMessage(Context context, String message) {
        show(context, message, true);
    }

    public static void showNonCancelableLoading(Context context) {
        show(context, DEFAULT_MESSAGE, false);
    }

    public static void dismissLoading() {
        ProgressDialog pd = dialog;
        dialog = null;
        if (pd == null || !pd.isShowing()) {
            return;
        }
        Context owner = pd.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
            return;
        }
        pd.dismiss();
    }

    public static void hideLoading() {
        dismissLoading();
    }

    public static void dismiss() {
        dismissLoading();
    }
}
