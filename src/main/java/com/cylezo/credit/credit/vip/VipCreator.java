/*
 * Builds Vip objects from a Parcel through Vip's package-visible constructor, and allocates Vip
 * arrays for the Parcelable framework.
 */
package com.cylezo.credit.credit.vip;

import android.os.Parcel;
import android.os.Parcelable;

final class VipCreator implements Parcelable.Creator {
    @Override
    public Vip createFromParcel(Parcel source) {
        return new Vip(source);
    }

    @Override
    public Vip[] newArray(int size) {
        return new Vip[size];
    }
}
