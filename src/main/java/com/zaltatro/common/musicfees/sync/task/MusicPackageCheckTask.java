package com.zaltatro.common.musicfees.sync.task;

import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.vip.musicpackage.request.MusicPackageStateRequest;

/** Checks the user's music package with the server again, in the background. */
public class MusicPackageCheckTask {

    public void execute() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                new MusicPackageStateRequest().request();
            }
        });
    }
}
