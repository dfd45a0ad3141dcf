package com.zaltatro.android.app.miniapp.main.page.outer;

import android.support.v4.app.FragmentCompat;
import android.view.KeyEvent;

/**
 * A page that the mini-app host activity pushes over its main page (CommentController.pushPage):
 * told when it is on top again, and offered the keys first.
 */
public class BaseOuterSubPage extends FragmentCompat {

    /** Handed to a pushed page by the one that pushed it. */
    public interface PageCallback {
    }

    private PageCallback pageCallback;

    public void setPageCallback(PageCallback callback) {
        this.pageCallback = callback;
    }

    /** The page is on top of the stack again. */
    public void onShow() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }
}
