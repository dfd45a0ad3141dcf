package com.zaltatro.framework.useraccount;

import android.content.Context;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.common.dialog8.OnDialogClickListener;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;

/**
 * Tells the user that the server signed this account out (it signed in elsewhere) and offers
 * the login page again.
 */
public class PushLogoutDialog {

    public static void show(final Context context) {
        PopDialog dialog = new PopDialog(context);
        dialog.setTitle("下线通知");
        dialog.setMessage("你的账号已在其他设备登录，如非本人操作，请重新登录并修改密码");
        dialog.setButtonMode(2);
        dialog.setPositiveHint("重新登录");
        dialog.setNegativeHint("知道了");
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                NavigationUtils.startLoginFragment(context, "其他");
            }
        });
        dialog.show();
    }
}
