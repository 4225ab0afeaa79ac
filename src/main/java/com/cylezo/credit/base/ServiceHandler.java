/*
 * Handler that dismisses the loading indicator for each message and then forwards the message to
 * its BaseService.
 */
package com.cylezo.credit.base;

import android.os.Handler;
import android.os.Message;

import com.cylezo.ddle.util.Httpbackdata;
import com.cylezo.ddle.util.LoadingHelper;

class ServiceHandler extends Handler {
    final BaseService service;

    ServiceHandler(BaseService service)
    {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg)
    {
        LoadingHelper.dismissLoading();
        // The sign of what picks the path. A positive value carries an Httpbackdata result. Zero
        // or less sends obj's text to onError with the code negated, so -3 arrives as 3.
        if(msg.what > 0)
            service.onResult((Httpbackdata)msg.obj, msg.what);
        else
            service.onError(msg.obj.toString(), -msg.what);
    }
}
