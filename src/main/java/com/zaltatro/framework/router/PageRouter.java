/*
 * Turns a route string into a page class and starts it. resolve looks the route up in a fixed
 * table filled by the private constructor and loads the class by name, and every entry point
 * returns false when resolve gives null. open chooses by class kind, starting activities through
 * launch and anything else as a fragment. startActivity and the two startFragment methods take the
 * kind from the caller without checking the class.
 */
package com.zaltatro.framework.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.utils.KGLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a page by its route, "kugou@MODULE@PAGE": an activity is started with the bundle as its
 * extras, a fragment through ActivityLauncher. Each route the app's code names stands in the table
 * with its class; a route outside it, or whose class is not in the program, opens nothing.
 */
public class PageRouter {
    private static final String TAG = "PageRouter";
    private static final PageRouter INSTANCE = new PageRouter();

    /**
     * Maps route to fully qualified class name; it is written only in the constructor and read
     * only by resolve.
     */
    private final Map<String, String> routes = new HashMap<>();

    private PageRouter() {
        routes.put("kugou@common@KGFlexoWebActivity", "com.zaltatro.android.app.flexowebview.KGFlexoWebActivity");
        routes.put("kugou@common@SpecialDetailFragment", "com.zaltatro.android.netmusic.bills.SpecialDetailFragment");
        routes.put("kugou@common@SearchMainFragment", "com.zaltatro.android.netmusic.search.SearchMainFragment");
        routes.put("kugou@common@CommentsFragment", "com.zaltatro.android.app.player.comment.CommentsListFragment");
        routes.put("kugou@common@SingerDetailFragment", "com.zaltatro.android.netmusic.bills.SingerDetailFragment");
        routes.put("kugou@common@NewestUserCenterMainFragment", "com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment");
        routes.put("kugou@common@MessageSystemFragment", "com.zaltatro.android.msgcenter.MessageSystemFragment");
        routes.put("kugou@moduleTingKuqun@CoolGroupMainFragment", "com.zaltatro.android.kuqun.main.CoolGroupMainFragment");
    }

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    /** The page class of a route, or null when the route is unknown or its class is absent. */
    Class<?> resolve(String route) {
        // An empty or null route skips the lookup and is handled like an unknown route: a debug
        // log and a null result.
        String className = TextUtils.isEmpty(route) ? null : routes.get(route);
        if (className == null) {
            KGLog.d(TAG, "no page for route " + route);
            return null;
        }
        try {
            // The class is loaded by name on every call, so a route whose class is not in the
            // program logs and gives null instead of throwing.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            KGLog.d(TAG, "page class missing for route " + route);
            return null;
        }
    }

    public boolean open(String route) {
        return open(route, null);
    }

    public boolean open(String route, Bundle bundle) {
        Class<?> page = resolve(route);
        if (page == null) {
            return false;
        }
        // A resolved class that extends Activity is started as an activity from the application
        // context; every other class, whatever its type, goes to ActivityLauncher.startFragment.
        if (Activity.class.isAssignableFrom(page)) {
            return launch(KGCommonApplication.getContext(), page, bundle);
        }
        ActivityLauncher.startFragment(page, bundle);
        return true;
    }

    public boolean startActivity(Context context, String route, Bundle bundle) {
        Class<?> page = resolve(route);
        // Any resolved class is started as an activity here, even a fragment class.
        return page != null && launch(context, page, bundle);
    }

    public boolean startFragment(String route, Bundle bundle) {
        Class<?> page = resolve(route);
        if (page == null) {
            return false;
        }
        ActivityLauncher.startFragment(page, bundle);
        return true;
    }

    /**
     * flag goes to ActivityLauncher unchanged, and its meaning lies there; otherwise this matches
     * startFragment.
     */
    public boolean startFragmentWithFlag(String route, Bundle bundle, boolean flag) {
        Class<?> page = resolve(route);
        if (page == null) {
            return false;
        }
        ActivityLauncher.startFragment(page, bundle, flag);
        return true;
    }

    /**
     * Returns true once context.startActivity returns; any exception it throws is not caught here.
     */
    private static boolean launch(Context context, Class<?> page, Bundle bundle) {
        Intent intent = new Intent(context, page);
        // A null bundle starts the page with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
