package com.zaltatro.common.widget;

import android.app.Activity;
import android.view.View;

public class NavigationMoreWindow {
    public NavigationMoreWindow(Activity a0, Object a1, com.zaltatro.common.widget.TitleQuickActionWindow.TitleMenuItemClickListener a2) {
    }

    public void addActionItem(ActionItem p0) {
    }

    public void clearAllActionItems() {
    }

    public void dismiss() {
    }

    public boolean isShowing() { return false;
    }

    public void showAlignRight(View p0) {
    }
}
