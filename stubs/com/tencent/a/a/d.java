/*
 * Stand-in for the Tencent location SDK's listener (TencentLocationListener, shrunk to
 * com.tencent.a.a.d): a(location, error, reason) = onLocationChanged (error 0 = a fix),
 * a(name, status, desc) = onStatusUpdate.
 */
package com.tencent.a.a;

public interface d {
    void a(c_2 location, int error, String reason);

    void a(String name, int status, String desc);
}
