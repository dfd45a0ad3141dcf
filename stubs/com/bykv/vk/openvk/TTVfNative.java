// Stand-in for one ad SDK (ad services are not rebuilt here): the ad loader. No ad service is reached, so every load answers "no ad" through onError.
package com.bykv.vk.openvk;

import java.util.List;

public class TTVfNative {
    /** The code given when there is no ad to show. */
    public static final int NO_AD = 20001;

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
        listener.onError(NO_AD, "no ad");
    }

    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        listener.onError(NO_AD, "no ad");
    }
}
