/*
 * Contract for a view that is given a data object and can be reset.
 */
package com.cylezo.request;

public interface DataView {
    void setData(Object data);

    void reset();
}
