/*
 * A plain Dialog on the given context or theme; the constructor that takes entries keeps none of
 * them, nor the checked index, and both setters have empty bodies.
 */
package com.zaltatro.common.dialog8.list;

import android.app.Dialog;
import android.content.Context;

public class ListSelectDialog extends Dialog {
    public ListSelectDialog(Context context) {
        super(context);
    }

    public ListSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ListSelectDialog(Context context, CharSequence[] entries, CharSequence[] entryValues, int checkedItem) {
        super(context);
    }

    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener listener) {
    }

    public void setTitleText(String titleText) {
    }
}
