package com.zaltatro.android.app.marketguide;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.KGLog;

/**
 * Decides when the guide to rate the app in the market is due: once, for a logged-in user, after
 * enough listening (each listen-time notice counts one) or when a check is forced. The state is
 * kept per user in preferences and re-read on login, logout and refresh.
 */
public class MarketGuideManager {

    /** Listen-time notices after which the guide is due without a forced check. */
    static final int LISTENS_BEFORE_GUIDE = 5;

    private static final String PREFS = "market_guide";

    private static volatile MarketGuideManager instance;

    private long userId;
    private int listens;
    private boolean shown;

    public static MarketGuideManager getInstance() {
        if (instance == null) {
            synchronized (MarketGuideManager.class) {
                if (instance == null) {
                    MarketGuideManager manager = new MarketGuideManager();
                    manager.refresh();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public void onLogin() {
        refresh();
    }

    public void onLogout() {
        refresh();
    }

    /** Re-reads the current user's state. */
    public synchronized void refresh() {
        userId = EnvironmentHelper.isLoggedIn() ? EnvironmentHelper.getUserId() : 0;
        SharedPreferences prefs = prefs();
        listens = prefs == null ? 0 : prefs.getInt("listens_" + userId, 0);
        shown = prefs != null && prefs.getBoolean("shown_" + userId, false);
    }

    /**
     * Counts one listen notice unless forced, and marks the guide shown when it is due. Returns
     * whether it was due.
     */
    public synchronized boolean checkGuide(boolean force) {
        if (!force) {
            listens++;
        }
        boolean due = userId != 0 && !shown && (force || listens >= LISTENS_BEFORE_GUIDE);
        if (due) {
            shown = true;
            KGLog.d("MarketGuideManager", "market guide due for " + userId);
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt("listens_" + userId, listens).putBoolean("shown_" + userId, shown).apply();
        }
        return due;
    }

    private static SharedPreferences prefs() {
        Context context = KGCommonApplication.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
