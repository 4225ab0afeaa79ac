package com.cylezo.ddle;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric uses this in place of DdleApplication (by its name). The host has no native-library
 * folder, so SoLoader is put in test mode before Fresco starts.
 */
public class TestDdleApplication extends DdleApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
