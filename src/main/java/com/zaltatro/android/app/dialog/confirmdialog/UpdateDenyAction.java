package com.zaltatro.android.app.dialog.confirmdialog;

import com.zaltatro.common.permission.Action;
import com.zaltatro.common.utils.ToastUtils;

import java.util.List;

/** Storage permission refused: the new version can't be downloaded, and the user is told so. */
class UpdateDenyAction implements Action<List<String>> {
    private final UpdateDialog dialog;

    UpdateDenyAction(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction(List<String> data) {
        ToastUtils.showToast(dialog.getContext(), "没有存储权限，无法下载新版本");
    }
}
