package com.zaltatro.android.app;

import com.zaltatro.android.common.widget.EditModeFooterBar;

/**
 * The main screen's pages show and hide the floating edit bar through their host.
 */
public interface MediaPageCallbacks {

    void showFloatingWidget(int type);

    void hideFloatingWidget(boolean immediately);

    EditModeFooterBar getFloatingWidget();
}
