/*
 * Supplies the main server-delivered config set to BaseConfigManager: the bundled R.raw.config
 * resource and the config and config.tmp names. Values are read from it as strings or booleans.
 * The instance is a lazily created singleton. In debug builds, creating or fetching it on the
 * foreground main thread before the UI is visible logs warnings that point to MiniConfigManager
 * for early reads.
 */
package com.zaltatro.common.config;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.android.support.dexfail.DeviceInfoHelper;
import com.zaltatro.android.app.boot.state.BootStateManager;

/**
 * 服务器云端下发配置项管理类 【配置项有加载成本，请控制加载时机】
 */
public class ConfigManager extends BaseConfigManager {

    private static volatile ConfigManager instance = null;

    public static ConfigManager getInstance() {
        if (instance == null) {
            // Double-checked creation: the volatile field lets threads skip the lock once it is
            // set, and the second check inside stops two threads that both saw null from building
            // two instances.
            if (KGLog.isEnabled() && KGCommonApplication.isForeProcess() && DisplayUtils.isMainThread() && KGLog.DEBUG) {
                KGLog.warn("burone-", "KGConfigManager == null on main thread.");
            }
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    if (KGLog.isEnabled() && KGCommonApplication.isForeProcess() && DisplayUtils.isMainThread() && KGLog.DEBUG) {
                        KGLog.warn("burone-", "New KGConfigManager's instance on main thread!!!");
                    }
                    instance = new ConfigManager();
                }
            }
        }
        if (KGLog.DEBUG && !BootStateManager.getInstance().isUiVisible()) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                if (com.zaltatro.common.app.KGCommonApplication.isForeProcess()) {
                    // Reminds that config needed before the UI is visible belongs in
                    // MiniConfigManager, with its key listed in the configminikey file.
                    KGLog.debug("界面可见前的config，请使用KGConfigManagerMini，将key配置在configminikey 文件即可");
                }
            }
        }
        return instance;
    }

    private static final int configRawResId = R.raw.config;
    public String getString(ConfigKey key, String defaultValue) {
        String s = getValue(key);
        // Any value NumberFormatUtils.isEmpty treats as empty falls back to defaultValue.
        return NumberFormatUtils.isEmpty(s) ? defaultValue : s;
    }

    @Override
    public boolean getBoolean(ConfigKey key, boolean defaultValue) {
        return getBooleanOrDefault(key, defaultValue);
    }

    public boolean getBooleanOrDefault(ConfigKey key, boolean defaultValue) {
        try {
            String valStr = getValue(key);
            if (TextUtils.isEmpty(valStr)) {
                return defaultValue;
            }
            // Only "true" in any case or exactly "1" give true, so "TRUE" is true while "yes" or
            // "0" give false rather than the default.
            return "true".equalsIgnoreCase(valStr) || "1".equals(valStr);
        } catch (Exception e) {
            // Any exception while reading the value also yields defaultValue.
            return defaultValue;
        }
    }

    @Override
    protected boolean isTestMode() {
        return DisplayUtils.isTestEnvironment(KGCommonApplication.getContext()) || AppSettings.getInstance().isCover();
    }

    @Override
    protected Context getContext() {
        return KGCommonApplication.getContext();
    }

    @Override
    protected String getChannel() {
        return DeviceInfoHelper.getCachedChannel(getContext());
    }

    @Override
    protected int getRawResId() {
        return configRawResId;
    }

    @Override
    protected String getFileName() {
        return "config";
    }

    @Override
    protected String getTempFileName() {
        return "config.tmp";
    }

    @Override
    public boolean isAsyncLoad() {
        return false;
    }
}
