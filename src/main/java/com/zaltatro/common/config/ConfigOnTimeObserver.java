/*
 * Handles config changes that must take effect at once. forwardToFore passes a change to the
 * callback held by SupportProcessBridge. In the foreground process only, registerForeCallback
 * registers a stub with PlaybackServiceUtil whose incoming calls reach onForeConfigChange, and
 * release unregisters it. onForeConfigChange acts only on the gray mode key, passing its raw value
 * to GrayModeManager; other keys are just logged.
 */
package com.zaltatro.common.config;

import android.os.RemoteException;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.graymode.GrayModeManager;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.ipc.core.process.support.SupportProcessBridge;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * 即时生效配置观察者类
 */
public class ConfigOnTimeObserver {
    private static volatile ConfigOnTimeObserver instance;

    ConfigOnTimeObserver() {
    }

    void  onSupportConfigChange(String key, String value) {
        KGLog.debug("KGConfigOnTimeObserver","updateForSupport onConfigChange key:" + key + " value:" + value);
    }

    void forwardToFore(String key, String value) {
            ConfigChangeCallback callback = SupportProcessBridge.getInstance().getConfigOnTimeChangeCallback();
            KGLog.debug("KGConfigOnTimeObserver","updateForForeFromSupport onConfigChange key:" + key + " value:" + value);
            // With no callback the change is logged and dropped.
            if (callback == null) {
                return;
            }
            try {
                callback.onConfigChanged(key, value);
            } catch (Exception e) {
                // Any failure, including a RemoteException from a dead peer, is printed and
                // swallowed so the caller goes on.
                e.printStackTrace();
            }

    }

    public void registerForeCallback() {
        if (KGCommonApplication.isForeProcess()) {
            KGLog.debug("KGConfigOnTimeObserver"," regiestForFore ");
            PlaybackServiceUtil.registerConfigOnTimeChangeCallback(new NoOpConfigChangeCallback() {
                @Override
                public void onConfigChanged(String key, String value) throws RemoteException {
                    // The super call is an empty no-op; the real work is handing the change to
                    // onForeConfigChange in this process.
                    super.onConfigChanged(key, value);
                    KGLog.debug("KGConfigOnTimeObserver"," registConfigOnTimeUpdaterCallback  key:" + key + " value:" + value);
                    onForeConfigChange(key, value);
                }
            });
        }
    }

    /** The main screen is gone: the foreground no longer hears the changes. */
    public void release() {
        if (KGCommonApplication.isForeProcess()) {
            // Passing null clears the registration so later changes no longer reach the stub.
            PlaybackServiceUtil.registerConfigOnTimeChangeCallback(null);
        }
    }

    public void onMonitorConfigChange(String key, String value) {
        if (KGLog.DEBUG) {
            KGLog.debug("KGConfigOnTimeObserver","updateForForeForKGMonitor onConfigChange key:" + key + " value:" + value);
            // Only debug builds apply these changes; release builds ignore them.
            onForeConfigChange(key, value);
        }
    }

    void onForeConfigChange(String key, String value) {
        KGLog.debug("KGConfigOnTimeObserver","updateForFore onConfigChange key:" + key + " value:" + value);
        // key must not be null here, since equals is called on it.
        if(key.equals(AppConfigKeys.GRAY_MODE_CONFIG.key)){
            GrayModeManager.getInstance().updateRawConfig(value);
        }
    }

    public static ConfigOnTimeObserver getInstance() {
        if (instance == null) {
            synchronized (ConfigOnTimeObserver.class) {
                if (instance == null) {
                    instance = new ConfigOnTimeObserver();
                }
            }
        }
        return instance;
    }
}
