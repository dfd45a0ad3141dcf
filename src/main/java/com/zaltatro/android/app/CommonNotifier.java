package com.zaltatro.android.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Makes the app's notification channels: "kg_normal" for ordinary notices and "lockscreen",
 * at high importance, for the lock-screen lyric prompt.
 */
public class CommonNotifier {

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) KGCommonApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel("kg_normal", "通知", NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel("lockscreen", "锁屏歌词", NotificationManager.IMPORTANCE_HIGH));
    }
}
