package com.zaltatro.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.popdialogs.ConfirmDialog;

/** Whether a list (by its type) downloads its new songs by itself on Wi-Fi; the user turns it on or off in a dialog. */
public class WifiAutoDownloadHelper {
    private static final WifiAutoDownloadHelper INSTANCE = new WifiAutoDownloadHelper();

    public static WifiAutoDownloadHelper getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("wifi_auto_download", Context.MODE_PRIVATE);
    }

    public boolean isAutoDownloadOn(int p0) {
        return prefs().getBoolean("type_" + p0, false);
    }

    public boolean isFeatureEnabled() {
        return true;
    }

    /** Asks to turn the list's (p1) automatic download on, or off where it is on; a confirm switches it and tells p2. */
    public static void showAutoDownloadDialog(Context p0, final int p1, final com.zaltatro.common.utils.WifiAutoDownloadHelper.Callback p2, Object p3, String p4, String p5, int p6) {
        final boolean on = getInstance().isAutoDownloadOn(p1);
        ConfirmDialog dialog = new ConfirmDialog(p0);
        dialog.setTitle(p5);
        dialog.setMessage(on ? "关闭Wi-Fi下自动下载新歌？" : "开启Wi-Fi下自动下载新歌？");
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                prefs().edit().putBoolean("type_" + p1, !on).apply();
                if (p2 != null) {
                    p2.onConfirm();
                }
            }
        });
        dialog.show();
    }

    public interface Callback {
        void onConfirm();
    }
}
