/*
 * Declares an empty serializable type with no fields or methods of its own.
 */
package com.cylezo.ddle.ambassador.bean;

import java.io.Serializable;

public class Ambassador implements Serializable {
}
