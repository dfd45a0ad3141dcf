package com.zaltatro.android.app;

import android.content.Context;
import android.content.Intent;

/** Opens the app's main screen (MediaActivity, by name) from outside it, such as the lock screen. */
public class MainEntryHelper {
    static final String MAIN_ACTIVITY = "com.zaltatro.android.app.MediaActivity";

    public static void openMainPage(Context context) {
        Intent intent = new Intent().setClassName(context, MAIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }
}
