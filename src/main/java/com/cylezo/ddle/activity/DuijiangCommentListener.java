package com.cylezo.ddle.activity;

import com.cylezo.ddle.util.EditCallback;

class DuijiangCommentListener implements EditCallback {
    final DuijiangActivity activity;

    DuijiangCommentListener(DuijiangActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onEditResult(String s, String s1, String s2) {
        // Only "pinglun" results append s1 to the message; repeated results keep appending.
        if (s.equals("pinglun"))
            activity.messageContent = activity.messageContent + s1;
    }
}
