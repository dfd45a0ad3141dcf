/*
 * Manages the ordered entries of a customizable home page and their visibility, persisted in
 * SettingPrefs as "name-visible" pairs joined by commas. loadConfig takes the stored string or the
 * default, has normalizeConfig add or remove the run-mode entry according to remote config, saves
 * the result and caches it in currentConfig; parseItems and serializeItems convert between that
 * string and ConfigItem lists. Separately, setItemVisible records live per-entry visibility and
 * toggles an empty-state view, and sendStatistics reports the visible entries as index codes for
 * logged-in users.
 */
package com.zaltatro.framework.setting.store;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.app.config.AppApiKeys;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ScreenUtils2;
import com.zaltatro.framework.statistics.easytrace.TraceTask;
import com.zaltatro.ktv.framework.common.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义配置管理器
 */
public class MineConfigManager {

    private static String TAG = "DefineMineConfig";

    /**
     * Static fields initialize in textual order, so defaultConfig exists before currentConfig runs
     * loadConfig, which falls back to it; moving this below currentConfig would make that fallback
     * null.
     */
    public static final String defaultConfig = getDefaultConfig();

    private static volatile ArrayList<String> itemNames;

    private static volatile HashMap<String, Boolean> itemVisibility = new HashMap<>();

    /**
     * Loading at class initialization also writes the normalized string back to SettingPrefs
     * through normalizeConfig.
     */
    private static volatile String currentConfig = loadConfig();

    @SuppressLint("StaticFieldLeak")
    private static volatile View emptyImageView;

    /**
     * Every entry is visible; the run-mode entry is added second only while isRunModeEnabled
     * returns true.
     */
    private static ArrayList<ConfigItem> defaultItems() {
        ArrayList<ConfigItem> defaultItems = new ArrayList<>();
        defaultItems.add(new ConfigItem("作品管理", true));
        if (isRunModeEnabled()) {
            defaultItems.add(new ConfigItem("跑步听歌", true));
        }
        defaultItems.add(new ConfigItem("音乐圈", true));
        defaultItems.add(new ConfigItem("视频圈", true));
        defaultItems.add(new ConfigItem("K歌圈", true));
        defaultItems.add(new ConfigItem("酷群", true));
        defaultItems.add(new ConfigItem("自建歌单", true));
        defaultItems.add(new ConfigItem("收藏歌单", true));
        defaultItems.add(new ConfigItem("收藏电台", true));
        defaultItems.add(new ConfigItem("已购音乐", true));
        defaultItems.add(new ConfigItem("推广", true));
        return defaultItems;
    }

    /**
     * 获取默认设置字符串
     * The String format is: itemName-itemVisible,itemName-itemVisible,itemName-itemVisible model.
     *
     * @return String
     */
    public static String getDefaultConfig() {
        String config = serializeItems(defaultItems());
        if (KGLog.isDebug) {
            KGLog.debug(TAG, "getDMDefaultString(): " + config);
        }

        return config;
    }

    /**
     * 获取我的首页设置字符串
     * The String format is: itemName-itemVisible,itemName-itemVisible,itemName-itemVisible model.
     */
    public static String loadConfig() {
        String config = SettingPrefs.getInstance().getDefineMineConfig();
        // Only null falls back here; an empty stored string reaches parseItems, which also returns
        // the defaults.
        if (config == null) { // 使用默认设置
            config = defaultConfig;
        }

        config = normalizeConfig(config);

        if (KGLog.isDebug) {
            KGLog.debug(TAG, "getDMConfigString(): " + config);
        }

        setCurrentConfig(config);
        return config;
    }

    private static String normalizeConfig(String configString) {
        if (KGLog.isDebug) {
            KGLog.info(TAG, "checkItemConfig " + configString);
        }
        ArrayList<ConfigItem> items = parseItems(configString);
        List<ConfigItem> removeItems = new ArrayList<>();
        // Counts as present only when the works entry is the first item.
        boolean hasWorks = !CollectionUtil.isEmpty((Collection<?>) items) && "作品管理".equals(items.get(0).name);
        boolean hasSport = false;
        for (ConfigItem item : items) {
            switch (item.name) {
                case "跑步听歌":
                    hasSport = true;
                    // Every run-mode entry found is removed while run mode is off, duplicates
                    // included.
                    if (!isRunModeEnabled()) {
                        if (KGLog.isDebug) {
                            KGLog.info(TAG, "checkItemConfig DM_RUNMODE remove");
                        }
                        removeItems.add(item);
                    }
                    break;
            }
        }
        if (removeItems.size() > 0) {
            items.removeAll(removeItems);
        }
        // Inserted after a leading works entry, otherwise at the front; e.g. "作品管理-true,音乐圈-false"
        // with run mode on becomes "作品管理-true,跑步听歌-true,音乐圈-false".
        if (!hasSport && isRunModeEnabled()) {
            if (KGLog.isDebug) {
                KGLog.info(TAG, "checkItemConfig DM_RUNMODE add");
            }

            if (!hasWorks) {
                items.add(0, new ConfigItem("跑步听歌", true));
            } else {
                if (items.size() >= 1) {
                    items.add(1, new ConfigItem("跑步听歌", true));
                } else {
                    items.add(0, new ConfigItem("跑步听歌", true));
                }
            }
        }

        String result = serializeItems(items);
        // Each normalization persists its result, so every load rewrites the stored value.
        saveConfig(result);
        if (KGLog.isDebug) {
            KGLog.info(TAG, "result list " + result);
        }
        return result;
    }

    private static boolean isRunModeEnabled() {
        // The value is comma-separated and its second field "1" enables run mode: "a,1" gives
        // true, "a,0" gives false, and a missing, empty or single-field value gives true.
        String value = com.zaltatro.common.config.ConfigManager.getInstance()
                .getConfigValue(AppApiKeys.RUN_MODE_CONFIG);
        if (!TextUtils.isEmpty(value)) {
            String[] s = value.split(",");
            if (s.length > 1) {
                return "1".equals(s[1]);
            }
        }
        return true;
    }

    /**
     * 保存我的首页设置字符串
     * The String format is: itemName-itemVisible,itemName-itemVisible,itemName-itemVisible model.
     */
    public static void saveConfig(String dmString) {
        if (KGLog.isDebug) {
            KGLog.debug(TAG, "setDMConfigString(): " + dmString);
        }

        SettingPrefs.getInstance().setDefineMineConfig(dmString);
    }

    /**
     * 序列化ItemString
     */
    public static String serializeItems(ArrayList<ConfigItem> beanList) {
        StringBuilder builder = new StringBuilder();
        if (ScreenUtils2.isNotEmpty(beanList)) {
            for (ConfigItem bean : beanList) {
                // Booleans are written as "true" or "false" to match Boolean.valueOf in
                // parseItems; names must not contain "," or "-", since parseItems splits on them.
                builder.append(builder.length() > 0 ? "," : "").append(bean.name).append("-").append(bean.visible);
            }
        }

        String itemString = builder.toString();
        if (KGLog.isDebug) {
            KGLog.debug(TAG, "getDMStringFromList(): " + itemString);
        }

        return itemString;
    }

    public static ArrayList<ConfigItem> parseItems(String itemStr) {
        if (TextUtils.isEmpty(itemStr)) {
            // Null or empty input gives the defaults; pieces that do not split into exactly two
            // parts are skipped, and if none remain the defaults are returned as well.
            return defaultItems();
        }
        try {
            ArrayList<ConfigItem> beanList = new ArrayList<>();
            String[] strList = itemStr.split(",");
            if (strList.length > 0) {
                for (String s : strList) {
                    String[] pair = s.split("-");
                    if (pair.length == 2) {
                        // Boolean.valueOf yields true only for "true" in any letter case, so any
                        // other text is read as hidden.
                        beanList.add(new ConfigItem(pair[0], Boolean.valueOf(pair[1])));
                    }
                }
                if (beanList.size() > 0) {
                    return beanList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultItems();
    }

    /**
     * 获取当前自定义设置
     */
    public static String getCurrentConfig() {
        if (KGLog.isDebug) {
            KGLog.debug(TAG, "getCURDEFINEMINESTING(): " + currentConfig);
        }
        return currentConfig;
    }

    /**
     * 设置当前自定义设置
     */
    public static void setCurrentConfig(String config) {
        if (KGLog.isDebug) {
            KGLog.debug(TAG, "setCURDEFINEMINESTING(): " + config);
        }

        // Only updates the in-memory copy; saveConfig is what persists.
        MineConfigManager.currentConfig = config;
    }

    /***
     * 设置我的首页ItemVisible
     */
    public static void setItemVisible(final String itemName, final boolean visible) {
        if (KGLog.isDebug) {
            KGLog.debug(TAG, "setDMItemVisible() itemname: " + itemName + ", visible: " + visible);
        }

        itemVisibility.put(itemName, visible);
        updateEmptyImage();
    }

    /**
     * 检查所有的Item是否为不可见，如果是则显示空状态图片View
     */
    private static void updateEmptyImage() {
        // Stays true when itemNames is null or empty or none of its names maps to true; names
        // absent from the map count as hidden.
        boolean showEmpty = true;
        if (ScreenUtils2.isNotEmpty(itemNames)) {
            for (String itemName : itemNames) {
                if (TextUtils.isEmpty(itemName)) {
                    continue;
                }

                Boolean visible = itemVisibility.get(itemName);
                if (visible != null && visible) {
                    showEmpty = false;
                    break;
                }
            }
        }

        if (KGLog.isDebug) {
            KGLog.debug(TAG, "checkShowDMEmptyImage(): " + showEmpty);
        }

        // With no view registered the result is only computed and logged.
        if (emptyImageView != null) {
            emptyImageView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        }
    }

    /***
     * 统计我的首页自定义数据
     */
    public static void sendStatistics() {
        boolean isLogin = UserEnvironment.isLogin();
        if (KGLog.isDebug) {
            KGLog.debug(TAG, "sendBIDefineMineConfig(): isLogin: " + isLogin);
        }

        if (!isLogin) {
            return;
        }

        TraceTask event = new TraceTask(14132, "我的首页", "统计", "自定义入口");

        // "1" whenever the current string differs from the default string at all, including order
        // and visibility.
        String defineBool = getCurrentConfig().equals(defaultConfig) ? "0" : "1";

        StringBuilder itemReturn = new StringBuilder();
        // Each name maps to a fixed code; e.g. visible 音乐圈 and K歌圈 give "0,2", and a visible name
        // without a code appends "null".
        HashMap<String, Integer> statArrays = new HashMap<>();
        statArrays.put("音乐圈", 0);
        statArrays.put("视频圈", 1);
        statArrays.put("K歌圈", 2);
        statArrays.put("已购音乐", 3);
        statArrays.put("作品管理", 4);
        statArrays.put("酷群", 5);
        statArrays.put("自建歌单", 6);
        statArrays.put("收藏歌单", 7);
        statArrays.put("推广", 8);
        statArrays.put("收藏电台", 9);
        statArrays.put("跑步听歌", 10);
        ArrayList<ConfigItem> items = parseItems(getCurrentConfig());
        for (ConfigItem itemBean : items) {
            if (itemBean.visible) {
                itemReturn.append(itemReturn.length() > 0 ? "," : "").append(statArrays.get(itemBean.name));
            }
        }

        com.zaltatro.common.statistics.sender.StatisticsSender.send(new com.zaltatro.common.statistics.task.trace.TraceStatisticsTask(KGCommonApplication.getContext(), event)
                .setSvar1(defineBool)
                .setSvar2(itemReturn.toString()));
    }

    /**
     * Does not override equals, so removeAll in normalizeConfig matches by identity and removes
     * exactly the objects collected there.
     */
    public static class ConfigItem {
        public String name;
        public boolean visible;

        public ConfigItem(String name, boolean visible) {
            this.name = name;
            this.visible = visible;
        }

        @Override
        public String toString() {
            return "{" + name + ", " + visible + "}";
        }
    }

}
