package com.zaltatro.android.common.task;

import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.BackgroundExecutor;

/** Fetches the app's config from the server again, off the main thread. */
public class ConfigSyncTask {

    public void execute() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().refresh();
            }
        });
    }
}
