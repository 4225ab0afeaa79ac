/*
 * Activity base with empty HTTP success and error callbacks for subclasses to override as needed.
 */
package com.cylezo.credit.base;

import com.cylezo.ddle.BaseActivity;
import com.cylezo.ddle.util.Httpbackdata;

public class BaseHttpActivity extends BaseActivity {

    @Override
    protected void onLoadStrSuccess(Httpbackdata data, int what){

    }

    @Override
    protected void onLoadStrError(String error, int errorCode){

    }
}
