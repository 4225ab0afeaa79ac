package com.cylezo.ddle.adapter;

/**
 * 空类
 */
class EmptyStub {

}
