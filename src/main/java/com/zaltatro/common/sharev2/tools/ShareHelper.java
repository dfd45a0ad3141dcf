package com.zaltatro.common.sharev2.tools;

/** Hears a share of a read work: the share opened, the channel chosen, the result and the end. */
public class ShareHelper {

    public interface ShareCallback {
        void onShareFinish();

        void onShareClick();

        void onShareChannel(String platform);

        void onShareResult(boolean isSuccess);
    }
}
