package com.zaltatro.android.app.flexowebview;

import com.zaltatro.android.useraccount.info.SystemInfoHelper;
import com.zaltatro.common.app.KGCommonApplication;

/** The device facts a web page asks for with the newer command (125): the same JSON as getSystemInfo's. */
public class NewSystemInfoHelper {

    public static String getNewSystemInfo(String json) {
        return SystemInfoHelper.getSystemInfo(KGCommonApplication.getContext());
    }
}
