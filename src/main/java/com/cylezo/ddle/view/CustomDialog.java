package com.cylezo.ddle.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import ren.android.ddle.R;

/**
 * The dialog AlertDialogBuilder.create() builds: title, message or a caller's view, and up to two
 * buttons. A button calls its DialogInterface.OnClickListener with BUTTON_POSITIVE or
 * BUTTON_NEGATIVE and then closes the dialog.
 */
public class CustomDialog extends Dialog {

    CustomDialog(Context context, String title, boolean titleVisible, String message, View view,
            ViewGroup.LayoutParams params, boolean inputMode, String positiveText,
            DialogInterface.OnClickListener positiveListener, String negativeText,
            DialogInterface.OnClickListener negativeListener) {
        super(context, R.style.Dialog);
        setContentView(R.layout.custom_dialog);
        TextView titleView = (TextView) findViewById(R.id.cd_title);
        if (titleVisible && title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        TextView messageView = (TextView) findViewById(R.id.cd_message);
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        FrameLayout content = (FrameLayout) findViewById(R.id.cd_content);
        if (view != null) {
            if (params != null) {
                content.addView(view, params);
            } else {
                content.addView(view);
            }
        } else {
            content.setVisibility(View.GONE);
        }
        if (inputMode) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        setButton(R.id.cd_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
        setButton(R.id.cd_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
    }

    private void setButton(int id, String text, final DialogInterface.OnClickListener listener, final int which) {
        TextView button = (TextView) findViewById(id);
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CustomDialog.this, which);
                }
                dismiss();
            }
        });
    }
}
