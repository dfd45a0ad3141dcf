/*
 * A Dialog with plain and themed constructors, plus a callback whose two hooks default to doing
 * nothing, so implementers override only the hooks they need.
 */
package com.zaltatro.common.base;

import android.app.Dialog;
import android.content.Context;

public class OptionDialog extends Dialog {
    public OptionDialog(Context context) {
        super(context);
    }

    public OptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OptionCallback {
        default void onNegativeClick() {
        }

        default void onOptionClick(int index) {
        }
    }
}
