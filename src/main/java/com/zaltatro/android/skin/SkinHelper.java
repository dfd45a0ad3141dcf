package com.zaltatro.android.skin;

import android.app.Activity;

import com.zaltatro.common.skinpro.manager.SkinManager2;

/** Sets up the main screen's skin: its views take the colours of the skin in use. */
public class SkinHelper {

    private static SkinHelper sInstance;
    private Activity activity;

    /** The helper of the pages that set the skin up without an activity of their own. */
    public static synchronized SkinHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SkinHelper(null);
        }
        return sInstance;
    }

    public SkinHelper(Activity activity) {
        this.activity = activity;
    }

    /** Loads the skin in use and has the screen's views take it. */
    public void init() {
        SkinManager2.refresh();
    }

    /** The page it served is gone: the helper holds its activity no longer. */
    public void release() {
        activity = null;
    }
}
