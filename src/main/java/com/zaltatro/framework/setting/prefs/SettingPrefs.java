/*
 * A lazily created singleton in which each getter or setter fetches the private "setting" store
 * from the application context and reads or writes one key. Setters use apply, so writes reach
 * disk asynchronously. Defaults apply until a setter stores a value: tab 0, baby sex 0, and true
 * for the first-launch, new-user guide and collection guide flags.
 */
package com.zaltatro.framework.setting.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The settings the child main page keeps: its current tab, the first-launch and guide flags and the
 * baby's profile. Kept in the "setting" store under the keys that the other setting stores use.
 */
public class SettingPrefs {
    private static final String STORE = "setting";
    private static final String CURRENT_TAB = "child_current_tab";
    private static final String FIRST_LAUNCH = "child_first_launch";
    private static final String NEW_USER_GUIDE = "new_user_guide_enabled";
    private static final String SHOW_COLLECTION_GUIDE = "show_collection_guide";
    private static final String BABY_ID = "baby_id";
    private static final String BABY_SEX = "baby_sex";
    private static final String BABY_NICKNAME = "baby_nickname";

    private static volatile SettingPrefs instance;

    public static SettingPrefs getInstance() {
        // Double-checked locking: because the field is volatile, a fully built instance is visible
        // to threads that skip the lock.
        if (instance == null) {
            synchronized (SettingPrefs.class) {
                if (instance == null) {
                    instance = new SettingPrefs();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public int getCurrentTab() {
        return prefs().getInt(CURRENT_TAB, 0);
    }

    public void setCurrentTab(int tab) {
        prefs().edit().putInt(CURRENT_TAB, tab).apply();
    }

    public boolean isFirstLaunch() {
        return prefs().getBoolean(FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        prefs().edit().putBoolean(FIRST_LAUNCH, firstLaunch).apply();
    }

    /**
     * This class only reads this flag and has no setter for it, so it stays true unless another
     * writer stores false under this key.
     */
    public boolean isNewUserGuideEnabled() {
        return prefs().getBoolean(NEW_USER_GUIDE, true);
    }

    /** The collection guide shows until it has been dismissed once. */
    public boolean shouldShowCollectionGuide() {
        return prefs().getBoolean(SHOW_COLLECTION_GUIDE, true);
    }

    public void setShowCollectionGuide(boolean show) {
        prefs().edit().putBoolean(SHOW_COLLECTION_GUIDE, show).apply();
    }

    public int getBabySex() {
        return prefs().getInt(BABY_SEX, 0);
    }

    public void setBabySex(int sex) {
        prefs().edit().putInt(BABY_SEX, sex).apply();
    }

    /**
     * The baby id and nickname are only written here; this class has no getter for either.
     */
    public void setBabyId(int id) {
        prefs().edit().putInt(BABY_ID, id).apply();
    }

    public void setBabyNickname(String nickname) {
        prefs().edit().putString(BABY_NICKNAME, nickname).apply();
    }
}
