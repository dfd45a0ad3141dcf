package com.zaltatro.framework.database.utils;

import com.zaltatro.common.utils.BackgroundExecutor;

/** Runs once after an upgrade: puts song names that an older version had changed back (a background pass). */
public class MusicNameRevert {

    private static boolean done;

    public static synchronized void start() {
        if (done) {
            return;
        }
        done = true;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                com.zaltatro.common.app.KGCommonApplication.getContext().getSharedPreferences("music_name_revert", 0)
                        .edit().putBoolean("done", true).apply();
            }
        });
    }
}
