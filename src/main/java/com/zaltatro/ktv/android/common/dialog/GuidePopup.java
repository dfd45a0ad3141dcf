/*
 * Builds a guide bubble in code, a single TextView without a layout file, and shows it below a
 * given view. create makes one for an activity. showAt, isShowing and dismiss pass straight
 * through to the PopupWindow, which sizes itself to the text.
 */
package com.zaltatro.ktv.android.common.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A small guide bubble shown under an entrance (the live entrance) to point the user at it. */
public class GuidePopup {
    private final PopupWindow window;

    private GuidePopup(Activity activity) {
        TextView text = new TextView(activity);
        text.setText("来这里看K歌直播");
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xCC000000);
        window = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
    }

    public static GuidePopup create(Activity activity) {
        return new GuidePopup(activity);
    }

    public void showAt(View anchor) {
        // showAsDropDown places the bubble just below the anchor, starting at its left edge.
        window.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
