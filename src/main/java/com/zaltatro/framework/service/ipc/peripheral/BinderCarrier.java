/*
 * Wraps a single IBinder as a Parcelable so it can travel in a Bundle. writeToParcel writes it as
 * a strong binder, and CREATOR reads it back in the receiving process, where getBinder returns
 * what the parcel yielded.
 */
package com.zaltatro.framework.service.ipc.peripheral;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a binder inside a Bundle to another process.
 */
public class BinderCarrier implements Parcelable {

    private final IBinder binder;

    public BinderCarrier(IBinder binder) {
        this.binder = binder;
    }

    public IBinder getBinder() {
        return binder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }

    public static final Creator<BinderCarrier> CREATOR = new Creator<BinderCarrier>() {
        @Override
        public BinderCarrier createFromParcel(Parcel in) {
            // Reads exactly what writeToParcel wrote, so the two must stay in step.
            return new BinderCarrier(in.readStrongBinder());
        }

        @Override
        public BinderCarrier[] newArray(int size) {
            return new BinderCarrier[size];
        }
    };
}
