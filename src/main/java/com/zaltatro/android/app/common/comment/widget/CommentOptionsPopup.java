/*
 * Builds a vertical list of text options in a focusable popup whose content is a LinearLayout made
 * in the constructor. Options stack top to bottom in the order addOption is called, and a tap on
 * one dismisses the popup and then runs that option's action.
 */
package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A comment row's options (reply, copy, report, delete) in a popup by the row; each option runs its action and closes it. */
public class CommentOptionsPopup extends PopupWindow {
    private final LinearLayout options;

    public CommentOptionsPopup(Context context) {
        // The final true makes the popup focusable; the content is this new LinearLayout, which
        // the next line casts back.
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        options = (LinearLayout) getContentView();
        options.setOrientation(LinearLayout.VERTICAL);
        options.setBackgroundColor(0xFFFFFFFF);
        setOutsideTouchable(true);
    }

    public void addOption(String name, final Runnable action) {
        TextView option = new TextView(options.getContext());
        option.setText(name);
        option.setPadding(32, 20, 32, 20);
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the action starts, so the action always runs with it
                // already gone.
                dismiss();
                action.run();
            }
        });
        options.addView(option);
    }
}
