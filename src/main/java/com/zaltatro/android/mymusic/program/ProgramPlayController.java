package com.zaltatro.android.mymusic.program;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The program (long audio) flags kept across starts: whether the play tip is still to be shown, whether the user
 * agreed to the AI-make terms, and whether the program list is to be refreshed after an install or an upgrade.
 */
public class ProgramPlayController {

    private static volatile ProgramPlayController instance;

    private final SharedPreferences prefs;

    private ProgramPlayController() {
        prefs = KGCommonApplication.getContext().getSharedPreferences("program_play", Context.MODE_PRIVATE);
    }

    public static ProgramPlayController getInstance() {
        if (instance == null) {
            synchronized (ProgramPlayController.class) {
                if (instance == null) {
                    instance = new ProgramPlayController();
                }
            }
        }
        return instance;
    }

    public boolean shouldShowTip() {
        return prefs.getBoolean("show_tip", false);
    }

    public void setShowTip(boolean show) {
        prefs.edit().putBoolean("show_tip", show).apply();
    }

    /** After an upgrade the tip is shown once more. */
    public void setNeedShowTip(boolean need) {
        setShowTip(need);
    }

    public boolean isAgreed() {
        return prefs.getBoolean("agreed", false);
    }

    public void setAgreed(boolean agreed) {
        prefs.edit().putBoolean("agreed", agreed).apply();
    }

    /** A new install has no program history: the list is loaded fresh and the tip shown. */
    public void setNewInstall(boolean newInstall) {
        prefs.edit().putBoolean("new_install", newInstall).apply();
        if (newInstall) {
            setNeedRefresh(true);
            setShowTip(true);
        }
    }

    public void setNeedRefresh(boolean need) {
        prefs.edit().putBoolean("need_refresh", need).apply();
    }
}
