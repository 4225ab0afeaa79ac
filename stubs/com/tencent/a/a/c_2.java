/*
 * Stand-in for the Tencent location SDK's location fix (TencentLocation, shrunk to
 * com.tencent.a.a.c_2): b() = latitude, c() = longitude, e() = address. RequestCallback passes b()
 * on as the latitude (notes F §3.20), so b() is the latitude here.
 */
package com.tencent.a.a;

public class c_2 {
    private final double latitude;
    private final double longitude;
    private final String address;

    c_2(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /** Latitude in degrees. */
    public double b() {
        return latitude;
    }

    /** Longitude in degrees. */
    public double c() {
        return longitude;
    }

    /** Street address, "" if none is known. */
    public String e() {
        return address;
    }
}
