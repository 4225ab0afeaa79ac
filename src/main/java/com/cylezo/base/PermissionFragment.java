/*
 * Same permission handling as PermissionActivity, but built directly on FragmentActivity. Results
 * go to b_2.a along with this activity, callback a logs the PermissionCodes.permissionNames entry
 * whose key equals requestCode, and callback b logs the code.
 */
package com.cylezo.base;

import android.support.v4.app.FragmentActivity;

import c.a.a.b_2;
import c.a.a.e;

import com.cylezo.ddle.util.Logger;
import com.cylezo.permission.PermissionCodes;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionFragment extends FragmentActivity implements e {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限回调
        b_2.a(requestCode, permissions, grantResults, this);
    }

    @Override
    public void a(int requestCode, List requestCodes) {
        Set<Map.Entry<Integer, String>> permissions = PermissionCodes.permissionNames.entrySet();
        // Stops at the first matching key; a code with no entry logs nothing.
        for (Map.Entry<Integer, String> entry : permissions) {
            if (entry.getKey().intValue() == requestCode) {
                Logger.warn("permission code:", entry.getValue());
                break;
            }
        }
    }

    @Override
    public void b(int requestCode, List requestCodes) {
        // Appending "" turns the int into the String that Logger.warn is given.
        Logger.warn("permission code:", requestCode + "");
    }
}
