package com.zaltatro.android.app.page;

import com.zaltatro.android.app.NavigationUtils;

/** Brings the app's own main page to the front, as a web page's inner tab asks. */
public class AppPageLauncher {

    public static void launch() {
        NavigationUtils.openMainPage();
    }
}
