package com.cylezo.ddle.view;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * Keyboard visibility watcher. Notifies listener when keyboard appears or
 * disappears on screen.
 * The watcher uses OnGlobalLayoutListener to watch for contentView resize, thus watching for any 
 * screen size changes from the activity window.
 * 
 * How to use:
 * 
 * After the UI is created, attach the watcher to the Activity.
 * 
 * 
 *     watcher = KeyboardWatcher.attach(this);
 *     watcher.listen(this);
 * 
 * 
 * Implement the {@link KeyboardListener} to receive notifications.
 * 
 * 
 *     public void onKeyboardShown(int keyboardSize) {
 *         keyboardVisible = true;
 *     }
 * 
 *     public void onKeyboardHidden() {
 *         keyboardVisible = false;
 *     }
 * 
 */
public class KeyboardWatcher {
  /**
   * Attach watcher to activity.
   * 
   * @param activity The activity to dispatch keyboard notifications from.
   * 
   * @return The keyboard watcher instance.
   */
  public static KeyboardWatcher attach(Activity activity) {
    // Only stores the activity. Nothing is observed until listen is called.
    KeyboardWatcher result = new KeyboardWatcher();
    result.activity = activity;
    return result;
  }
  
  private Activity activity;
  KeyboardListener listener;
  ViewGroup contentView;
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  
  public KeyboardWatcher listen(KeyboardListener listener) {
    this.listener = listener;
    // The content frame changes height with the keyboard only when the window uses adjustResize.
    View content = activity.findViewById(android.R.id.content);
    // Without adjustResize no layout listener is added. The call only logs a warning and returns.
    if (isAdjustResize()) {
      if (content instanceof ViewGroup) {
        contentView = (ViewGroup) content;
        layoutListener = new KeyboardLayoutListener(this);
        // Global layout callbacks compare the content height against the first height seen.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
      }
    } else
      Log.w("KeyboardWatcher", "Activity " + activity.getClass().getSimpleName() +
          " should have windowSoftInputMode=\"adjustResize\"" +
          "to make KeyboardWatcher working. You can set it in AndroidManifest.xml");
    // Returns this for chaining after attach.
    return this;
  }
 
  private boolean isAdjustResize() {
    WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
    // Tests the adjust field of the window's softInputMode for adjustResize.
    return (attrs.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
        == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
  }

  /**
   * Remove keyboard watcher.
   */
  public void detach() {
    // Does nothing if listen added no listener. In that case listener and activity stay set.
    if (contentView != null && layoutListener != null) {
      // removeOnGlobalLayoutListener exists from API 16. Older versions only have
      // removeGlobalOnLayoutListener.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
      } else {
        contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
      }
      listener = null;
      activity = null;
    }
  }
}
