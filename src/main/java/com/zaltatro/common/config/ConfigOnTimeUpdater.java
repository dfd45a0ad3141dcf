/*
 * Runs a periodic configuration refresh in the support process on a background thread, and pushes
 * each update key's value to ConfigOnTimeObserver once a merged config reaches it. updateIfDue
 * throttles calls by wall-clock time. update checks the process rule and schedules the inherited
 * execute. execute calls back into updateCacheAndNotify before any config file is written. The
 * singleton holds the single throttle timestamp that all callers share.
 */
package com.zaltatro.common.config;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigOnTimeUpdater extends ConfigUpdater2 {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads only see
     * a fully constructed instance.
     */
    private static volatile ConfigOnTimeUpdater instance = null;

    //调试时1分钟，否则10分钟
    private static final long refreshInterval = KGLog.DEBUG ? 1L * 60 * 1000 : 10L * 60 * 1000;
    /**
     * Wall-clock millis of the last accepted refresh; starting at 0 lets the first updateIfDue
     * call proceed.
     */
    long lastUpdateTime = 0L;//上一次

    public static ConfigOnTimeUpdater getInstance() {
        if (instance == null) {
            synchronized (ConfigOnTimeUpdater.class) {
                if (instance == null) {
                    instance = new ConfigOnTimeUpdater();
                }
            }
        }
        return instance;
    }

    private ConfigOnTimeUpdater() {
    }

    public void updateIfDue() {
        long now = System.currentTimeMillis();
        // With the 10-minute interval (600000 ms), a last update at 1,000,000 and a call at
        // 1,500,000 give 500,000, so the call returns without fetching.
        if (now - lastUpdateTime < refreshInterval) {
            return;
        }
        // The timestamp is recorded before the fetch is scheduled, so a fetch that fails still
        // waits a full interval before the next attempt.
        lastUpdateTime = now;
        update();
    }

    public void update() {
        // In strict mode a call from any other process throws; outside strict mode the process is
        // not checked.
        if (KGLog.isStrictMode() && !KGCommonApplication.isSupportProcess()) {
            throw new RuntimeException("can only run at supportProcess");
        }
        EnvironmentHelper.setConfigUpdating(true);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (KGLog.DEBUG) {
                    KGLog.debug("KGConfigOnTimeUpdater", "executeOnLogin");
                }
                execute();
            }
        });
    }

    @Override
    void updateCacheAndNotify(JSONObject configJson) {
        try {
            //比对cursorId，如果时后台旧配置那么不更新
            int requestCursorId = Integer.parseInt(configJson.getString(ConfigKey2.CURSOR_ID.name));
            int oldCursorId = ConfigManager.getInstance().getInt(ConfigKey2.CURSOR_ID);
            KGLog.debug("KGConfigOnTimeUpdater", "updateCacheAndNotify:" + configJson);
            KGLog.debug("KGConfigOnTimeUpdater", "updateCacheAndNotify: cursorId:" + requestCursorId + " defaultCursorId:" + oldCursorId);
            // A response older than the stored cursor is ignored, e.g. request 5 against stored 7;
            // an equal cursor still notifies.
            if (requestCursorId < oldCursorId) {//如果后台旧配置，那么不更新
                return;
            }

            //遍历所有需要更新的key，把后台的值通知出去
            ConfigKey[] updateKeys = ConfigKey2.UPDATE_KEYS;
            String key;
            String value;
            for (ConfigKey configKey : updateKeys) {
                key = configKey.name;
                // optString gives an empty string for a missing key, so observers get a call for
                // every update key, present or not.
                value = configJson.optString(key);//后台请求到的数据
                ConfigOnTimeObserver.getInstance().onSupportConfigChange(key, value);

                ConfigOnTimeObserver.getInstance().forwardToFore(key, value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
