package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/**
 * Base of the fee dialogs with a positive, a negative and a close button: while it is built it
 * takes the subclass's frame ({@link #createView()}), puts the subclass's body
 * ({@link #createContentView()}) into the frame's content slot and shows the result. Clicks go to
 * {@link #callback}, which the subclass clears when the dialog is hidden.
 */
public abstract class BaseFeeDialog extends FeeFrameDialog {

    /** What the fee dialog's buttons do. */
    public interface FeeDialogListener {
        void onCloseClick();

        void onPositiveClick();

        void onNegativeClick();

        void onThirdClick();
    }

    protected FeeDialogListener callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseFeeDialog(Context context) {
        super(context);
    }

    public BaseFeeDialog setClickListener(FeeDialogListener listener) {
        this.callback = listener;
        return this;
    }

    /** The title of the privilege that paying brings. */
    public BaseFeeDialog setThirdText(String text) {
        ((TextView) findViewById(R.id.giu)).setText(text);
        return this;
    }

    /** The privilege itself, with its icon before the text. */
    public BaseFeeDialog setThirdItem(String text, int iconRes) {
        TextView item = (TextView) findViewById(R.id.giv);
        item.setText(text);
        item.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        return this;
    }

    /** Closes the dialog {@code delayMs} from now, unless it is closed sooner. */
    public void setAutoDismiss(long delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, delayMs);
    }
}
