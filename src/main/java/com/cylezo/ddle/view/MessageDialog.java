package com.cylezo.ddle.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ren.android.ddle.R;

/**
 * Confirmation dialog with a title, a message and a negative and a positive button. Type 2 shows
 * the positive button only; type 8 adds a password field read with getInputText. A button without
 * a listener just closes the dialog; a listener closes it itself when it wants to.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ONE_BUTTON = 2;
    private static final int TYPE_INPUT = 8;

    private TextView titleView;
    private TextView messageView;
    private EditText inputView;
    private TextView negativeButton;
    private TextView positiveButton;
    private DialogClickListener negativeListener;
    private DialogClickListener positiveListener;

    public MessageDialog(Context context) {
        this(context, TYPE_NORMAL);
    }

    public MessageDialog(Context context, int type) {
        super(context, R.style.Dialog);
        setContentView(R.layout.message_dialog);
        titleView = (TextView) findViewById(R.id.md_title);
        messageView = (TextView) findViewById(R.id.md_message);
        inputView = (EditText) findViewById(R.id.md_input);
        negativeButton = (TextView) findViewById(R.id.md_negative);
        positiveButton = (TextView) findViewById(R.id.md_positive);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        if (type == TYPE_ONE_BUTTON) {
            negativeButton.setVisibility(View.GONE);
            findViewById(R.id.md_divider).setVisibility(View.GONE);
        } else if (type == TYPE_INPUT) {
            inputView.setVisibility(View.VISIBLE);
        }
    }

    public MessageDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public MessageDialog setTitleColor(String color) {
        titleView.setTextColor(Color.parseColor(color));
        return this;
    }

    public MessageDialog setMessageText(String message) {
        messageView.setText(message);
        return this;
    }

    public MessageDialog setNegativeText(String text) {
        negativeButton.setText(text);
        return this;
    }

    public MessageDialog setPositiveText(String text) {
        positiveButton.setText(text);
        return this;
    }

    public MessageDialog setNegativeListener(DialogClickListener listener) {
        negativeListener = listener;
        return this;
    }

    public MessageDialog setPositiveListener(DialogClickListener listener) {
        positiveListener = listener;
        return this;
    }

    public MessageDialog setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public MessageDialog setInputHint(String hint) {
        inputView.setHint(hint);
        return this;
    }

    public String getInputText() {
        return inputView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        DialogClickListener listener = v == positiveButton ? positiveListener : negativeListener;
        if (listener != null) {
            listener.onclick();
        } else {
            dismiss();
        }
    }
}
