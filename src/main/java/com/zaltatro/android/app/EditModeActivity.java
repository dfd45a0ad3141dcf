package com.zaltatro.android.app;

import com.zaltatro.android.common.widget.EditModeFooterBar;

/** A screen with a bar at its foot for a list's edit mode (the selected count and the actions). */
public interface EditModeActivity {

    EditModeFooterBar getEditModeBar();

    /** Shows the bar with the actions that the flags name. */
    void showEditModeBar(int actions);

    /** Hides the bar; withPlayingBar: the playing bar shows again under the list. */
    void hideEditModeBar(boolean withPlayingBar);
}
