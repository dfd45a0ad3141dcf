/*
 * Supplies the small config set meant for reads before the UI is visible to BaseConfigManager: the
 * bundled R.raw.configmini resource and the configmini and configmini.tmp names. It uses the same
 * test mode, context and channel rules as ConfigManager. It is a lazily created singleton without
 * ConfigManager's main-thread warnings, and it reports isAsyncLoad as false.
 */
package com.zaltatro.common.config;

import android.content.Context;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.android.support.dexfail.DeviceInfoHelper;

/**
 * 服务器云端下发配置项管理类 【配置项有加载成本，该类加载不影响界面显示前启动】
 */
public class MiniConfigManager extends BaseConfigManager {
    private static volatile MiniConfigManager instance;

    public static MiniConfigManager getInstance() {
        if (instance == null) {
            // Double-checked locking on the volatile field builds the instance only once, even
            // when threads race.
            synchronized (MiniConfigManager.class) {
                if (instance == null) {
                    instance = new MiniConfigManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected boolean isTestMode() {
        // Test mode holds in a test environment or when the cover setting is on.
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

    private static final int configRawResId = R.raw.configmini;

    @Override
    protected int getRawResId() {
        return configRawResId;
    }

    @Override
    protected String getFileName() {
        return "configmini";
    }

    @Override
    protected String getTempFileName() {
        return "configmini.tmp";
    }

    @Override
    public boolean isAsyncLoad() {
        return false;
    }

}
