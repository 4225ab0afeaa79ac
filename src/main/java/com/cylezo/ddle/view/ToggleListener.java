/*
 * Callback pair notified on open and on close.
 */
package com.cylezo.ddle.view;

public interface ToggleListener {
	abstract void onOpen();
	abstract void onClose();
}
