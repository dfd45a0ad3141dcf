/*
 * Handles the delete row of a diary entry's menu. Without a network connection it only shows a
 * toast. Otherwise it shows a confirmation dialog whose positive button starts the deletion
 * through ConfirmDeleteListener.
 */
package com.zaltatro.android.child.voicediary;

import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.OptionListener;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.ToastUtil;

class DeleteOptionListener implements OptionListener {
    final MoreClickListener moreListener;

    DeleteOptionListener(MoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public void onOptionClick(DialogOption option) {
        if (!DeviceInfoUtil.isNetworkAvailable(moreListener.holder.context)) {
            ToastUtil.show(moreListener.holder.context, "似乎没有网络哦~");
            return;
        }
        // The dialog is built once per view holder and then reused, with its title, message and
        // cancel button set only at creation.
        if (moreListener.holder.confirmDialog == null) {
            moreListener.holder.confirmDialog = new ChildCommonDialog(moreListener.holder.context);
            moreListener.holder.confirmDialog.setTitleText("确定删除日记？")
                    .setMessageText("删除后无法恢复~")
                    .setNegativeButton("取消", null);
        }
        // The positive listener is replaced on every call, so confirming always deletes the bean
        // of the menu just opened, not one from an earlier bind of this holder.
        moreListener.holder.confirmDialog.setPositiveButton("确定", new ConfirmDeleteListener(this));
        moreListener.holder.confirmDialog.show();
    }

    @Override
    public void onNegativeClick() {

    }
}
