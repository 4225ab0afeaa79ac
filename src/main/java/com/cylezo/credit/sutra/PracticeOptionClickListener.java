/*
 * Opens a fresh write pad for the practice activity's current character and wires its drawings
 * back through PracticeDrawCallback.
 */
package com.cylezo.credit.sutra;

import android.view.View;

import com.cylezo.credit.sutra.view.WritePadDialog;

class PracticeOptionClickListener implements View.OnClickListener {
    final PracticeActivity activity;

    PracticeOptionClickListener(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At currentPos 0 the activity's existing currentChar is kept; later, slot currentPos % 6
        // of the page is used, e.g. 8 gives index 2.
        if (activity.currentPos > 0) {
            activity.currentChar = (String) activity.currentPage.get(activity.currentPos % 6);
        }
        // A new pad is kept in writePad so PracticeDrawCallback can clear it after each
        // character.
        activity.writePad = new WritePadDialog(activity.sutra, activity.currentChar, activity,
                activity.screenWidth, activity.screenHeight, new PracticeDrawCallback(this));
        activity.writePad.show();
    }
}
