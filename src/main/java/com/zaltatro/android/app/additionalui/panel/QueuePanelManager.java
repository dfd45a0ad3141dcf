package com.zaltatro.android.app.additionalui.panel;

import com.zaltatro.android.app.additionalui.panel.PanelController;

/** The play queue's panel over the playing bar, and the radio channel's panel in its place. */
public class QueuePanelManager {

    private final PanelController panel;
    private boolean fmPanelShowing;

    public QueuePanelManager(PanelController panel) {
        this.panel = panel;
    }

    public boolean isFmPanelShowing() {
        return fmPanelShowing;
    }

    public void setFmPanelShowing(boolean showing) {
        fmPanelShowing = showing;
    }

    public void refreshFmPanel() {
        panel.refresh();
    }

    /** The queue changed: the panel shows it again. */
    public void update() {
        panel.refresh();
        panel.updateLayout();
    }
}
