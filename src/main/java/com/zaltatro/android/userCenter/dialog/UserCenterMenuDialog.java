package com.zaltatro.android.userCenter.dialog;

import android.support.v4.app.FragmentActivity;

import com.zaltatro.common.dialog8.menu.ListMenuDialog;

/** The user centre's list menu (such as where a photo comes from: the camera or the album), shown over a page of the user centre. */
public class UserCenterMenuDialog extends ListMenuDialog {

    public UserCenterMenuDialog(FragmentActivity activity, CharSequence[] items, CharSequence[] values, int checked) {
        super(activity, items, values, checked);
    }
}
