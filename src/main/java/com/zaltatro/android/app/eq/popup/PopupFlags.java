package com.zaltatro.android.app.eq.popup;

import com.zaltatro.android.app.eq.flag.EqFlagHelper;

/** Marks a sound effect popup as shown, so it is not offered again. */
public class PopupFlags {

    public static void clear(int flag) {
        EqFlagHelper.setFlag(flag);
    }
}
