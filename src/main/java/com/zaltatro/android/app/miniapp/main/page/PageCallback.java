package com.zaltatro.android.app.miniapp.main.page;

import android.os.Bundle;
import android.support.v4.app.FragmentCompat;

/**
 * A mini-app's main page as its delegate's title bar and menu reach it: back to the mini-app's
 * home, close, its about page, and other pages.
 */
public interface PageCallback {

    void showHomePage();

    void close();

    void openAboutPage(FragmentCompat parentFragment);

    void startPage(int pageId, Class<? extends FragmentCompat> clazz, Bundle args);
}
