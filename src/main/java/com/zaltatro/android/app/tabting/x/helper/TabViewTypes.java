package com.zaltatro.android.app.tabting.x.helper;

import com.zaltatro.android.app.tabting.tab.BaseTab;

/**
 * A feed row's view type: its card style (0-26) plus 27 for each page before the row's page
 * (BaseTab.getViewType).
 */
public class TabViewTypes {
    public static final int STYLES = 27;

    /** Told the rows a load brought, or why it failed. */
    public interface LoadCallback {
        void onLoaded(BaseTab... result);

        void onFailed(Object result);
    }

    public static int getPage(int viewType) {
        return viewType / STYLES;
    }

    /** The row's card style. */
    public static int getModule(int viewType) {
        return viewType % STYLES;
    }
}
