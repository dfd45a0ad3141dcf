package com.zaltatro.framework.share.platform;

import android.app.Activity;

/** The copy-link share channel of a share page, for the activity that shows it. */
public class LinkShare {

    private final Activity activity;

    public LinkShare(Activity activity) {
        this.activity = activity;
    }
}
