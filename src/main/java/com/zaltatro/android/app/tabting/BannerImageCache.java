package com.zaltatro.android.app.tabting;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.android.splash.utils.SplashImageUtils;
import com.zaltatro.common.constant.KugouPaths;

import java.io.File;

/** Whether a banner's file is already kept in the listen tab's banner folder. */
public class BannerImageCache {

    public static boolean isCached(Context context, String url) {
        String name = TextUtils.isEmpty(url) ? null : SplashImageUtils.getFileName(url);
        return name != null && new File(KugouPaths.tingBannerDir, name).exists();
    }
}
