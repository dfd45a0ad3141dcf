package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;

/**
 * Base of the fee dialogs with an action, a cancel and a tertiary (bottom space) control: while
 * it is built it takes the subclass's frame ({@link #createView()}), puts the subclass's body
 * ({@link #createContentView()}) into the frame's content slot and shows the result. Clicks go to
 * {@link #callback}, which the subclass clears when the dialog is hidden.
 */
public abstract class BaseDialog extends FeeFrameDialog {

    /** What the fee dialog's controls do. */
    public interface ActionListener {
        void onPrimaryClick();

        void onSecondaryClick();

        void onTertiaryClick();
    }

    protected ActionListener callback;

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog setActionListener(ActionListener listener) {
        this.callback = listener;
        return this;
    }
}
