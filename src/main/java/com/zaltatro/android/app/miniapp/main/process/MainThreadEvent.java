package com.zaltatro.android.app.miniapp.main.process;

import android.os.IBinder;

/** The host process is reachable again (ForeRelinkService): its messenger's binder. */
public class MainThreadEvent {

    public final IBinder hostBinder;

    public MainThreadEvent(IBinder hostBinder) {
        this.hostBinder = hostBinder;
    }
}
