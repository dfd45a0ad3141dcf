/*
 * Starts the ad SDK once per process with a fixed configuration and hands out its manager. The
 * static initialized flag links init to getAdManager, so init must succeed before getAdManager is
 * called.
 */
package com.zaltatro.ad;

import android.content.Context;

import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfSdk;
import com.zaltatro.common.utils.KGLog;

public class AdSdkInitializer {

    /**
     * Set only after TTVfSdk.init returns without throwing, so an init that failed is tried again
     * on the next call.
     */
    private static boolean initialized = false;

    /**
     * Throws a RuntimeException until initOnce has succeeded.
     */
    public static TTVfManager getAdManager() {
        if (initialized) {
            return TTVfSdk.getVfManager();
        } else {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
    }

    public static void init(Context context) {
        initOnce(context);
    }

    private static void initOnce(Context context) {
        if (!initialized) {
            try {
                TTVfSdk.init(context, buildConfig(context));
                initialized = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Every value here is a constant except the debug flag, which is taken from KGLog.isDebug().
     */
    private static TTVfConfig buildConfig(Context context) {
        return new TTVfConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .appName("示例应用")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(KGLog.isDebug())
                .directDownloadNetworkType(4)
                .needClearTaskReset()
                .build();
    }
}
