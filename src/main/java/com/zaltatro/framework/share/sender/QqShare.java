package com.zaltatro.framework.share.sender;

import android.app.Activity;

import com.zaltatro.framework.share.common.ShareUtils;

import java.io.File;

/** Sends a share to QQ zone (the mini-game panel's sender), through the system's share sheet as its QQ friends sender does. */
public class QqShare extends WechatShareSender {

    public QqShare(Activity activity) {
        super(activity);
    }

    public void shareImage(String title, String imagePath) {
        ShareUtils.shareContentByIntent(activity, title, new File(imagePath));
    }
}
