package com.cylezo.ddle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that tells when the soft keyboard opens or closes, judged by its height shrinking
 * or growing by more than a quarter of the screen.
 */
public class ListeningRelativeLayout extends RelativeLayout {

    private ToggleListener keyBoardListener;

    public ListeningRelativeLayout(Context context) {
        super(context);
    }

    public ListeningRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListeningRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setKeyBoardListener(ToggleListener listener) {
        this.keyBoardListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (keyBoardListener == null || oldh == 0) {
            return;
        }
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh - h > threshold) {
            keyBoardListener.onOpen();
        } else if (h - oldh > threshold) {
            keyBoardListener.onClose();
        }
    }
}
