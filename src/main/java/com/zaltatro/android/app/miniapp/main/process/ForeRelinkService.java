/*
 * Each start is a single relink: onStartCommand checks the request and binds, then the connection
 * posts the binder, unbinds and stops the service. A request without the action or the class name,
 * or one whose bind fails, stops the service at once.
 */
package com.zaltatro.android.app.miniapp.main.process;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zaltatro.common.utils.KGLog;

import de.greenrobot.event.EventBus;

/**
 * Started by the mini-app host activity when the host process died ("action_request_connect"):
 * binds the host service that "class_name" names again and hands its binder to the activity
 * (MainThreadEvent), then stops.
 */
public class ForeRelinkService extends Service {

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            EventBus.getDefault().post(new MainThreadEvent(service));
            // The binding is dropped as soon as the binder has been posted, so this service keeps
            // no lasting bind.
            unbindService(this);
            stopSelf();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String className = intent == null ? null : intent.getStringExtra("class_name");
        if (intent != null && "action_request_connect".equals(intent.getAction()) && className != null) {
            // The class is looked up in this app's own package, so class_name must be a fully
            // qualified class name.
            Intent host = new Intent().setClassName(getPackageName(), className);
            // When bindService returns false, the connection is never called, so the service has
            // to stop itself here.
            if (!bindService(host, connection, BIND_AUTO_CREATE)) {
                KGLog.error("kg_miniapp", "relink failed: " + className);
                stopSelf();
            }
        } else {
            stopSelf();
        }
        // START_NOT_STICKY: a killed process doesn't restart this service with a null intent, so a
        // failed relink needs a new start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
