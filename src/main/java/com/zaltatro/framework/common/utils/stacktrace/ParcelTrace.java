package com.zaltatro.framework.common.utils.stacktrace;

import android.os.Parcel;

/** The parcel tracer under the name some binders use; the work is {@link ParcelGuard}'s. */
public final class ParcelTrace {
    private ParcelTrace() {
    }

    public static int begin(Parcel data) {
        return ParcelGuard.begin(data);
    }

    public static void end(Parcel reply, int token) {
        ParcelGuard.end(reply, token);
    }
}
