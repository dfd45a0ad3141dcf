/*
 * Starts the singer detail page over the given fragment and passes the singer id as a long under
 * "singer_id"; the page class is looked up by its name at run time.
 */
package com.zaltatro.android.netmusic.bills.singer.main.nav;

import android.os.Bundle;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.utils.KGLog;

/** Opens a singer's page over a page. The page is named, not linked. */
public class SingerPageNavigator {

    static final String SINGER_FRAGMENT = "com.zaltatro.android.netmusic.bills.SingerDetailFragment";

    public static void open(AbsFrameworkFragment fragment, long singerId) {
        // A null host opens nothing.
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong("singer_id", singerId);
        // When no class has that name, the failure is only logged and no page opens.
        try {
            fragment.startFragment(Class.forName(SINGER_FRAGMENT), args);
        } catch (ClassNotFoundException e) {
            KGLog.e("SingerPageNavigator", "no page " + SINGER_FRAGMENT);
        }
    }
}
