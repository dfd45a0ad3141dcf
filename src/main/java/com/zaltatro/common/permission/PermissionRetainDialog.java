package com.zaltatro.common.permission;

import android.content.Context;

import com.zaltatro.common.R;

/** Shown when the user declines the notice: says what stops working, and offers to authorise. */
public class PermissionRetainDialog extends PermissionNoticeDialog {
    PermissionRetainDialog(Context context) {
        super(context);
    }

    @Override
    protected int getMessage() {
        return R.string.permission_retain_content;
    }
}
