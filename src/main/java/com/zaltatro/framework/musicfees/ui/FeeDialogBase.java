package com.zaltatro.framework.musicfees.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.common.dialog.PriorityDialog;

/**
 * The fee dialogs that size their window themselves (adjustWindowSize): a dialog of the app's
 * dialog queue whose content is the subclass's layout, set in the constructor so that the subclass
 * can look its views up at once. Its subclasses keep a window hook of their own name, so it is no
 * AbstractDialog.
 */
public abstract class FeeDialogBase extends PriorityDialog {
    private final View dialogView;
    /** The context the dialog was made with (an activity), for its subclasses' navigation. */
    protected final Context context;

    public FeeDialogBase(Context context, int theme) {
        super(context, theme);
        this.context = context;
        dialogView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(dialogView);
        adjustWindowSize();
    }

    protected abstract int getLayoutId();

    protected void adjustWindowSize() {
    }

    public View getDialogView() {
        return dialogView;
    }
}
