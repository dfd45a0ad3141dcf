/*
 * A plain Android Dialog under its own type, opened with the default theme or with the theme
 * resource given.
 */
package com.zaltatro.common.dialog8.progress;

import android.app.Dialog;
import android.content.Context;

public class KGProgressDialog extends Dialog {
    public KGProgressDialog(Context context) {
        super(context);
    }

    public KGProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
