package com.cylezo.ddle;

import android.os.Bundle;

public interface ActivityController {

    void onStatus(int status);

    void onStatusWithData(int status, Bundle data);

    void finish();
}
