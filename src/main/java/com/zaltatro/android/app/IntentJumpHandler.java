package com.zaltatro.android.app;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.framework.service.notification.NotificationHelper;

/**
 * At the main screen's delayed start, the launching intent's jump: an intent from one of the app's
 * notifications opens what the notification shows, as onNewIntent does for later intents.
 */
public class IntentJumpHandler {

    public boolean handle(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return false;
        }
        return NotificationHelper.getInstance().handleIntent(activity, intent);
    }
}
