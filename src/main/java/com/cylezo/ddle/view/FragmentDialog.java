package com.cylezo.ddle.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import ren.android.ddle.R;

/**
 * Confirmation dialog as a fragment. The hosting activity implements DialogActionListener: the
 * confirm button calls onConfirm, the cancel button onCancel, and the close mark only closes the
 * dialog. Arguments: "type" (0 to 3, which set of button listeners), "title", "message".
 */
public class FragmentDialog extends DialogFragment {

    public static FragmentDialog newInstance(int type, String title, String message) {
        FragmentDialog dialog = new FragmentDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_dialog, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.fd_title)).setText(args.getString("title", ""));
        ((TextView) view.findViewById(R.id.fd_message)).setText(args.getString("message", ""));
        View cancel = view.findViewById(R.id.fd_cancel);
        View confirm = view.findViewById(R.id.fd_confirm);
        View close = view.findViewById(R.id.fd_close);
        switch (args.getInt("type", 0)) {
        case 1:
            cancel.setOnClickListener(new CancelDismissListenerB(this));
            confirm.setOnClickListener(new ConfirmDismissListenerB(this));
            close.setOnClickListener(new DialogDismissListenerB(this));
            break;
        case 2:
            cancel.setOnClickListener(new CancelDismissListenerC(this));
            confirm.setOnClickListener(new ConfirmDismissListenerC(this));
            close.setOnClickListener(new DialogDismissListenerC(this));
            break;
        case 3:
            cancel.setOnClickListener(new CancelDismissListenerD(this));
            confirm.setOnClickListener(new ConfirmDismissListenerD(this));
            close.setOnClickListener(new DialogDismissListenerD(this));
            break;
        default:
            cancel.setOnClickListener(new CancelDismissListener(this));
            confirm.setOnClickListener(new ConfirmDismissListener(this));
            close.setOnClickListener(new DialogDismissListener(this));
            break;
        }
        return view;
    }
}
