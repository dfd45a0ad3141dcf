package com.zaltatro.common.dialog;

import android.app.Dialog;
import android.view.Window;

/** Helpers that the docile dialogs share. */
public class DialogHelper {

    /**
     * Keeps a dialog's dim amount and puts it on its window. Amounts from 0 to 1 are the window's
     * dim; the larger values that DimAmount gives (100 and up) keep the theme's own dim.
     */
    public static class DialogDimHelper {
        private final Dialog dialog;
        private float dimAmount = 100.0F;

        public DialogDimHelper(Dialog dialog) {
            this.dialog = dialog;
        }

        public void apply(float dimAmount) {
            this.dimAmount = dimAmount;
            refresh();
        }

        public void refresh() {
            Window window = dialog.getWindow();
            if (window != null && dimAmount >= 0 && dimAmount <= 1) {
                window.setDimAmount(dimAmount);
            }
        }

        public void onStop() {
        }
    }
}
