package com.zaltatro.android.update;

import android.content.Context;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.DisplayUtils;

/** Compares the newest version the config names ("update.version_code") with this build's. */
public class UpdateManager {

    private static final UpdateManager INSTANCE = new UpdateManager();

    private boolean updateAvailable;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void check(Context context) {
        String latest = ConfigManager.getInstance().getConfig(new ConfigKey("update.version_code"));
        try {
            updateAvailable = latest != null && Integer.parseInt(latest.trim()) > DisplayUtils.getVersionCode(context);
        } catch (NumberFormatException e) {
            updateAvailable = false;
        }
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }
}
