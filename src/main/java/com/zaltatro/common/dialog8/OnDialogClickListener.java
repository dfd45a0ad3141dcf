/*
 * Implements DialogClickListener with empty methods and a getActivity that returns null, so a
 * subclass overrides only the clicks it handles.
 */
package com.zaltatro.common.dialog8;

public class OnDialogClickListener implements DialogClickListener {
    public OnDialogClickListener() {
    }

    public void onNegativeClick() {
    }

    public void onOptionClick(DialogItem item) {
    }

    /** An option of the dialog's list was chosen. */
    public void onOptionClick(DialogOption option) {
    }

    public void onPositiveClick() {
    }

    public Object getActivity() { return null;
    }
}
