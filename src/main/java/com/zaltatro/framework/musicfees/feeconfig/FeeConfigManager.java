package com.zaltatro.framework.musicfees.feeconfig;

import android.content.Context;

import com.zaltatro.android.support.dexfail.DeviceInfoHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.BaseConfigManager;
import com.zaltatro.common.config.ConfigKey;

/**
 * The fee module's server-sent configuration (button texts, VIP prompts, click types), read by
 * the names in {@link FeeConfigKey} and {@link FeeConfigKeys}. It has its own files and no copy
 * in res/raw: until the config updater writes one, every key takes its default.
 */
public class FeeConfigManager extends BaseConfigManager {
    private static volatile FeeConfigManager instance;

    public static FeeConfigManager getInstance() {
        if (instance == null) {
            synchronized (FeeConfigManager.class) {
                if (instance == null) {
                    instance = new FeeConfigManager();
                }
            }
        }
        return instance;
    }

    public String getConfig(String key) {
        return getValue(new ConfigKey(key));
    }

    public String getValue(String key) {
        return getValue(new ConfigKey(key));
    }

    public boolean isEnabled(String key) {
        return isEnabled(new ConfigKey(key));
    }

    public int getInt(String key, int defaultValue) {
        return getInt(new ConfigKey(key), defaultValue);
    }

    @Override
    protected boolean isTestMode() {
        return false;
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
        return 0;
    }

    @Override
    protected String getFileName() {
        return "feeconfig";
    }

    @Override
    protected String getTempFileName() {
        return "feeconfig.tmp";
    }

    @Override
    public boolean isAsyncLoad() {
        return false;
    }
}
