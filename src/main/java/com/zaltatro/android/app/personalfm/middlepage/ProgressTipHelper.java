package com.zaltatro.android.app.personalfm.middlepage;

import java.util.Locale;

/** The tip that a seek bar drag shows on the personal FM page: the position it would seek to (m:ss). */
public class ProgressTipHelper {
    private final MiddlePageContract.MiddlePageView view;
    private String lastTip;

    public ProgressTipHelper(MiddlePageContract.MiddlePageView view) {
        this.view = view;
    }

    public void showSeekTip(int progress, long seconds) {
        lastTip = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        view.setStatusText(lastTip);
    }

    /** The skin changed: the tip shown is drawn again. */
    public void refreshSkin() {
        if (lastTip != null) {
            view.setStatusText(lastTip);
        }
    }
}
