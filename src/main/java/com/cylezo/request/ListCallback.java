/*
 * Receives either a loaded list or an error message.
 */
package com.cylezo.request;

import java.util.ArrayList;

/**
 * 回调接口
 */
public interface ListCallback {
    void updateList(ArrayList arrayList);

    void updateError(String error);

}
