package com.zaltatro.android.support.dexfail;

import android.content.pm.PackageInfo;

import com.zaltatro.common.app.KGCommonApplication;

/** The version of the build that runs, as the login request and the error reports name it. */
public class GitVersionHelper {

    public static String getGitVersion() {
        try {
            PackageInfo info = KGCommonApplication.getContext().getPackageManager()
                    .getPackageInfo(KGCommonApplication.getContext().getPackageName(), 0);
            return info.versionName + "." + info.versionCode;
        } catch (Exception e) {
            return "";
        }
    }
}
