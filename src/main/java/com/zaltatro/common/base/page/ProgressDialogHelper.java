/*
 * Two static lookups, one for a context and one for a fragment, both returning 0.
 */
package com.zaltatro.common.base.page;

public class ProgressDialogHelper {
    public static int get(android.content.Context context) { return 0;
    }

    public static int getPageKey(android.support.v4.app.Fragment fragment) { return 0;
    }
}
