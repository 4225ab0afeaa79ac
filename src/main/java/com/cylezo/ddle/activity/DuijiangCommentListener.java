package com.cylezo.ddle.activity;

import com.cylezo.ddle.util.EditCallback;

class DuijiangCommentListener implements EditCallback {
    final DuijiangActivity activity;

    DuijiangCommentListener(DuijiangActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onEditResult(String tag, String content, String imagePath) {
        // Only "pinglun" results append content to the message; repeated results keep appending.
        if (tag.equals("pinglun"))
            activity.messageContent = activity.messageContent + content;
    }
}
