/*
 * Stand-in for an ad SDK (com.bykv.vk.openvk), which no registry serves; ads are not rebuilt
 * here. Every load answers its listener with an error: no ad is available.
 */
package com.bykv.vk.openvk;

import java.util.List;

public class TTVfNative {

    /** The code every load fails with: no ad. */
    public static final int ERROR_NO_AD = 20001;
    private static final String NO_AD = "no ad";

    public interface NtExpressVfListener {
        void onError(int code, String message);

        void onNtExpressVnLoad(List<TTNtExpressObject> ads);
    }

    public interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject ad);

        void onRdVideoCached();
    }

    public void loadExpressDrawVf(VfSlot slot, NtExpressVfListener listener) {
        listener.onError(ERROR_NO_AD, NO_AD);
    }

    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        listener.onError(ERROR_NO_AD, NO_AD);
    }
}
