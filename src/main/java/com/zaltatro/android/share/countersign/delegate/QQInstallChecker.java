package com.zaltatro.android.share.countersign.delegate;

import android.content.Context;

import com.tencent.tauth.Tencent;

/** Tells whether the QQ client that QQ and Qzone shares need is installed, asking the QQ share SDK as the other share helpers do. */
public class QQInstallChecker {

    public static boolean isInstalled(Context context) {
        return Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext()).isQQInstalled(context);
    }
}
