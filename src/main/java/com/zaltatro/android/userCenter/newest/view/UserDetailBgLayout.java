package com.zaltatro.android.userCenter.newest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The backdrop under the user details dialog's avatar, raised with it by the status bar's height. */
public class UserDetailBgLayout extends FrameLayout {
    public UserDetailBgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
