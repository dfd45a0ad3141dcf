/*
 * Fluent builder whose subclass supplies the dialog through createDialog. Each setter forwards to
 * that PopDialog and returns self typed as the subclass T, so chained calls keep the subclass's
 * own setters.
 */
package com.zaltatro.common.dialog8;

import android.content.Context;

public abstract class DialogBuilder <T extends DialogBuilder, K extends PopDialog> {

    protected K dialog;
    /**
     * An unchecked cast of this to T; it holds only when each subclass passes itself as T.
     */
    protected T self  = (T) this;

    public DialogBuilder (Context context) {
        // createDialog runs inside this superclass constructor, before the subclass's field
        // initializers, so it must not depend on subclass fields.
        dialog = createDialog(context);
    }

    protected abstract K createDialog (Context context);

    public T setTitle(CharSequence title) {
        dialog.setTitle(title);
        return self;
    }

    public T setTitle(int titleStringId) {
        dialog.setTitle(titleStringId);
        return self;
    }

    public T setTitleVisible(boolean isVisible) {
        dialog.setTitleVisible(isVisible);
        return self;
    }

    public T setNegativeHint(CharSequence hint) {
        dialog.setNegativeHint(hint);
        return self;
    }

    public T setPositiveHint(CharSequence hint) {
        dialog.setPositiveHint(hint);
        return self;
    }

    public T setOnDialogClickListener(DialogClickListener listener) {
        dialog.setOnDialogClickListener(listener);
        return self;
    }

    public T setButtonMode(int mode) {
        dialog.setButtonMode(mode);
        return self;
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return self;
    }

    public K getDialog() {
        // Returns the same instance the setters configured; there is no separate build step.
        return dialog;
    }
}
