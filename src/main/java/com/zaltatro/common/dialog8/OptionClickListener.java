package com.zaltatro.common.dialog8;

import android.app.Activity;
import android.content.Context;

/** Hears a dialog's option rows and its negative button. */
public class OptionClickListener {

    public OptionClickListener() {
    }

    public void onNegativeClick() {
    }

    public void onOptionClick(DialogOption option) {
    }

    public Activity getActivity() { return null;
    }

    public Context getContext() { return null;
    }
}
