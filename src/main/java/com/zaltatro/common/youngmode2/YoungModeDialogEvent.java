package com.zaltatro.common.youngmode2;

/**
 * Asks the screen in front to show the young mode limit dialog of a kind, when the one who asks
 * has no screen.
 */
public class YoungModeDialogEvent {

    private final int type;
    private final YoungModeDialog.YoungModeDialogListener listener;

    public YoungModeDialogEvent(int type, YoungModeDialog.YoungModeDialogListener listener) {
        this.type = type;
        this.listener = listener;
    }

    public int getType() {
        return type;
    }

    public YoungModeDialog.YoungModeDialogListener getListener() {
        return listener;
    }
}
