/*
 * A plain Dialog on the given context or theme; the four-argument constructor keeps none of its
 * entries, values or checked index, and both setters have empty bodies.
 */
package com.zaltatro.common.dialog8.choice;

import android.app.Dialog;
import android.content.Context;

public class SingleChoiceDialog extends Dialog {
    public SingleChoiceDialog(Context context) {
        super(context);
    }

    public SingleChoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SingleChoiceDialog(Object context, CharSequence[] entries, CharSequence[] entryValues, int checkedItem) {
        // The context is cast, so an argument that isn't a Context throws ClassCastException.
        super((Context) context);
    }

    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener clickListener) {
    }

    public void setTitleText(String title) {
    }
}
