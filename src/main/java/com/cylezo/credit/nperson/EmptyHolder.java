/*
 * Holder type that declares no fields, constructor or methods.
 */
package com.cylezo.credit.nperson;

class EmptyHolder {
}
