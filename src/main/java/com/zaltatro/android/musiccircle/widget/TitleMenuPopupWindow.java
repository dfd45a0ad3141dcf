package com.zaltatro.android.musiccircle.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zaltatro.android.netmusic.bills.widget.SingerQuickActionWindow;

/** The music circle's drop-down menu window: the quick action window, shown under the anchor's right edge. */
public class TitleMenuPopupWindow extends SingerQuickActionWindow {

    public TitleMenuPopupWindow(Context context, TitleMenuItemClickListener listener) {
        super((Activity) context, listener);
    }

    public void showAlignRight(View anchor) {
        showAsDropDown(anchor, Gravity.TOP | Gravity.END);
    }
}
