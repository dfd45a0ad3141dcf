package com.zaltatro.common.utils;

import android.content.Context;

public class WifiAutoDownloadHelper {
    public static WifiAutoDownloadHelper getInstance() { return null;
    }

    public boolean isAutoDownloadOn(int p0) { return false;
    }

    public boolean isFeatureEnabled() { return false;
    }

    public static void showAutoDownloadDialog(Context p0, int p1, com.zaltatro.common.utils.WifiAutoDownloadHelper.Callback p2, Object p3, String p4, String p5, int p6) {
    }

    public interface Callback {
        void onConfirm();
    }
}
