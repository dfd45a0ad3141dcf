/*
 * Robolectric test that drives the ZegoStateListener AIDL interface through its proxy. A Binder
 * whose queryLocalInterface returns null makes Stub.asInterface hand back a proxy, and its
 * onTransact forwards each parcel to a Recorder stub. The Recorder logs a few notifications into a
 * string, so the test can check that arguments and call order survive marshalling, and its
 * transformBytes checks that a return value comes back through the reply parcel.
 */
package com.zaltatro.android.zego;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZegoStateListenerTest {

    /** The voice engine's side: what it was told, in order. */
    static class Recorder extends ZegoStateListener.Stub {
        /**
         * Each logged call appends its name and arguments ending in ';', so the expected string
         * lists the calls in order.
         */
        final StringBuilder calls = new StringBuilder();

        /**
         * The Stub is itself a Binder, so it serves as its own binder.
         */
        public android.os.IBinder asBinder() { return this; }

        public void notifyActive(boolean value) { calls.append("active ").append(value).append(';'); }
        /**
         * The remaining notifications do nothing; the test never calls them.
         */
        public void notifyActiveMessage(boolean active, String message) { }
        public void notifyCode(int errorCode) { }
        public void notifyCodeMessage(int errorCode, String message) { }
        public void notifyCounters(int send, int receive) { }
        public void notifyExtraInfo(int type, int roomID, Bundle extra) { }
        public void notifyMessage(int eventID, String message) { }
        public void notifyPair(int type, int state) { }
        public void notifyRoomEvent(String roomID, String roomName, boolean optional) { }
        public void notifyRoomState(boolean connected, String roomID) {
            calls.append("room ").append(connected).append(' ').append(roomID).append(';');
        }
        public void notifyStateChanged(int roomID, int reason) { }
        public void notifyStateDetail(int type, int subType, int errorCode, String description) { }
        public void notifyStreamEvent(String streamID, String roomName, boolean optional) { }
        public void notifyStreamResult(int errorCode, ZegoStreamResult result) {
            calls.append("result ").append(errorCode).append(';');
        }
        public void notifyStreamState(String streamID, int state) { }
        public void notifyStreamStateDetail(String streamID, int reason, int errorCode) { }
        /**
         * Adds seq to each of the first size bytes, wrapping on byte overflow, and drops any bytes
         * past size; {1, 2, 9} with size 2 and seq 1 gives {2, 3}.
         */
        public byte[] transformBytes(byte[] bytes, int size, int seq, boolean optional) {
            byte[] out = new byte[size];
            for (int i = 0; i < size; i++) {
                // size must not exceed bytes.length, or the read here goes out of bounds.
                out[i] = (byte) (bytes[i] + seq);
            }
            return out;
        }
    }

    @Test
    public void voiceRoomStateCrossesTheBinderToTheListener() throws RemoteException {
        final Recorder engine = new Recorder();
        // A binder from another process: no local interface, so the proxy marshals each call.
        Binder remote = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Hands the raw parcels to the Recorder's Stub.transact, which unmarshals them,
                // dispatches by transaction code and writes any result into reply.
                return engine.transact(code, data, reply, flags);
            }
        };
        // With no local interface found, asInterface wraps the binder in a proxy.
        ZegoStateListener listener = ZegoStateListener.Stub.asInterface(remote);
        // A different object from the Recorder, so every call below is marshalled through the
        // binder.
        assertNotSame(engine, listener);

        listener.notifyRoomState(true, "room-7");
        // The Recorder logs only the error code, so the contents of the result object are not
        // checked.
        listener.notifyStreamResult(3, new ZegoStreamResult());
        assertEquals("room true room-7;result 3;", engine.calls.toString());
        // The return value crosses back through the reply parcel: {1, 2, 9} with size 2 and seq 1
        // comes back as {2, 3}.
        assertArrayEquals(new byte[]{2, 3}, listener.transformBytes(new byte[]{1, 2, 9}, 2, 1, false));
    }
}
