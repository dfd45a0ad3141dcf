/*
 * Builds an action dialog with an action button, a cancel button, a tappable bottom space, a title
 * and a message, all taken from one layout. Clicks on those three controls reach the inherited
 * callback as primary, secondary and tertiary clicks. Subclasses supply the middle content through
 * createContentView, and chained setters set visibility and texts. Show and dismiss are each
 * logged to DataCollector, and dismissal clears the callback.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;

public abstract class FeeActionDialog extends BaseDialog {

    private Button mActionButton;
    private Button mCancelButton;
    private TextView mMessageView;
    private View mBottomSpace;
    private View mMessageSpace;
    private TextView mTitleView;


    public FeeActionDialog(Context context) {
        super(context);

        // Needs createView to have filled the button and space fields by now; a null field here
        // makes setOnClickListener throw.
        bindListeners();
    }

    @Override
    protected View createView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.a37, null);

        mActionButton = rootView.findViewById(R.id.gi7);
        mCancelButton = rootView.findViewById(R.id.gi8);
        mMessageView = rootView.findViewById(R.id.gia);
        mBottomSpace = rootView.findViewById(R.id.gi_);
        mMessageSpace = rootView.findViewById(R.id.gib);
        mTitleView = rootView.findViewById(R.id.gi9);

        return rootView;
    }

    public FeeActionDialog setCancelVisible(boolean visible) {
        mCancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public FeeActionDialog setMessageVisible(boolean visible) {
        mMessageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The spacer is shown exactly when the message is hidden, so one of the two always fills
        // that slot.
        mMessageSpace.setVisibility((visible) ? View.GONE : View.VISIBLE);
        return this;
    }

    public FeeActionDialog setTitleVisible(boolean visible) {
        mTitleView.setVisibility(visible ? View.VISIBLE : View.GONE);

        return this;
    }

    public FeeActionDialog setTitle(String text) {
        mTitleView.setText(text);

        return this;
    }

    /**
     * A null or empty argument leaves that view's current text as it is, so callers can change
     * only some texts.
     */
    public FeeActionDialog setButtonTexts(String actionText, String cancelText, String messageText) {
        if (!TextUtils.isEmpty(actionText)) {
            mActionButton.setText(actionText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            mCancelButton.setText(cancelText);
        }

        if (!TextUtils.isEmpty(messageText)) {
            mMessageView.setText(messageText);
        }

        return this;
    }

    private void bindListeners() {
        mActionButton.setOnClickListener(mClickListener);
        mCancelButton.setOnClickListener(mClickListener);
        mBottomSpace.setOnClickListener(mClickListener);
    }

    public void showDialog() {
        super.show();
    }

    public void hideDialog() {
        // The callback is cleared first, so a click delivered during or after dismissal finds it
        // null and is ignored. super.dismiss() keeps this from looping back into the overridden
        // dismiss().
        callback = null;
        super.dismiss();
    }

    @Override
    public void dismiss() {
        try {
            // Any Throwable from logging is dropped, so statistics cannot block the dismissal.
            DataCollector.getInstance().recordDialogDismiss(this);
        } catch (Throwable t) {
        }
        hideDialog();
    }

    @Override
    public void show() {
        // The dialog is shown before the show is logged, so a logging failure cannot prevent it.
        showDialog();
        try {
            DataCollector.getInstance().recordDialogShow(this);
        } catch (Throwable t) {
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        // No case dismisses the dialog; closing is left to the callback. Ids other than these
        // three are ignored.
        public void handleClick(View v) {
            switch (v.getId()) {
                case R.id.gi7:
                    if (callback != null) {
                        callback.onPrimaryClick();
                    }
                    break;
                case R.id.gi8:
                    if (callback != null) {
                        callback.onSecondaryClick();
                    }
                    break;
                case R.id.gi_:
                    if (callback != null) {
                        callback.onTertiaryClick();
                    }
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // Each click is recorded before it is dispatched, and a recording failure still
                // lets the click be handled.
                DataCollector.getInstance().recordClick(v);
            } catch (Throwable t) {
            }
            handleClick(v);
        }
    };
}
