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

    public boolean isAutoDownloadOn(int type) {
        return prefs().getBoolean("type_" + type, false);
    }

    public boolean isFeatureEnabled() {
        return true;
    }

    /** Asks to turn the list's (type) automatic download on, or off where it is on; a confirm switches it and tells callback. */
    public static void showAutoDownloadDialog(Context context, final int type, final com.zaltatro.common.utils.WifiAutoDownloadHelper.Callback callback, com.zaltatro.common.base.page.PageKey pageKey, String source, String title, int position) {
        final boolean on = getInstance().isAutoDownloadOn(type);
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(on ? "关闭Wi-Fi下自动下载新歌？" : "开启Wi-Fi下自动下载新歌？");
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                prefs().edit().putBoolean("type_" + type, !on).apply();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        dialog.show();
    }

    public interface Callback {
        void onConfirm();
    }
}
