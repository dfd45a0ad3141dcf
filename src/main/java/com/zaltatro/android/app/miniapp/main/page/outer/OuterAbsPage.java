package com.zaltatro.android.app.miniapp.main.page.outer;

import android.support.v4.app.FragmentCompat;
import android.view.KeyEvent;

/**
 * A page of the mini-app host activity that shows a mini-app's web page (OuterPage); back goes
 * back in the web page first.
 */
public abstract class OuterAbsPage extends FragmentCompat {

    protected OuterPage webPage;

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && webPage != null && webPage.handleBackPress();
    }
}
