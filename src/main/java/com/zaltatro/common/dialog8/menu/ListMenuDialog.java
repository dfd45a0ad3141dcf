/*
 * A plain Dialog; the constructor taking a FragmentActivity uses it as the Context and keeps none
 * of the entries, values or checked index, and both setters have empty bodies.
 */
package com.zaltatro.common.dialog8.menu;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

public class ListMenuDialog extends Dialog {
    public ListMenuDialog(Context context) {
        super(context);
    }

    public ListMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ListMenuDialog(FragmentActivity activity, CharSequence[] entries, CharSequence[] entryValues, int checkedItem) {
        super(activity);
    }

    public void setDialogTitle(String dialogTitle) {
    }

    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener listener) {
    }
}
