package com.zaltatro.android.skin.update;

import android.widget.TextView;

import com.zaltatro.common.dialog8.popdialogs.PopDialog;

/**
 * The skin upgrade offered in a dialog: ready once the new skin is in place, started from the
 * dialog (its title shows the percent), cancelled from it; where it was offered from is kept.
 */
public class SkinUpdateHelper {

    private static final SkinUpdateHelper INSTANCE = new SkinUpdateHelper();

    private boolean ready;
    private boolean running;
    private int source;

    public static SkinUpdateHelper getInstance() {
        return INSTANCE;
    }

    public void setUpdateReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isUpdateReady() {
        return ready;
    }

    public void onUpdateStart(int source) {
        this.source = source;
        running = true;
    }

    public void startUpdate(PopDialog dialog, TextView titleView) {
        running = true;
        if (ready) {
            titleView.setText("100%");
            running = false;
        }
    }

    public void cancelUpdate() {
        running = false;
    }

    public void onDialogDismiss(int source) {
        this.source = source;
        if (!ready) {
            running = false;
        }
    }
}
