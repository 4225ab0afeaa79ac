package com.cylezo.ddle.util;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * Turns an image pick result of the activity into a file in the app's cache dir.
 */
public class CropHelper {

    private final Activity activity;

    public CropHelper(Activity activity) {
        this.activity = activity;
    }

    /** The picked image as a file; null when cancelled or no image came back. */
    public File handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return ImagePicker.saveResult(activity, data);
    }
}
