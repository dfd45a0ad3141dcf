/*
 * A plain Android Dialog. The four-argument constructor casts its first argument to Context and
 * does not read the entries, values or checked item, and setOnItemClickListener has no effect.
 */
package com.zaltatro.common.dialog8.sheet;

import android.app.Dialog;
import android.content.Context;

public class ActionSheetDialog extends Dialog {
    public ActionSheetDialog(Context context) {
        super(context);
    }

    public ActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ActionSheetDialog(Object context, CharSequence[] entries, CharSequence[] entryValues, int checkedItem) {
        super((Context) context);
    }

    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener listener) {
    }
}
