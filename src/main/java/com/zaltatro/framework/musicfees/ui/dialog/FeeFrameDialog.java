package com.zaltatro.framework.musicfees.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;

/**
 * A fee dialog built from the subclass's parts: while it is built it takes the subclass's frame
 * ({@link #createView()}), puts the subclass's body ({@link #createContentView()}) into the frame's
 * content slot and shows the result.
 */
public abstract class FeeFrameDialog extends Dialog {

    public FeeFrameDialog(Context context) {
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
}
