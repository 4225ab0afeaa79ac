package com.cylezo.request;

/**
 * 初始化数据
 */
public abstract interface DataInitializer {
    void initData(String json);

    /**
     * The callback is typed Object, so implementations cast it themselves.
     */
    void setCallBackInterface(Object callBack);
}
