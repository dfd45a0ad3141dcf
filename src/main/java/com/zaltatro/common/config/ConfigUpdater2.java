/*
 * Fetches remote configuration, merges it into the stored JSON config, writes a reduced mini copy,
 * then reloads both managers' caches and announces the change. execute drives the flow: fetch with
 * the stored cursor, saveConfig to merge and persist, cache reloads and KPI reports, then a global
 * event and a sticky EventBus event. Subclasses supply updateCacheAndNotify, which saveConfig
 * calls after merging and before writing files. An exception in the main path triggers one retry
 * with the fetch flag set to false, guarded by a user check. saveConfig does blocking file I/O and
 * belongs off the main thread.
 */
package com.zaltatro.common.config;

import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.config.entity.ConfigResult;
import com.zaltatro.common.config.request.ConfigRequest;
import com.zaltatro.common.datacollect.startup.StartupKpiReporter;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.ipc.core.globalevent.GlobalEventManager;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement updateCacheAndNotify; execute is the public entry point that runs the
 * whole update.
 */
public abstract class ConfigUpdater2 {


    public void execute() {

        try {
            StartupKpiReporter.getInstance().reportConfigSent("begin excute", "", "");
            //更新配置，然后更新缓存并通知变化
            ConfigResult response = new ConfigRequest().fetch(ConfigManager.getInstance().getInt(ConfigKey2.CURSOR_ID, 0), true);
            if (KGLog.DEBUG) {
                KGLog.debug("KGConfigUpdater", "update:" + response);
            }

            StartupKpiReporter.getInstance().reportConfigSent("finish requestUpdate", response == null ? "null" : "" + response.cursorId, "");

            // A null response short-circuits to false, so saveConfig is never called and no events
            // are sent.
            boolean saveResult = response != null && saveConfig(response.cursorId, response.configs);
            if (saveResult) {
                StartupKpiReporter.getInstance().reportConfigSent("update before update cache", "" + response.cursorId, "" + ConfigManager.getInstance().getInt(ConfigKey2.UPDATE_STATUS));
                // Both caches are reloaded only after saveConfig has reported that both files were
                // written.
                ConfigManager.getInstance().updateCache();
                MiniConfigManager.getInstance().updateCache();//refleshUpdate
                StartupKpiReporter.getInstance().reportConfigSent("update after update cache", "" + response.cursorId, "" + ConfigManager.getInstance().getInt(ConfigKey2.UPDATE_STATUS));

                // UPDATE_STATUS is read after the reload; 1 sends the success report, 0 sends the
                // failure report, and any other value sends neither.
                if (ConfigManager.getInstance().getInt(ConfigKey2.UPDATE_STATUS) == 1) {
                    StartupKpiReporter.getInstance().reportConfigSent("update success", "" + ConfigManager.getInstance().getInt(ConfigKey2.CURSOR_ID), "" + ConfigManager.getInstance().getInt(ConfigKey2.UPDATE_STATUS));
                } else if (ConfigManager.getInstance().getInt(ConfigKey2.UPDATE_STATUS) == 0) {
                    StartupKpiReporter.getInstance().reportConfigSent("update fail", "" + ConfigManager.getInstance().getInt(ConfigKey2.CURSOR_ID), "" + ConfigManager.getInstance().getInt(ConfigKey2.UPDATE_STATUS));
                }


                // Listeners are told only after the caches are reloaded; the sticky post keeps the
                // event for EventBus subscribers that register later.
                GlobalEventManager.getInstance().notifyConfigUpdated();
                EventBus.getDefault().postSticky(new ConfigUpdatedEvent());

                if (KGLog.DEBUG) {
                    KGLog.debug("KGConfigUpdater", "KGConfigUpdater.execute.saveConfig.success");
                }
            } else {
                if (KGLog.DEBUG) {
                    KGLog.debug("KGConfigUpdater", "KGConfigUpdater.execute.saveConfig.fail");
                }
            }

        } catch (Exception e) {
            StartupKpiReporter.getInstance().reportConfigSent("has exception", Log.getStackTraceString(e), "");
            KGLog.error(e);
            try {
                // The retry runs only when this user check passes; otherwise the original
                // exception is only reported and logged.
                if (UnicomHelper.isUnicomUser()) {
                    StartupKpiReporter.getInstance().reportConfigSent("begin excute in exception", "", "");


                    //更新配置，然后更新缓存并通知变化
                    ConfigResult response = new ConfigRequest().fetch(ConfigManager.getInstance().getInt(ConfigKey2.CURSOR_ID, 0), false);
                    if (KGLog.DEBUG) {
                        KGLog.debug("KGConfigUpdater", "update:" + response);
                    }

                    StartupKpiReporter.getInstance().reportConfigSent("finish requestUpdate in exception", "" + response.cursorId, "");

                boolean saveResult = saveConfig(response.cursorId, response.configs);
                if (saveResult) {
                    StartupKpiReporter.getInstance().reportConfigSent("update before update cache  in exception", "" + response.cursorId, "" + ConfigManager.getInstance().getInt(ConfigKey2.UPDATE_STATUS));
                    ConfigManager.getInstance().updateCache();
                    MiniConfigManager.getInstance().updateCache();//refleshUpdate
                    StartupKpiReporter.getInstance().reportConfigSent("update after update cache  in exception", "" + response.cursorId, "" + ConfigManager.getInstance().getInt(ConfigKey2.UPDATE_STATUS));

                    if (ConfigManager.getInstance().getInt(ConfigKey2.UPDATE_STATUS) == 1) {
                        StartupKpiReporter.getInstance().reportConfigSent("update success in exception", "" + ConfigManager.getInstance().getInt(ConfigKey2.CURSOR_ID), "" + ConfigManager.getInstance().getInt(ConfigKey2.UPDATE_STATUS));
                    } else if (ConfigManager.getInstance().getInt(ConfigKey2.UPDATE_STATUS) == 0) {
                        StartupKpiReporter.getInstance().reportConfigSent("update fail in exception", "" + ConfigManager.getInstance().getInt(ConfigKey2.CURSOR_ID), "" + ConfigManager.getInstance().getInt(ConfigKey2.UPDATE_STATUS));
                    }


                    GlobalEventManager.getInstance().notifyConfigUpdated();
                    EventBus.getDefault().postSticky(new ConfigUpdatedEvent());

                    if (KGLog.DEBUG) {
                        KGLog.debug("KGConfigUpdater", "KGConfigUpdater.execute.saveConfig.success");
                    }
                } else {
                    if (KGLog.DEBUG) {
                        KGLog.debug("KGConfigUpdater", "KGConfigUpdater.execute.saveConfig.fail");
                    }
                }
            }
            } catch (Exception e1) {
                e1.printStackTrace();
                StartupKpiReporter.getInstance().reportConfigSent("has exception", Log.getStackTraceString(e1), "");
            }

        }

    }

    //保存配置，写入配置文件(调用本方法需要在后台线程)
    private boolean saveConfig(int cursorId, List<String> newConfigs) {
        // Returns true only when both the mini file and the whole file were written; any exception
        // is logged and yields false.
        boolean ret = false;
        try {
            //避免返回最上次的数据
            if (cursorId < ConfigManager.getInstance().getInt(ConfigKey2.CURSOR_ID)) {
                return ret;
            }

            File configFile = ConfigManager.getInstance().getConfigFile();
            File tempConfigFile = ConfigManager.getInstance().getTempConfigFile();

            File miniConfigFile = MiniConfigManager.getInstance().getConfigFile();
            File miniTempConfigFile = MiniConfigManager.getInstance().getTempConfigFile();

            // Leftover temp files from an earlier run are deleted before the new writes.
            if (tempConfigFile != null && tempConfigFile.exists()) {
                FileHelper.deleteFile(tempConfigFile);
            }
            if (miniTempConfigFile != null && miniTempConfigFile.exists()) {
                FileHelper.deleteFile(miniTempConfigFile);
            }

            String oldConfigText = null;
            if (configFile != null && configFile.exists()) {//不为空则获取
                StringBuilder stringBuilder = new StringBuilder();
                BufferedReader br = null;
                try {
                    br = new BufferedReader(new FileReader(configFile));
                    // Lines are joined with no separator, which keeps the JSON valid because
                    // newlines are only whitespace between tokens.
                    do {
                        String line = br.readLine();
                        if (line != null) {
                            stringBuilder.append(line);
                        }
                        if (line == null) {
                            break;
                        }
                    } while (true);
                } finally {
                    if (br != null) {
                        br.close();
                    }
                }
                oldConfigText = stringBuilder.toString();
            }
            // A missing or empty config file starts the merge from an empty object.
            if (TextUtils.isEmpty(oldConfigText)) {
                oldConfigText = "{}";
            }

            JSONObject oldConfig = new JSONObject(oldConfigText);
            JSONObject newConfig;
            // Each fragment's keys overwrite earlier values, so later fragments win: old {"a":1}
            // with fragments {"a":2} and {"b":3} becomes {"a":2,"b":3}. Keys that no fragment
            // mentions keep their old values.
            for (String str : newConfigs) {
                newConfig = new JSONObject(str);
                Iterator<String> it = newConfig.keys();
                while (it.hasNext()) {
                    String newKey = it.next();
                    Object newValue = newConfig.get(newKey);
                    oldConfig.put(newKey, newValue);
                }
            }

            // Cursor and channel are put last, so they override any keys of the same name that
            // came from the server.
            oldConfig.put(ConfigKey2.CURSOR_ID.name, cursorId);
            oldConfig.put(ConfigKey2.CHANNEL.name, DisplayUtils.getChannelId(KGCommonApplication.getContext()));

            // The subclass hook runs on the merged config before either file is written, so
            // observers get the values even if a write then fails.
            updateCacheAndNotify(oldConfig);

            //mini存储数据
            JSONObject miniOldConfig = filterMiniConfig(oldConfig);//解析过滤mini数据
            // The mini file is written first; the whole file is still attempted when the mini
            // rename fails, but not when the mini write throws.
            boolean saveMiniResult = writeConfigFile(miniOldConfig, miniTempConfigFile, miniConfigFile);
            StartupKpiReporter.getInstance().reportConfigSent("save miniResult", "" + cursorId, "" + saveMiniResult);

            //all存储数据
            boolean savewholeResult = writeConfigFile(oldConfig, tempConfigFile, configFile);
            StartupKpiReporter.getInstance().reportConfigSent("saved WholeResult", "" + cursorId, "" + savewholeResult);

            if (saveMiniResult && savewholeResult) {
                ret = true;
            }

        } catch (Exception e) {
            KGLog.error(e);
        }
        return ret;
    }

    //只保留mini配置的key，以及cursorId和渠道
    private static JSONObject filterMiniConfig(JSONObject config) throws JSONException {
        // Copies only the mini keys present in the config, so an absent key stays absent; a null
        // key array leaves just cursor and channel.
        JSONObject miniConfig = new JSONObject();
        ConfigKey[] miniKeys = ConfigKey2.MiniKeys.KEYS;
        if (miniKeys != null) {
            for (ConfigKey configKey : miniKeys) {
                String key = configKey.name;
                if (config.has(key)) {
                    miniConfig.put(key, config.opt(key));
                }
            }
        }
        miniConfig.put(ConfigKey2.CURSOR_ID.name, config.opt(ConfigKey2.CURSOR_ID.name));
        miniConfig.put(ConfigKey2.CHANNEL.name, config.opt(ConfigKey2.CHANNEL.name));
        return miniConfig;
    }

    //先写入临时文件，再重命名为正式文件
    private static boolean writeConfigFile(JSONObject config, File tempFile, File targetFile) throws Exception {
        // Writes the JSON as one line to tempFile, then renames it onto targetFile. Write errors
        // propagate to saveConfig, which turns them into false.
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(tempFile));
            writer.write(config.toString());
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
        if (tempFile.renameTo(targetFile)) {
            return true;
        }
        // File.renameTo can fail when the target already exists, so the target is deleted and the
        // rename tried once more; that second result is returned.
        if (targetFile != null && targetFile.exists()) {
            FileHelper.deleteFile(targetFile);
        }
        return tempFile.renameTo(targetFile);
    }

    /**
     * Called by saveConfig with the merged config, on the thread running execute, before either
     * file is written.
     */
    abstract void updateCacheAndNotify(JSONObject newConfig);

}
