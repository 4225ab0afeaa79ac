package com.cylezo.ddle.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds a CustomDialog in the manner of AlertDialog.Builder.
 */
public class AlertDialogBuilder {

    private Context context;
    private String title;
    private boolean titleVisible = true;
    private String message;
    private View view;
    private ViewGroup.LayoutParams params;
    private boolean inputMode;
    private boolean cancelable = true;
    private String positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setTitleVisible(boolean visible) {
        this.titleVisible = visible;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        return setView(view, null);
    }

    public AlertDialogBuilder setView(View view, ViewGroup.LayoutParams params) {
        this.view = view;
        this.params = params;
        return this;
    }

    /**
     * The view set is an input: the keyboard opens with the dialog.
     */
    public AlertDialogBuilder setInputMode() {
        this.inputMode = true;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public CustomDialog create() {
        CustomDialog dialog = new CustomDialog(context, title, titleVisible, message, view, params, inputMode,
                positiveText, positiveListener, negativeText, negativeListener);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
