package com.zaltatro.common.dialog8.options;

import android.content.Context;

import com.zaltatro.common.dialog8.KGDialog;

/** A list of options over a cancel button (KGDialog's frame); a chosen option goes to the callback. */
public class OptionListDialog extends KGDialog {
    public OptionListDialog(Context context) {
        super(context);
    }

    public OptionListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Adds the two options, in order (index 0 and 1). */
    public void addOptionRows(String first, String second) {
        addOptionRows(first);
        addOptionRows(second);
    }

    /** optionClickCallback: an OptionClickCallback (or another option listener) that hears the choice. */
    public void setOptionClickCallback(Object optionClickCallback) {
        setOptionCallback(optionClickCallback);
    }
}
