/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cylezo.ddle.feed;

class EmptyHolder {
        }
