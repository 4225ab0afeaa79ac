/*
 * Package-private holder with no fields; its constructor does nothing.
 */
package com.cylezo.ddle.adapter;

class EmptyHolder {

	EmptyHolder() {

	}
}
