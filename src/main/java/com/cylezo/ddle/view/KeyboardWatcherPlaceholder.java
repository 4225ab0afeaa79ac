/*
 * Empty class with no fields or methods.
 */
package com.cylezo.ddle.view;

class KeyboardWatcherPlaceholder {
}
