package com.zaltatro.android.app.dialog.manager;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/** The dialogs the main screen has up; release dismisses them when it goes away. */
public class DialogManager {

    private static final List<Dialog> DIALOGS = new ArrayList<>();

    public static void add(Dialog dialog) {
        DIALOGS.add(dialog);
    }

    public static void release() {
        for (Dialog d : DIALOGS) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        DIALOGS.clear();
    }
}
