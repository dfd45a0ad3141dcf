package com.zaltatro.framework.route;

import android.os.Bundle;

import com.zaltatro.framework.router.PageRouter;

/** Starts a fragment page by its route, through the app's page router. */
public class FragmentRouter {
    private static final FragmentRouter INSTANCE = new FragmentRouter();

    public static FragmentRouter getInstance() {
        return INSTANCE;
    }

    public boolean startFragment(String route, Bundle bundle, boolean flag) {
        return PageRouter.getInstance().startFragmentWithFlag(route, bundle, flag);
    }
}
