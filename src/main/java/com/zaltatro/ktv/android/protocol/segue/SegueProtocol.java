package com.zaltatro.ktv.android.protocol.segue;

import rx.Observable;

/**
 * Asks for a duet (segue) song's lead recording. Stand-in: the karaoke module that serves duets is
 * not part of this app, so every request ends in an error the callers handle.
 */
public class SegueProtocol {

    public static class CommonResult<T> {
        public int status;
        public T data;
    }

    public static class SegueInfo {
        public long opus_uid;
        public String opus_hash;
        public String song_name;
    }

    public static Observable<Object> request(int songLeadId) {
        return Observable.error(new IllegalStateException("duets are not available (lead " + songLeadId + ")"));
    }
}
