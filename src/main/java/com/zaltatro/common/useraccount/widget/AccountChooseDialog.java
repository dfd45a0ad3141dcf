package com.zaltatro.common.useraccount.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zaltatro.common.useraccount.entity.BatchUserItem;

import java.util.ArrayList;

/**
 * Lists the accounts bound to the phone number that signs in (by name, a cancelled or cooling-off
 * one marked), so that the user picks the one to sign into.
 */
public class AccountChooseDialog {

    public interface OnAccountSelectedListener {
        void onAccountSelected(BatchUserItem item);

        void onCancel();
    }

    private final AlertDialog dialog;

    /** loginType: how the accounts were found (4: the phone's SMS code, which phone and code are). */
    public AccountChooseDialog(Activity activity, final ArrayList<BatchUserItem> users,
            final OnAccountSelectedListener listener, int loginType, String phone, String code) {
        String[] names = new String[users.size()];
        for (int i = 0; i < names.length; i++) {
            BatchUserItem user = users.get(i);
            names[i] = user.getUserName() + (user.isCancelled() ? "（已注销）" : user.isInCoolingOff() ? "（注销冷静期）" : "");
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("该手机号绑定了多个账号，请选择要登录的账号")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onAccountSelected(users.get(which));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
