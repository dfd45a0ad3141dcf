package com.zaltatro.framework.musicfees.config;

import com.zaltatro.common.interfaces.loading.LoadingController;

/** The fee intercept page's state: whether it is showing, its loading controller and its extras. */
public class FeeInterceptConfig {
    /** The intent extra that carries the purchase the page offers. */
    public static final String EXTRA_BUY_INFO = "extra_buy_info";

    private static volatile boolean pageShowing;
    private static volatile LoadingController loadingController;

    public static LoadingController getLoadingController() {
        return loadingController;
    }

    public static void setPageShowing(boolean showing) {
        pageShowing = showing;
    }
}
