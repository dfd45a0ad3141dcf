package com.zaltatro.common.dialog8.menu;

import android.content.Context;

import com.zaltatro.common.dialog8.KGDialog;

/** A menu of option rows over a cancel button (KGDialog's frame); a chosen row goes to the listener. */
public class MenuDialog extends KGDialog {
    public MenuDialog(Context context) {
        super(context);
    }

    public MenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void addOptionRow(String text) {
        addOptionRows(text);
    }

    public void setNegativeButton(String negativeButton) {
        setNegativeText(negativeButton);
    }

    /** optionListener: an OptionListener (or another option listener) that hears the choice. */
    public void setOptionListener(Object optionListener) {
        setOptionCallback(optionListener);
    }
}
