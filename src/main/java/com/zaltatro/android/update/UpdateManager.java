/*
 * Decides whether a newer version exists by comparing the config's "update.version_code" with this
 * build's version code, and, when checked from an Activity, shows the update dialog with the
 * config's url, hash and info. The result lives in one shared instance, so isUpdateAvailable
 * reports the last check and is false before any check.
 */
package com.zaltatro.android.update;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.app.dialog.confirmdialog.UpdateDialog;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.DisplayUtils;

import java.io.File;

/**
 * Compares the newest version the config names ("update.version_code") with this build's; a
 * check from a screen offers it in the update dialog, when the config names where to get it
 * ("update.url", with its "update.hash" and "update.info" text).
 */
public class UpdateManager {

    private static final UpdateManager INSTANCE = new UpdateManager();

    private boolean updateAvailable;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void check(Context context) {
        String latest = ConfigManager.getInstance().getConfig(new ConfigKey("update.version_code"));
        try {
            // A missing value gives false, and a non-numeric one throws and is caught below.
            // Example: "120 " trims to 120, which is above a build of 118, so the flag is true.
            updateAvailable = latest != null && Integer.parseInt(latest.trim()) > DisplayUtils.getVersionCode(context);
        } catch (NumberFormatException e) {
            updateAvailable = false;
        }
        String url = ConfigManager.getInstance().getConfig(new ConfigKey("update.url"));
        // The dialog needs an Activity and a non-empty url; a check from any other Context only
        // sets the flag.
        if (updateAvailable && context instanceof Activity && !TextUtils.isEmpty(url)) {
            Activity activity = (Activity) context;
            // This second parse cannot throw, because updateAvailable is only true when the same
            // parse succeeded above.
            int version = Integer.parseInt(latest.trim());
            String info = ConfigManager.getInstance().getConfig(new ConfigKey("update.info"));
            // The download target is update/<version>.apk under the app's external files folder,
            // for example update/120.apk.
            String apkPath = new File(activity.getExternalFilesDir(null), "update/" + version + ".apk").getPath();
            EnvironmentHelper.setUpdateDialogShowing(true);
            new UpdateDialog(activity, "发现新版本", ConfigManager.getInstance().getConfig(new ConfigKey("update.hash")), url,
                    apkPath, TextUtils.isEmpty(info) ? "新版本" : info, 1, false, DisplayUtils.getChannelId(activity),
                    "auto", false, 0, version).show();
        }
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }
}
