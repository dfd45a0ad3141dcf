package com.zaltatro.android.app.personalfm.middlepage;

import android.os.Bundle;

import com.zaltatro.android.app.personalfm.middlepage.MiddlePageFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;

/** Opens the personal radio's middle page from a source (a shortcut, a page). */
public class PersonalFmLauncher {

    public static void open(AbsFrameworkFragment from, String source, boolean autoPlay) {
        if (from == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putBoolean("kugou_scheme_page_auto_paly", autoPlay);
        from.startFragment(MiddlePageFragment.class, bundle);
    }

    /** From an entry of a page, named for its trace; the middle page reads only the auto-play flag. */
    public static void open(AbsFrameworkFragment from, String source, boolean autoPlay, String entryName) {
        open(from, source, autoPlay);
    }
}
