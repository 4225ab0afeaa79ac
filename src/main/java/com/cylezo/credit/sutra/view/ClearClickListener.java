package com.cylezo.credit.sutra.view;

import android.view.View;

/**
 * Clears only the drawing surface. The recorded points in dialog.strokes stay.
 */
class ClearClickListener implements View.OnClickListener {

    final WritePadDialog dialog;

    ClearClickListener(WritePadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.canvasView.clearCanvas();
    }
}
