package com.zaltatro.android.mymusic.playlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.trace.event.EasyTraceEvent;
import com.zaltatro.framework.statistics.easytrace.EasyTraceConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mini-apps of the "mine" page: the ones the user opened last (newest first, each once), which the page lists,
 * and how long a launch took.
 */
public class MineMiniAppUtils {

    private static final String PREFS = "mine_mini_app";
    private static final String KEY_RECENT = "recent";
    private static final int MAX_RECENT = 20;

    private static final MineMiniAppUtils INSTANCE = new MineMiniAppUtils();

    public static MineMiniAppUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether this system runs what needs the given SDK level. */
    public boolean isSupported(int sdkLevel) {
        return Build.VERSION.SDK_INT >= sdkLevel;
    }

    /** Whether the mine page keeps its list of mini-apps (it needs the mini-app engine's system level). */
    public boolean isMineMiniApp() {
        return isSupported(Build.VERSION_CODES.LOLLIPOP);
    }

    /** Whether mini-apps can be opened from here. */
    public boolean isAvailable() {
        return isMineMiniApp();
    }

    /** Puts the mini-app first in the mine page's list. */
    public synchronized void recordOpen(String pid, String name, String iconUrl) {
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        JSONArray recent = new JSONArray();
        try {
            JSONObject first = new JSONObject();
            first.put("pid", pid);
            first.put("name", name);
            first.put("icon", iconUrl);
            recent.put(first);
            JSONArray old = new JSONArray(prefs().getString(KEY_RECENT, "[]"));
            for (int i = 0; i < old.length() && recent.length() < MAX_RECENT; i++) {
                JSONObject item = old.optJSONObject(i);
                if (item != null && !pid.equals(item.optString("pid"))) {
                    recent.put(item);
                }
            }
        } catch (JSONException e) {
            // a broken list starts again from this mini-app
        }
        prefs().edit().putString(KEY_RECENT, recent.toString()).apply();
    }

    /** Reports how long a launch took (ms), as the mini-app open event's launch duration. */
    public void reportLaunchDuration(long duration) {
        StatisticsReporter.report(new EasyTraceEvent(KGCommonApplication.getContext(), EasyTraceConstants.MINI_APP_OPEN)
                .setSvar1("launch_duration").setIvar1(String.valueOf(duration)));
    }
}
