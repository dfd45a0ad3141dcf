/*
 * A lazily created singleton over one private preferences file that keeps the home entrance list
 * as Gson JSON, plus three integers: the list version, the default tab and that tab's version.
 * Each save applies its own edit asynchronously, so a list and its version are two separate
 * writes. Integers never saved read back as 0.
 */
package com.zaltatro.ktv.android.main.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.dto.sing.main.HomeFunEntrance;

import java.util.List;

/**
 * The karaoke home page's entrances as last received, with the list's version, the default tab and
 * that tab's version, kept in preferences so that the page shows them before the server answers.
 */
public class FunEntranceCache {
    private static final String NAME = "ktv_fun_entrance";
    private static final String KEY_ENTRANCES = "entrances";
    private static final String KEY_VERSION = "version";
    private static final String KEY_DEFAULT_TAB = "default_tab";
    private static final String KEY_DEFAULT_TAB_VERSION = "default_tab_version";

    private static volatile FunEntranceCache instance;

    private final SharedPreferences preferences;

    private FunEntranceCache(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation on the volatile field, built from the application context rather
     * than a caller's.
     */
    public static FunEntranceCache getInstance() {
        if (instance == null) {
            synchronized (FunEntranceCache.class) {
                if (instance == null) {
                    instance = new FunEntranceCache(KGCommonApplication.getContext());
                }
            }
        }
        return instance;
    }

    /** The saved entrances, or null when none were saved. */
    public List<HomeFunEntrance> getEntrances() {
        // The TypeToken keeps the element type, so the JSON decodes to HomeFunEntrance objects
        // rather than generic maps; a malformed string makes fromJson throw.
        String json = preferences.getString(KEY_ENTRANCES, null);
        return json == null ? null : new Gson().<List<HomeFunEntrance>>fromJson(json,
                new TypeToken<List<HomeFunEntrance>>() { }.getType());
    }

    public void saveEntrances(List<HomeFunEntrance> entrances) {
        // A null list is written as the JSON text null, which getEntrances reads back as null.
        preferences.edit().putString(KEY_ENTRANCES, new Gson().toJson(entrances)).apply();
    }

    public int getVersion() {
        return preferences.getInt(KEY_VERSION, 0);
    }

    public void saveVersion(int version) {
        preferences.edit().putInt(KEY_VERSION, version).apply();
    }

    public int getDefaultTabVersion() {
        return preferences.getInt(KEY_DEFAULT_TAB_VERSION, 0);
    }

    public void saveDefaultTabVersion(int version) {
        preferences.edit().putInt(KEY_DEFAULT_TAB_VERSION, version).apply();
    }

    public void saveDefaultTab(int defaultTab) {
        preferences.edit().putInt(KEY_DEFAULT_TAB, defaultTab).apply();
    }
}
