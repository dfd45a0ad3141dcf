package com.zaltatro.android.mymusic.meet;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.environment.EnvironmentHelper;

/**
 * Opens the meet-by-accident page (a web page at {@code url}); logged out, the login page opens
 * first, its source telling the statistics where it came from.
 */
public class MeetByAccidentHelper {

    public static void start(AbsFrameworkFragment fragment, String url, String loginSource, int from) {
        if (!EnvironmentHelper.isLogin()) {
            NavigationUtils.startLoginFragment(fragment, loginSource);
            return;
        }
        NavigationUtils.startWebFragment(fragment, "", url);
    }
}
