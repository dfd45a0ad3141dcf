package com.zaltatro.framework.musicfees.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;

/**
 * Base of the fee dialogs with an action, a cancel and a tertiary (bottom space) control: while
 * it is built it takes the subclass's frame ({@link #createView()}), puts the subclass's body
 * ({@link #createContentView()}) into the frame's content slot and shows the result. Clicks go to
 * {@link #callback}, which the subclass clears when the dialog is hidden.
 */
public abstract class BaseDialog extends Dialog {

    /** What the fee dialog's controls do. */
    public interface ActionListener {
        void onPrimaryClick();

        void onSecondaryClick();

        void onTertiaryClick();
    }

    protected ActionListener callback;

    public BaseDialog(Context context) {
        super(context);
        View frame = createView();
        View content = createContentView();
        if (content != null) {
            ((ViewGroup) frame.findViewById(R.id.fee_dialog_content)).addView(content);
        }
        setContentView(frame);
    }

    /** The dialog's frame: its buttons and the slot for the body. */
    protected abstract View createView();

    /** The dialog's body, put into the frame's content slot. */
    protected abstract View createContentView();

    public BaseDialog setActionListener(ActionListener listener) {
        this.callback = listener;
        return this;
    }
}
