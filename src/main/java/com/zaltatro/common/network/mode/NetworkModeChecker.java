package com.zaltatro.common.network.mode;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.CommonEnvironment;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;

/** Whether the app may use the network now (online mode), and the prompt shown when it may not. */
public class NetworkModeChecker {
    public static boolean isNetworkAllowed() {
        return CommonEnvironment.isOnlineMode();
    }

    /** type names the blocked action (1006: a share); the user is told the app is in offline mode. */
    public static void showBlockedDialog(int type) {
        ToastUtils.showShort(KGCommonApplication.getContext(), "当前为离线模式，请切换到在线模式后重试");
    }

    /** NetworkChecker's check and tip, under the names the download page calls. */
    public static boolean isAllowed() {
        return com.zaltatro.common.network.check.NetworkChecker.isAllowed();
    }

    public static void showForbiddenTip(int source) {
        com.zaltatro.common.network.check.NetworkChecker.showTip(source);
    }
}
