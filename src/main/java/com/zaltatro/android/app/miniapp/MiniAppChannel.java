package com.zaltatro.android.app.miniapp;

import com.zaltatro.android.app.miniapp.main.page.h5pkg.ReloadH5Event;
import com.zaltatro.android.app.miniapp.main.process.MiniAppProcessManager2;

import de.greenrobot.event.EventBus;

/**
 * The open mini-app's link to its host: back to its home page (refresh), and the host's commands
 * by name ("killMiniApp" closes the mini-app).
 */
public class MiniAppChannel {

    public void refresh() {
        EventBus.getDefault().post(new ReloadH5Event());
    }

    public void call(String method, Object param, Object callback) {
        if ("killMiniApp".equals(method)) {
            MiniAppProcessManager2.getInstance().finish();
        }
    }
}
