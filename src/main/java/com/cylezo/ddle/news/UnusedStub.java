/*
 * Empty class that declares no members.
 */
package com.cylezo.ddle.news;

class UnusedStub {
}
