/*
 * Copies how a binder call moves through two Parcels. The data parcel carries the arguments and
 * then a call trace, and the reply parcel carries the result and then a reply trace. Reading both
 * back in write order must return every value unchanged and leave nothing unread. ParcelGuard's
 * open count must drop by exactly one even though end is called twice.
 */
package com.zaltatro.framework.common.utils.stacktrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StackTraceUtilsTest {

    /** A call as the binders make it: arguments, then the trace; result, then the reply trace. */
    @Test
    public void traceTravelsAfterArgumentsAndResultWithoutShiftingThem() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString("10.0.0.2");
            data.writeInt(8080);
            // The returned id is handed to readReplyTrace later to pair the reply with this call,
            // and the test requires it to be non-negative.
            int tid = StackTraceUtils.writeCallTrace(data);
            int guard = ParcelGuard.begin(data);
            // A Parcel has a single position for reading and writing, so it is moved back to 0
            // before the arguments are read.
            data.setDataPosition(0);

            assertEquals("10.0.0.2", data.readString());
            assertEquals(8080, data.readInt());
            // The trace read back must equal the calling thread's name.
            assertEquals(Thread.currentThread().getName(), StackTraceUtils.readCallTrace(data));
            ParcelGuard.check(data);
            assertEquals(0, ParcelGuard.unreadRequests());

            reply.writeNoException();
            reply.writeInt(1);
            StackTraceUtils.writeReplyTrace(1, reply);
            reply.setDataPosition(0);
            // readException consumes the header that writeNoException wrote. Without this call,
            // readInt would read that header instead of the result 1.
            reply.readException();
            assertEquals(1, reply.readInt());
            StackTraceUtils.readReplyTrace(reply, tid);
            // No bytes left shows that readReplyTrace consumed exactly what writeReplyTrace wrote.
            assertEquals(0, reply.dataAvail());

            int open = ParcelGuard.openCount();
            ParcelGuard.end(reply, guard);
            // The second end, called with -1, must not close anything more, so the count falls by
            // one in total.
            ParcelGuard.end(reply, -1);
            assertEquals(open - 1, ParcelGuard.openCount());
            assertTrue(tid >= 0);
        } finally {
            // Both parcels go back to the pool in finally, so a failed assertion still releases
            // them.
            reply.recycle();
            data.recycle();
        }
    }
}
