package com.zaltatro.common;

/**
 * Remembers the id of the user last logged in, kept in the app's settings file.
 */
public class UserIdRecorder {
    private static final UserIdRecorder INSTANCE = new UserIdRecorder();

    public static UserIdRecorder getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        com.zaltatro.common.app.KGCommonApplication.getContext().getSharedPreferences("kg_settings", android.content.Context.MODE_PRIVATE)
                .edit().putString("lastUserId", userId).apply();
    }
}
