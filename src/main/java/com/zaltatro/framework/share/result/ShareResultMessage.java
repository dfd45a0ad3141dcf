package com.zaltatro.framework.share.result;

/** The outcome of a song share, as a share page's handler receives it (message 5). */
public class ShareResultMessage {

    public static class ShareStatus {
        /** 0 done; 1 or 3 a network failure; 2 the song can't be shared. */
        public int errorCode;
    }
}
