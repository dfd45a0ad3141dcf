/*
 * Runs the inherited ConfigUpdater2 update once on a background thread, guarded by a started flag
 * kept in EnvironmentHelper. It ignores any diff given to updateCacheAndNotify.
 */
package com.zaltatro.common.config;

import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.json.JSONObject;

/**
 * 配置更新，单例。
 */
public class ConfigUpdater extends ConfigUpdater2 {
    private static volatile ConfigUpdater instance;

    private ConfigUpdater() {
        super();
    }

    public static ConfigUpdater getInstance() {
        if (instance == null) {
            synchronized (ConfigUpdater.class) {
                if (instance == null) {
                    instance = new ConfigUpdater();
                }
            }
        }
        return instance;
    }

    public void startUpdateIfNeeded() {
        if (!EnvironmentHelper.isConfigUpdaterStarted()) {
            // The flag is set before scheduling, so a second call made while the job is queued or
            // running does not start another update.
            EnvironmentHelper.setConfigUpdaterStarted(true);
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run(){
                    if(KGLog.DEBUG){
                        KGLog.debug("KGConfigUpdater","executeSafe");
                    }
                    execute();
                }
            });
        }
    }

    /**
     * Empty, so diffs reaching this override change no cache and notify no one.
     */
    @Override
    void updateCacheAndNotify(JSONObject diffJson){
    }

    /** Lets the next start of the app update the config again. */
    public void release() {
        EnvironmentHelper.setConfigUpdaterStarted(false);
    }
}
