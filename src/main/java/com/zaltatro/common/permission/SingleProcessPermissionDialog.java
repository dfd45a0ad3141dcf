/*
 * Builds a permission prompt dialog whose title, body and two buttons are filled in by chained
 * setters before show is called. The constructor hides the title and both buttons, so each stays
 * hidden until its setter runs. Body views are appended into a frame. A button click goes through
 * onClick, which reports it to DataCollector and then calls
 * onClickImplOnSingleProcessPermissionDialog; that method dismisses the dialog and then calls the
 * stored listener. show and dismiss print the exceptions they catch instead of throwing them.
 */
package com.zaltatro.common.permission;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.widget.button.KGCommonButton;

public class SingleProcessPermissionDialog extends Dialog implements View.OnClickListener {
    private TextView mTitle;
    private FrameLayout mBodyArea;
    private KGCommonButton mNegativeBtn;
    private KGCommonButton mPositiveBtn;

    private OnClickListener positiveClickListener;
    private OnClickListener negativeClickListener;


    /**
     * The views are looked up inside the ll_pop_dialog container, which exists only after
     * setContentView, so that call must come first.
     */
    SingleProcessPermissionDialog(Context context) {
        super(context, R.style.PopDialogTheme);
        setContentView(R.layout.permission_dialog_layout);
        View canvas = findViewById(R.id.ll_pop_dialog);

        mTitle = canvas.findViewById(R.id.title);
        mBodyArea = canvas.findViewById(R.id.bodyArea);
        mNegativeBtn = canvas.findViewById(R.id.negativeBtn);
        mPositiveBtn = canvas.findViewById(R.id.positiveBtn);
        // Hidden by default so that a dialog built without a title or a button shows no empty
        // slot.
        mTitle.setVisibility(View.GONE);
        mNegativeBtn.setVisibility(View.GONE);
        mPositiveBtn.setVisibility(View.GONE);

        mNegativeBtn.setOnClickListener(this);
        mPositiveBtn.setOnClickListener(this);

        int color888888 = Color.parseColor("#888888");
        // The negative button gets a state built from grey #888888 and a transparent color; the
        // positive button keeps its layout styling.
        mNegativeBtn.setButtonState(new CustomButtonState(color888888, Color.TRANSPARENT, color888888));
    }

    public SingleProcessPermissionDialog setTitleString(int strId) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(strId);
        return this;
    }

    public SingleProcessPermissionDialog addBodyView(View bodyView) {
        // Each call adds one more view, and earlier body views stay in place.
        mBodyArea.addView(bodyView);
        return this;
    }

    public SingleProcessPermissionDialog setPositiveTextAndListener(int strId, OnClickListener listener) {
        mPositiveBtn.setVisibility(View.VISIBLE);
        mPositiveBtn.setText(strId);
        positiveClickListener = listener;
        return this;
    }

    public SingleProcessPermissionDialog setNegativeTextAndListener(int strId, OnClickListener listener) {
        mNegativeBtn.setVisibility(View.VISIBLE);
        mNegativeBtn.setText(strId);
        negativeClickListener = listener;
        return this;
    }


    public void onClickImplOnSingleProcessPermissionDialog(View v) {
        // The listener runs after dismiss and gets 0 as its which argument for either button; with
        // a null listener the click only closes the dialog.
        if (v == mNegativeBtn) {
            dismiss();
            if (negativeClickListener != null) {
                negativeClickListener.onClick(this, 0);
            }
        } else if (v == mPositiveBtn) {
            dismiss();
            if (positiveClickListener != null) {
                positiveClickListener.onClick(this, 0);
            }
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onViewClick(v);
        } catch (Throwable e) {
        }
        this.onClickImplOnSingleProcessPermissionDialog(v);
    }
}
