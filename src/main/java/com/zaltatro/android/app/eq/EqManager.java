package com.zaltatro.android.app.eq;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The sound effects as the pages see them: names of the EQ, DJ, player and hardware effects for
 * traces and shares, switching the EQ mode in the playback service, and the name of the effect in
 * use that every play trace carries. That name is read from the service once and kept until an
 * effect changes here or the host page stops, where effects may have been changed elsewhere.
 */
public class EqManager {
    private static String currentEffect;

    /** The folder of the downloaded effects' pictures and data. */
    public static final String RESOURCE_DIR = com.zaltatro.common.constant.KugouPaths.kugouDataDir + "/eq/";

    /** The same folder, under the name the panorama page gives it. */
    public static final String RES_DIR = RESOURCE_DIR;
    /** The songs' beats files, one folder per song hash. */
    public static final String BEATS_DIR = RESOURCE_DIR + "beats/";

    public static String getEqModeName(int mode) {
        return "EQ " + mode;
    }

    public static String getDjModeName(int mode) {
        return "DJ " + mode;
    }

    public static String getPlayerEffectName(int id) {
        return "player effect " + id;
    }

    public static String getHardwareEffectName(int id) {
        return "hardware effect " + id;
    }

    /** Keeps the automatic EQ's setting (PlayerConfig's autoEqSetting). */
    public static void setAutoEqSetting(int setting) {
        com.zaltatro.common.config.PlayerConfig.getInstance().setAutoEqSetting(setting);
    }

    /** Turns the EQ on in the given mode. */
    public static void setEqMode(int mode) {
        PlaybackServiceUtil.setEqMode(mode);
        PlaybackServiceUtil.setEqEnabled(true);
        synchronized (EqManager.class) {
            currentEffect = null;
        }
    }

    /** The effect in use: the EQ's mode, else the DJ effect's, else empty. */
    public static synchronized String getCurrentEffect() {
        if (currentEffect == null) {
            if (PlaybackServiceUtil.isEqEnabled()) {
                currentEffect = getEqModeName(PlaybackServiceUtil.getEqMode());
            } else if (PlaybackServiceUtil.isDjEffectEnabled()) {
                currentEffect = getDjModeName(PlaybackServiceUtil.getDjEffectMode());
            } else {
                currentEffect = "";
            }
        }
        return currentEffect;
    }

    public static synchronized void onHostStop() {
        currentEffect = null;
    }

    /** Announces an effect switch (on or off, of which type) to the pages that show effects. */
    public static void post(EqSwitchEvent event) {
        synchronized (EqManager.class) {
            currentEffect = null;
        }
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    private static final ViperParams viperParams = new ViperParams();
    private static final EqSettings settings = new EqSettings();

    /** The Viper effect's parameters; level is its strength (127 the full one). */
    public static class ViperParams {
        public int level = 127;
    }

    /** The EQ's kept settings; level is its strength (127 the full one). */
    public static class EqSettings {
        public int level = 127;
    }

    /** A copy of the Viper parameters in use, to change and hand to applyViperParams. */
    public static synchronized ViperParams getViperParams() {
        ViperParams copy = new ViperParams();
        copy.level = viperParams.level;
        return copy;
    }

    public static synchronized void applyViperParams(ViperParams params) {
        viperParams.level = params.level;
        currentEffect = null;
    }

    /** A copy of the EQ settings, to change and hand to saveSettings. */
    public static synchronized EqSettings getSettings() {
        EqSettings copy = new EqSettings();
        copy.level = settings.level;
        return copy;
    }

    public static synchronized void saveSettings(EqSettings newSettings) {
        settings.level = newSettings.level;
        currentEffect = null;
    }

    /** The main screen is gone: the effect name is read again next time. */
    public static synchronized void release() {
        currentEffect = null;
    }

    // The custom EQ a web page sets: ten band gains, and bass boost, virtualizer and balance, kept
    // between runs; and the effect mode it picks (-2 and -1 the page's own effects, 0 the common one).

    /** Flat: every band at 0. */
    public static final int[] DEFAULT_EQ_PRESET = new int[10];
    static final String PREFS = "eq_custom";

    private static android.content.SharedPreferences prefs() {
        return com.zaltatro.common.app.KGCommonApplication.getContext().getSharedPreferences(PREFS, 0);
    }

    public static int[] getEqValues() {
        int[] gains = new int[DEFAULT_EQ_PRESET.length];
        for (int i = 0; i < gains.length; i++) {
            gains[i] = prefs().getInt("band" + i, DEFAULT_EQ_PRESET[i]);
        }
        return gains;
    }

    /** Bass boost, virtualizer and balance. */
    public static int[] getBvValues() {
        return new int[]{prefs().getInt("bass", 0), prefs().getInt("virtualizer", 0), prefs().getInt("balance", 0)};
    }

    public static void saveBassBoost(android.content.Context context, int value) {
        prefs().edit().putInt("bass", value).apply();
    }

    public static void saveVirtualizer(android.content.Context context, int value) {
        prefs().edit().putInt("virtualizer", value).apply();
    }

    public static void saveVolumeBalance(android.content.Context context, int value) {
        prefs().edit().putInt("balance", value).apply();
    }

    /** The player's EQ returns to flat, before the page's own values apply. */
    public static void resetEq() {
        PlaybackServiceUtil.setEQ(DEFAULT_EQ_PRESET);
    }

    /** The special (DJ) effect goes off before a custom EQ applies. */
    public static void disableSpecialEffect() {
        PlaybackServiceUtil.setDjEffectEnabled(false);
        synchronized (EqManager.class) {
            currentEffect = null;
        }
    }

    /** The effect mode the page picked, kept; the effect name is read again. */
    public static void setEffectMode(int mode) {
        prefs().edit().putInt("effect_mode", mode).apply();
        synchronized (EqManager.class) {
            currentEffect = null;
        }
    }

    /** The EQ modes' names by mode (0 is the EQ off); the lists show modes 1 on. */
    public static final String[] builtinNames = {getEqModeName(0), getEqModeName(1), getEqModeName(2),
            getEqModeName(3), getEqModeName(4)};

    static java.io.File presetDir() {
        return new java.io.File(com.zaltatro.common.app.KGCommonApplication.getContext().getFilesDir(), "eq_presets");
    }

    /** The user's saved EQ presets (a preset file each in the presets folder), by name. */
    public static java.util.ArrayList<com.zaltatro.android.app.eq.entity.EqPreset> getPresets() {
        java.util.ArrayList<com.zaltatro.android.app.eq.entity.EqPreset> presets = new java.util.ArrayList<>();
        java.io.File[] files = presetDir().listFiles();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (java.io.File file : files) {
                com.zaltatro.android.app.eq.entity.EqPreset preset = new com.zaltatro.android.app.eq.entity.EqPreset();
                preset.load(file.getPath());
                presets.add(preset);
            }
        }
        return presets;
    }

    /** The user's presets that the custom entries pick from: the saved presets. */
    public static java.util.ArrayList<com.zaltatro.android.app.eq.entity.EqPreset> getCustomPresets() {
        return getPresets();
    }
}
