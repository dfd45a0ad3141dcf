package com.zaltatro.framework.common.utils.stacktrace;

import android.os.Parcel;

/** The binder call tracer under the name some binders use; the work is {@link ParcelGuard}'s. */
public final class BinderTracer {
    private BinderTracer() {
    }

    public static int beginCall(Parcel data) {
        return ParcelGuard.begin(data);
    }

    public static void endCall(Parcel reply, int token) {
        ParcelGuard.end(reply, token);
    }

    public static void onDataRead(Parcel data) {
        ParcelGuard.check(data);
    }

    public static void onReplyWritten(int code, Parcel reply) {
        ParcelGuard.afterTransact(code, reply);
    }
}
