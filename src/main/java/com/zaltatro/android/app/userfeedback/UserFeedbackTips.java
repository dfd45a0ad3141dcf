package com.zaltatro.android.app.userfeedback;

import android.widget.Toast;

import com.zaltatro.common.app.KGCommonApplication;

/** Shows the feedback tip for a function (its text), once per function and run. */
public class UserFeedbackTips {

    private static final java.util.Set<Integer> SHOWN = new java.util.HashSet<>();

    public static void show(String text, boolean repeat, int function) {
        if (!repeat && !SHOWN.add(function)) {
            return;
        }
        if (text != null && !text.trim().isEmpty()) {
            Toast.makeText(KGCommonApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
