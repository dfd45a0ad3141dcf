package com.zaltatro.android.app.userfeedback.history.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The number of replies not yet read in each feedback conversation, by conversation id, kept in
 * the "feedback_unread" preferences where new replies are counted.
 */
public class UnreadCountManager {

    public static final String PREFS = "feedback_unread";

    private static UnreadCountManager instance;

    private final SharedPreferences prefs;

    private UnreadCountManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UnreadCountManager getInstance(Context context) {
        if (instance == null) {
            instance = new UnreadCountManager(context);
        }
        return instance;
    }

    public int getUnreadCount(String sessionId) {
        return prefs.getInt(sessionId, 0);
    }
}
