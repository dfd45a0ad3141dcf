package com.zaltatro.android.useraccount;

/** The main screen's sign-in helper, made on first use (MediaActivity.getUserLoginHelper). */
public class UserLoginHelper {

    /**
     * The user signed in: a sign-in asked for by the fee centre goes back to it; one with no way
     * back shows the main page.
     */
    public void onLoginSuccess(boolean fromMusicFeesCenter, boolean allowBack, int loginMode,
                               com.zaltatro.common.useraccount.utils.UserAccountHelper helper, android.app.Activity activity) {
        if (!fromMusicFeesCenter && !allowBack) {
            com.zaltatro.android.app.NavigationUtils.openMainPage();
        }
    }
}
