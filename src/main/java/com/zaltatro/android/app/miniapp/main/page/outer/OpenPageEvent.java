package com.zaltatro.android.app.miniapp.main.page.outer;

import android.os.Bundle;
import android.support.v4.app.FragmentCompat;

/** Asks the mini-app host activity to open a page over the mini-app: its kind, class and arguments. */
public class OpenPageEvent {

    public final int pageId;
    public final Class<? extends FragmentCompat> pageClass;
    public final Bundle args;

    public OpenPageEvent(int pageId, Class<? extends FragmentCompat> pageClass, Bundle args) {
        this.pageId = pageId;
        this.pageClass = pageClass;
        this.args = args;
    }
}
