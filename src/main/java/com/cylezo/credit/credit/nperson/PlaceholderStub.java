/*
 * An empty package-private class with no members or behavior.
 */
package com.cylezo.credit.credit.nperson;

class PlaceholderStub { }
