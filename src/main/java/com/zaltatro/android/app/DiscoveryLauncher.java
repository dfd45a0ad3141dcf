package com.zaltatro.android.app;

import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.MainFragmentContainer;

/** Opens the online music (the main screen's first tab) from a page, such as an empty local list's button. */
public class DiscoveryLauncher {

    /** Leaves the page for the main screen's first tab; fromLocal: asked from the local lists. */
    public static void launch(AbsFrameworkFragment from, boolean fromLocal) {
        MainFragmentContainer.switchTab(0, 1, true);
        from.finish();
    }
}
