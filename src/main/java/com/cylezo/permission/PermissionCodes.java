package com.cylezo.permission;

import android.Manifest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request codes used with the permission requests, and the permission each one asks for.
 */
public class PermissionCodes {

    public static final int CAMERA = 16;
    public static final int WRITE_EXTERNAL_STORAGE = 22;

    public static final Map<Integer, String> permissionNames = new HashMap<Integer, String>();

    static {
        permissionNames.put(CAMERA, Manifest.permission.CAMERA);
        permissionNames.put(WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
