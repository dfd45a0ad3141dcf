package com.zaltatro.framework.common.utils.stacktrace;

import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Carries a call trace across a binder call. The proxy appends the trace after its arguments
 * ({@link #writeCallTrace}: a trace id and the calling thread's name); the stub reads it after the
 * arguments ({@link #readCallTrace}) and appends the id after its result ({@link #writeReplyTrace});
 * the proxy then reads it back in its finally block ({@link #readReplyTrace}) and logs slow calls.
 */
public final class StackTraceUtils {
    private static final String TAG = "StackTraceUtils";
    static final long SLOW_CALL_MS = 500;

    private static final AtomicInteger sNextId = new AtomicInteger();
    private static final Map<Integer, Long> sStarted = new ConcurrentHashMap<>();
    private static final ThreadLocal<Integer> sCurrentCall = new ThreadLocal<>();

    private StackTraceUtils() {
    }

    /** Appends the call trace to a complete request and returns its id. */
    public static int writeCallTrace(Parcel data) {
        int id = sNextId.incrementAndGet() & Integer.MAX_VALUE;
        data.writeInt(id);
        data.writeString(Thread.currentThread().getName());
        sStarted.put(id, SystemClock.elapsedRealtime());
        return id;
    }

    /** Reads the call trace that follows the arguments; the id goes back with the reply. */
    public static String readCallTrace(Parcel data) {
        if (data.dataAvail() < 4) {
            sCurrentCall.remove();
            return null;
        }
        sCurrentCall.set(data.readInt());
        return data.readString();
    }

    /** Appends the id of the call just handled on this thread after the result. */
    public static void writeReplyTrace(int code, Parcel reply) {
        Integer id = sCurrentCall.get();
        sCurrentCall.remove();
        if (id != null && reply != null) {
            reply.writeInt(id);
        }
    }

    /** Closes the trace {@code id} (-1 when none was written) once the reply is read. */
    public static void readReplyTrace(Parcel reply, int id) {
        if (id < 0) {
            return;
        }
        Long start = sStarted.remove(id);
        if (reply != null && reply.dataAvail() >= 4) {
            int echoed = reply.readInt();
            if (echoed != id) {
                Log.w(TAG, "reply trace " + echoed + " does not answer call " + id);
            }
        }
        if (start != null && SystemClock.elapsedRealtime() - start > SLOW_CALL_MS) {
            Log.w(TAG, "binder call " + id + " took " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }
}
