/*
 * Started-service base. Each start command runs onPrepare, then onHandleIntent, then the
 * platform's default handling. Messages posted to the shared handler reach onResult or onError.
 * Binding is not offered, because onBind returns null.
 */
package com.cylezo.credit.base;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.cylezo.ddle.util.Httpbackdata;

public class BaseService extends Service {
    /**
     * The no-argument Handler constructor takes the Looper of the thread that builds the service.
     */
    protected Handler handler = new ServiceHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onPrepare();

        onHandleIntent(intent, flags, startId);

        return super.onStartCommand(intent, flags, startId);
    }

    protected void onPrepare() {

    }

    protected void onHandleIntent(Intent intent, int flags, int startId)
    {

    }

    protected void onResult(Httpbackdata data, int what) {
        // handler result to UI
    }

    protected void onError(String error, int what) {
        // handler error
    }
}
