/*
 * Checks the IKtvService proxy's marshalling of the opus-list calls against a Binder written by
 * hand. The binder never calls attachInterface, so Stub.asInterface finds no local interface and
 * returns the proxy. Every call is therefore written to a real Parcel, passed through transact
 * into onTransact, and read back from the reply.
 */
package com.zaltatro.ktv.framework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.ktv.android.song.entity.KtvGenericOpus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IKtvServiceTest {

    /** The service side of the opus list calls, reading and writing as the Stub's dispatch does. */
    private static class OpusListService extends Binder {
        private List<KtvGenericOpus> opusList;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Reads the interface token the proxy writes first; without it the following reads
            // would be misaligned, and a different token makes the call throw.
            data.enforceInterface("com.zaltatro.ktv.framework.service.IKtvService");
            if (code == IKtvService.Stub.TRANSACTION_setOpusList) {
                opusList = data.createTypedArrayList(KtvGenericOpus.OPUS_CREATOR);
                reply.writeNoException();
            } else if (code == IKtvService.Stub.TRANSACTION_getOpusList) {
                // The proxy reads the exception header before any result, so writeNoException must
                // come first in every reply.
                reply.writeNoException();
                reply.writeTypedList(opusList);
            } else if (code == IKtvService.Stub.TRANSACTION_getCurrentOpus) {
                reply.writeNoException();
                if (opusList == null || opusList.isEmpty()) {
                    // A 0 flag tells the proxy the result is null, which the first getCurrentOpus
                    // check relies on.
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    // A 1 flag and then the first element's fields; the second check expects opus
                    // 7 because it was first in the list sent.
                    opusList.get(0).writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
            } else {
                // Returning false for an unknown code makes transact report the call as unhandled.
                return false;
            }
            return true;
        }
    }

    @Test
    public void theOpusListGoesToTheServiceAndComesBack() throws Exception {
        IKtvService service = IKtvService.Stub.asInterface(new OpusListService());
        assertNull(service.getCurrentOpus());

        service.setOpusList(new ArrayList<>(Arrays.asList(new KtvGenericOpus(7L), new KtvGenericOpus(9L))));

        List<KtvGenericOpus> back = service.getOpusList();
        assertEquals(2, back.size());
        // Order survives the round trip: opus 9 was second in the list sent, and second it comes
        // back.
        assertEquals(9L, back.get(1).getKtvOpusId());
        assertEquals(7L, service.getCurrentOpus().getKtvOpusId());
    }
}
