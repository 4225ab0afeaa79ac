package com.cylezo.ddle.view;

/**
 * Keyboard visibility listener.
 *
 */
public interface KeyboardListener {

  /**
   * Invoked when keyboard is shown
   * @param keyboardSize the keyboard size estimate
   */
  void onKeyboardShown(int keyboardSize);
  /**
   * Invoked when keyboard is hidden
   */
  void onKeyboardHidden();
}
