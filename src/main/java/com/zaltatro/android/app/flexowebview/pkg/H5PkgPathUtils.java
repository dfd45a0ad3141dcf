package com.zaltatro.android.app.flexowebview.pkg;

import android.net.Uri;
import android.text.TextUtils;

/**
 * What an offline web package's path asks of the page: a full page without a title bar
 * ({@code full=1}) or no loading bar ({@code hideProgress=1}).
 */
public class H5PkgPathUtils {

    public static boolean isFullPagePkg(String pkgPath) {
        return "1".equals(queryOf(pkgPath, "full"));
    }

    public static boolean isHideProgressBarPkg(String pkgPath) {
        return "1".equals(queryOf(pkgPath, "hideProgress"));
    }

    private static String queryOf(String path, String name) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return Uri.parse(Uri.decode(path)).getQueryParameter(name);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }
}
