package com.zaltatro.android.app;

import android.app.Application;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.crash.CrashReporter;

/**
 * What every process of the app sets up as it starts, whichever side it is: the crash reporter,
 * and whether it is a background process (any but the UI one).
 */
public class ProcessInitializer {

    public static void init(Application application, boolean foreProcess) {
        CrashReporter.getInstance(application);
        CrashReporter.init();
        EnvManager.setBackgroundProcess(!foreProcess);
    }
}
