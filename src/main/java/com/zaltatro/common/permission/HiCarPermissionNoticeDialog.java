/*
 * Permission notice dialog whose only change from PermissionNoticeDialog is its own layout
 * resource.
 */
package com.zaltatro.common.permission;

import android.content.Context;

import com.zaltatro.common.R;

public class HiCarPermissionNoticeDialog extends PermissionNoticeDialog {
    HiCarPermissionNoticeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hicar_permission_notice_dialog_layout;
    }
}
