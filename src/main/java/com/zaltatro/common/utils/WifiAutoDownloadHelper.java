package com.zaltatro.common.utils;

public class WifiAutoDownloadHelper {
    public static WifiAutoDownloadHelper getInstance() { return null;
    }

    public boolean isAutoDownloadOn(int p0) { return false;
    }

    public boolean isFeatureEnabled() { return false;
    }

    public static void showAutoDownloadDialog(Object p0, int p1, com.zaltatro.common.utils.WifiAutoDownloadHelper.Callback p2, Object p3, Object p4, String p5, int p6) {
    }

    public interface Callback {
        void onConfirm();
    }
}
