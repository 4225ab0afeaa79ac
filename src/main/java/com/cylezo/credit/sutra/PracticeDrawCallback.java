/*
 * Takes each finished character drawing from the write pad and advances PracticeActivity's state:
 * the bitmap fills the next of six image slots, currentPos steps through six-character page
 * groups, and a filled group loads the next one. After the last group, reading ends and the next
 * index is requested.
 */
package com.cylezo.credit.sutra;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.cylezo.credit.sutra.listener.ResultHandler;

import java.util.ArrayList;

class PracticeDrawCallback implements ResultHandler {
    final PracticeOptionClickListener listener;

    PracticeDrawCallback(PracticeOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object result, ArrayList touchPoints, int panelWidth) {
        // A null result changes nothing, not even clearing the pad.
        if (result != null) {
            // column is the slot within the six-character page group, e.g. currentPos 7 gives
            // column 1.
            int column = listener.activity.currentPos % 6;
            if (column == 0) {
                listener.activity.imageContainer.removeAllViews();
                listener.activity.pageIndex = 0;
            }
            // Writing goes on only while characters remain and the slot lies inside the current
            // page; otherwise reading finishes below.
            if (listener.activity.currentPos < listener.activity.totalChars && column < listener.activity.currentPage.size()) {
                // column becomes the count written on this page. When it reaches the page size (6
                // after slot 5), the next page group is loaded, or after the last one the final
                // bitmap is shown and reading ends.
                column++;
                if (column == listener.activity.currentPage.size()) {
                    listener.activity.pageNum++;
                    // e.g. with pageCount 3, filling the group at pageNum 1 loads group 2; filling
                    // that one makes pageNum 3 and takes the else branch.
                    if (listener.activity.pageNum < listener.activity.pageCount) {
                        listener.activity.currentPage = (ArrayList) listener.activity.pageGroups.get(listener.activity.pageNum);
                        listener.activity.pageAdapter.setData(listener.activity.currentPage);
                    } else {
                        // Final character: its bitmap is shown and currentPos moves past the end.
                        // After finishReading(true), readIndex advances and requestIndex() runs,
                        // and the return skips the steps below.
                        listener.activity.bitmap = (Bitmap) result;
                        listener.activity.imageViews[listener.activity.pageIndex].setImageBitmap(listener.activity.bitmap);
                        listener.activity.imageContainer.addView(listener.activity.imageViews[listener.activity.pageIndex]);
                        listener.activity.currentPos++;
                        listener.activity.finishReading(true);
                        listener.activity.readIndex++;
                        listener.activity.requestIndex();
                        return;
                    }
                }

                listener.activity.currentPos++;
                listener.activity.pageAdapter.setSelectedPosition(listener.activity.currentPos % 6);
                String c = (String) listener.activity.currentPage.get(listener.activity.currentPos % 6);
                listener.activity.bitmap = (Bitmap) result;
                if (listener.activity.pageIndex == listener.activity.currentPage.size()) {
                    listener.activity.pageIndex = 0;
                    listener.activity.imageContainer.removeAllViews();
                }
                // imageViews has six slots, so a pageIndex of 6 or more shows the one-line message
                // instead of adding a view.
                if (listener.activity.pageIndex < 6) {
                    listener.activity.imageViews[listener.activity.pageIndex].setImageBitmap(listener.activity.bitmap);
                    listener.activity.imageContainer.addView(listener.activity.imageViews[listener.activity.pageIndex]);
                    listener.activity.pageIndex++;
                } else {
                    Toast.makeText(listener.activity.getApplicationContext(),
                            "只能输入一行文字！", Toast.LENGTH_SHORT).show();
                }
                // progress is set only while it is still 0.0, as pageSize / panelWidth in double
                // arithmetic, e.g. 300 / 600 = 0.5.
                if (listener.activity.progress == 0.0) {
                    listener.activity.progress = (double) listener.activity.pageSize / panelWidth;
                }
                listener.activity.writePad.clearDrawing();
            } else {
                // Reached when currentPos is at least totalChars, or the slot lies beyond a short
                // last group.
                listener.activity.finishReading(true);
            }
        }
    }
}
