package com.zaltatro.common.widget;

import android.view.MenuItem;

public class ActionItem {
    public ActionItem(MenuItem a0) {
    }
}
