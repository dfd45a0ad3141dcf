package com.zaltatro.framework.share.result;

/** The outcome of a list share, as a share page's handler receives it (message 6). */
public class ShareResultMessage2 {

    public static class ShareStatus2 {
        /** 0 done; 1 or 3 a network failure; 2 the content can't be shared. */
        public int errorCode;
    }
}
