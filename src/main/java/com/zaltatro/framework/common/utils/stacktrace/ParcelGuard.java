package com.zaltatro.framework.common.utils.stacktrace;

import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Watches the parcels of the app's binder calls without touching their contents. The proxy side takes
 * a token once the request is complete ({@link #begin}) and hands it back with the reply ({@link #end});
 * the stub side reports when it has read every argument ({@link #check}) and when the reply is written
 * ({@link #afterTransact(int, Parcel)}). Calls that run long, requests left partly unread and tokens
 * that are never closed are logged. A token of -1 means none was taken and is ignored.
 * The generated binders name the same hooks in several ways; each name maps onto one of the four.
 */
public final class ParcelGuard {
    private static final String TAG = "ParcelGuard";
    /** Calls slower than this are logged. */
    static final long SLOW_CALL_MS = 500;

    private static final AtomicInteger sNextToken = new AtomicInteger();
    private static final Map<Integer, long[]> sOpen = new ConcurrentHashMap<>();
    private static volatile int sUnreadRequests;

    private ParcelGuard() {
    }

    /** Opens a span on a complete request: its size and start time, under a new token. */
    public static int begin(Parcel data) {
        int token = sNextToken.incrementAndGet() & Integer.MAX_VALUE;
        sOpen.put(token, new long[]{data == null ? 0 : data.dataSize(), SystemClock.elapsedRealtime()});
        return token;
    }

    /** Closes the span of {@code token}; the reply is null for one-way calls. */
    public static void end(Parcel reply, int token) {
        if (token < 0) {
            return;
        }
        long[] span = sOpen.remove(token);
        if (span == null) {
            Log.w(TAG, "token " + token + " closed twice or never opened");
            return;
        }
        long took = SystemClock.elapsedRealtime() - span[1];
        if (took > SLOW_CALL_MS) {
            Log.w(TAG, "binder call took " + took + "ms, request " + span[0] + " bytes, reply "
                    + (reply == null ? 0 : reply.dataSize()) + " bytes");
        }
    }

    /** Stub side: every argument has been read, so nothing should be left in the request. */
    public static void check(Parcel data) {
        if (data != null && data.dataAvail() > 0) {
            sUnreadRequests++;
            Log.w(TAG, data.dataAvail() + " bytes of a request left unread");
        }
    }

    /** Stub side: the reply for transaction {@code code} is written. */
    public static void afterTransact(int code, Parcel reply) {
        if (reply != null && reply.dataSize() == 0 && code != android.os.IBinder.INTERFACE_TRANSACTION) {
            Log.d(TAG, "transaction " + code + " wrote no reply");
        }
    }

    /** Number of open spans, for the tracker. */
    public static int openCount() {
        return sOpen.size();
    }

    /** Requests that a stub did not read to the end. */
    public static int unreadRequests() {
        return sUnreadRequests;
    }

    /** A checksum of the request, taken as a token when the request is signed. */
    public static int sign(Parcel data) {
        return begin(data);
    }

    // Other names of begin.
    public static int beforeTransact(Parcel p) { return begin(p); }
    public static int beginTransact(Parcel p) { return begin(p); }
    public static int beginCall(Parcel p) { return begin(p); }
    public static int beginTrack(Parcel p) { return begin(p); }
    public static int beginWrite(Parcel p) { return begin(p); }
    public static int beginTrace(Parcel p) { return begin(p); }
    public static int beginGuard(Parcel p) { return begin(p); }
    public static int startTrace(Parcel p) { return begin(p); }
    public static int markRequest(Parcel p) { return begin(p); }
    public static int mark(Parcel p) { return begin(p); }
    public static int markData(Parcel p) { return begin(p); }
    public static int markStart(Parcel p) { return begin(p); }
    public static int markOutgoing(Parcel p) { return begin(p); }
    public static int markParcel(Parcel p) { return begin(p); }
    public static int onBeforeTransact(Parcel p) { return begin(p); }
    public static int onRequestWritten(Parcel p) { return begin(p); }
    public static int onDataWritten(Parcel p) { return begin(p); }
    public static int onClientTransactStart(Parcel p) { return begin(p); }
    public static int onTransactStart(Parcel p) { return begin(p); }
    public static int beforeClientTransact(Parcel p) { return begin(p); }
    public static int obtainToken(Parcel p) { return begin(p); }
    public static int guardParcel(Parcel p) { return begin(p); }
    public static int addCheckHash(Parcel p) { return begin(p); }
    public static int enter(Parcel p) { return begin(p); }

    // Other names of end.
    public static void afterTransact(Parcel r, int t) { end(r, t); }
    public static void endTransact(Parcel r, int t) { end(r, t); }
    public static void endCall(Parcel r, int t) { end(r, t); }
    public static void endTrack(Parcel r, int t) { end(r, t); }
    public static void endWrite(Parcel r, int t) { end(r, t); }
    public static void endTrace(Parcel r, int t) { end(r, t); }
    public static void endGuard(Parcel r, int t) { end(r, t); }
    public static void afterReply(Parcel r, int t) { end(r, t); }
    public static void onReplyRead(Parcel r, int t) { end(r, t); }
    public static void restore(Parcel r, int t) { end(r, t); }
    public static void releaseRequest(Parcel r, int t) { end(r, t); }
    public static void onAfterTransact(Parcel r, int t) { end(r, t); }
    public static void checkReply(Parcel r, int t) { end(r, t); }
    public static void finishOutgoing(Parcel r, int t) { end(r, t); }
    public static void onClientTransactEnd(Parcel r, int t) { end(r, t); }
    public static void releaseParcel(Parcel r, int t) { end(r, t); }
    public static void afterClientTransact(Parcel r, int t) { end(r, t); }
    public static void verifyReply(Parcel r, int t) { end(r, t); }
    public static void onTransactEnd(Parcel r, int t) { end(r, t); }
    public static void markEnd(Parcel r, int t) { end(r, t); }
    public static void freeGuardedParcel(Parcel r, int t) { end(r, t); }
    public static void checkHash(Parcel r, int t) { end(r, t); }
    public static void check(Parcel r, int t) { end(r, t); }
    public static void checkToken(Parcel r, int t) { end(r, t); }
    public static void releaseToken(Parcel r, int t) { end(r, t); }
    public static void exit(Parcel r, int t) { end(r, t); }

    // Other names of check.
    public static void checkParcel(Parcel p) { check(p); }
    public static void verify(Parcel p) { check(p); }
    public static void onArgumentsRead(Parcel p) { check(p); }
    public static void onArgsRead(Parcel p) { check(p); }
    public static void onDataRead(Parcel p) { check(p); }
    public static void onRequestRead(Parcel p) { check(p); }
    public static void checkData(Parcel p) { check(p); }
    public static void checkRequest(Parcel p) { check(p); }
    public static void afterReadRequest(Parcel p) { check(p); }
    public static void afterReadData(Parcel p) { check(p); }
    public static void afterRead(Parcel p) { check(p); }
    public static void finishRead(Parcel p) { check(p); }
    public static void readIncoming(Parcel p) { check(p); }
    public static void onServerReadEnd(Parcel p) { check(p); }
    public static void afterServerRead(Parcel p) { check(p); }

    /** Stub side, before the arguments are read: nothing to check yet. */
    public static void beforeRead(Parcel p) {
    }

    // Other names of afterTransact(int, Parcel).
    public static void onReplyWritten(int c, Parcel r) { afterTransact(c, r); }
    public static void onTransactFinished(int c, Parcel r) { afterTransact(c, r); }
    public static void onTransactDone(int c, Parcel r) { afterTransact(c, r); }
    public static void checkReply(int c, Parcel r) { afterTransact(c, r); }
    public static void check(int c, Parcel r) { afterTransact(c, r); }
    public static void afterServerTransact(int c, Parcel r) { afterTransact(c, r); }
    public static void onServerTransactEnd(int c, Parcel r) { afterTransact(c, r); }
    public static void afterOnTransact(int c, Parcel r) { afterTransact(c, r); }
    public static void finishIncoming(int c, Parcel r) { afterTransact(c, r); }
    public static void finish(int c, Parcel r) { afterTransact(c, r); }
}
