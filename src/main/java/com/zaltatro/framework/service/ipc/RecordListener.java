package com.zaltatro.framework.service.ipc;

import com.zaltatro.framework.service.record.KGRecordListener;

/**
 * The recording state listener of the voice pages: the recorder's callbacks (KGRecordListener),
 * where a saved take is told as a stop of the recording with its length and file.
 */
public interface RecordListener extends KGRecordListener {

    void onRecordStop(long duration, String path) throws android.os.RemoteException;

    /** A recorder's information event (what, extra); nothing needs to hear it. */
    default void onRecordInfo(int what, int extra) throws android.os.RemoteException {
    }

    abstract class Stub extends KGRecordListener.Stub implements RecordListener {
        @Override
        public void onRecordSaved(long duration, String path) throws android.os.RemoteException {
            onRecordStop(duration, path);
        }

        @Override
        public void onRecordProgress(int duration, int maxDuration) throws android.os.RemoteException {
        }
    }
}
