package com.zaltatro.android.app.userfeedback.history.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.android.app.userfeedback.history.manager.UnreadCountManager;
import com.zaltatro.common.app.KGCommonApplication;

/**
 * The user's feedback conversations: a reply that arrives by push counts as unread in its
 * conversation until the conversation is opened.
 */
public class FeedbackHistoryManager {

    private static FeedbackHistoryManager instance;

    private final SharedPreferences unread;

    private FeedbackHistoryManager(Context context) {
        unread = context.getApplicationContext().getSharedPreferences(UnreadCountManager.PREFS, Context.MODE_PRIVATE);
    }

    /** @param context any context of the app; null uses the app's own */
    public static synchronized FeedbackHistoryManager getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackHistoryManager(context != null ? context : KGCommonApplication.getContext());
        }
        return instance;
    }

    /** A reply came in the conversation with this id. */
    public void onFeedbackMessage(int fid) {
        String key = String.valueOf(fid);
        unread.edit().putInt(key, unread.getInt(key, 0) + 1).apply();
    }
}
