/*
 * Contract: fill from a JSON string, and accept a callback of type T.
 */
package com.cylezo.request;

/**
 * 初始化数据
 */
public abstract interface DataInitializer<T> {
    void initData(String json);

    void setCallBackInterface(T callBack);
}
