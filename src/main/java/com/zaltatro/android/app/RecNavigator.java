package com.zaltatro.android.app;

import android.os.Bundle;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.utils.KGLog;

/**
 * Opens the AI recommendation page from a list's recommendation footer. The page is named by
 * class so that the caller builds whether or not that page is in the build.
 */
public class RecNavigator {
    private static final String AI_REC_PAGE = "com.zaltatro.android.mymusic.playlist.airec.AIRecFragment";

    /** Starts the page with the caller's source path; {@code animate} is handed to startFragment. */
    public static void startAIRecPage(AbsFrameworkFragment fragment, boolean animate) {
        Bundle bundle = new Bundle();
        bundle.putString("ai_rec_source", fragment.getSourcePath());
        try {
            fragment.startFragment(Class.forName(AI_REC_PAGE), bundle, animate);
        } catch (ClassNotFoundException e) {
            KGLog.e(e);
        }
    }
}
