package com.zaltatro.framework.musicfees.ui;

import android.content.Context;
import android.view.View;

/** The fee dialogs that size their window themselves (adjustWindowSize), as some callers name the base. */
public abstract class FeeDialogBase extends AbstractDialog {

    public FeeDialogBase(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void applyWindowLayout() {
        adjustWindowSize();
    }

    protected void adjustWindowSize() {
    }

    public View getDialogView() {
        return getContentView();
    }
}
