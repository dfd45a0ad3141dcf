package com.zaltatro.common.base;

import android.os.Bundle;
import android.os.Parcel;

public interface INoProguard {
    int describeContents();

    void onCreate(Bundle p0);

    void onDestroy();

    void writeToParcel(Parcel p0, int p1);
}
