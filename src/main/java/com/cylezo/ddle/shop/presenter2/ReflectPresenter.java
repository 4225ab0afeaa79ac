/*
 * Builds a DataInitializer from a class chosen at run time and registers a ReflectCallback so its
 * results reach the given ListCallback. initData then passes a type string to that initializer.
 */
package com.cylezo.ddle.shop.presenter2;

import com.cylezo.request.DataInitializer;
import com.cylezo.request.ListCallback;

public class ReflectPresenter {
    private DataInitializer dataInitializer;
    ListCallback callback;
    public ReflectPresenter(ListCallback callback, Class presenter) {
        this.callback = callback;
        // the initializer is created reflectively from the given class
        try {
            // The class needs an accessible no-argument constructor and must implement
            // DataInitializer, or the cast throws ClassCastException. If instantiation fails, the
            // exception is only printed, dataInitializer stays null and the setCallBackInterface
            // call below throws NullPointerException.
            dataInitializer = (DataInitializer) presenter.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        dataInitializer.setCallBackInterface(new ReflectCallback(this));
    }

    public void initData(String type) {
        dataInitializer.initData(type);
    }
}
