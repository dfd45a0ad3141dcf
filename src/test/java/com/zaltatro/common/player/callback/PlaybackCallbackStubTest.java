/*
 * Checks how a PlaybackCallback is recovered from a binder on both sides of a process boundary.
 * When read back from a parcel in the same process, it must be the very object that was written.
 * When it is wrapped around a different binder, it must give a proxy whose calls travel through
 * transact to the page's binder and land on the page's hooks. A Binder whose onTransact forwards
 * each transaction to the page's binder drives the proxy path.
 */
package com.zaltatro.common.player.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackCallbackStubTest {

    /**
     * The playback service reads a page's callback from a parcel: in the page's process it gets the
     * page's own object, and from another process one whose events reach the page through the binder.
     */
    @Test
    public void serviceGetsTheCallbackBackFromItsBinder() throws Exception {
        final List<String> seen = new ArrayList<>();
        // Only onPlay and onCompleted are overridden, so only those two add entries to seen.
        final PlaybackCallback page = new PlaybackCallback() {
            @Override
            public void onPlay() {
                seen.add("play");
            }

            @Override
            public void onCompleted() {
                seen.add("completed");
            }
        };
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(page.asBinder());
        // Writing left the position after the binder, so it is rewound to the start before
        // reading.
        parcel.setDataPosition(0);
        // In the same process, the local binder resolves back to its owner, so asInterface returns
        // the page itself rather than a proxy.
        assertSame(page, PlaybackCallback.PlaybackCallbackStub.asInterface(parcel.readStrongBinder()));
        parcel.recycle();

        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding through transact makes the page's stub decode each call the way it
                // would decode a call from another process.
                return page.asBinder().transact(code, data, reply, flags);
            }
        };
        // remote is not the page's own binder, so asInterface wraps it in a proxy whose asBinder
        // is remote.
        PlaybackCallback forwarded = PlaybackCallback.Stub.asInterface(remote);
        assertSame(remote, forwarded.asBinder());
        // onStart and onCompletion go through the binder and must reach onPlay and onCompleted, in
        // that order.
        forwarded.onStart();
        forwarded.onCompletion();
        assertEquals("[play, completed]", seen.toString());
    }
}
