package com.zaltatro.android.app;

import android.content.Intent;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;

/**
 * Once the playback service is ready at the main screen's start, the screen's playing bar reads
 * the service's queue: it asks for the queue refresh (update_queue) that the main screen handles.
 */
public class PostServiceInitTask {

    public void execute() {
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.update_queue")
                .setPackage(KGCommonApplication.getAppPackageName()));
    }
}
