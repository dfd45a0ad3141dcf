package com.zaltatro.common.dialog8;

import android.app.Activity;
import android.content.Context;

public class OptionClickListener {
    public Object editDialog;

    public Object pickerDialog;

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
