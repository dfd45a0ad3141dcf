/*
 * Action dialog whose middle content is one text view inflated from layout ad8, with chained
 * setters for its text and horizontal padding.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DeviceInfoUtil;

public class FeeTipDialog extends FeeActionDialog {

    private TextView mContentView;

    public FeeTipDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.ad8, null);
        mContentView = rootView.findViewById(R.id.h4l);

        return rootView;
    }

    /**
     * mContentView is assigned only in createContentView, so the content must exist before these
     * setters run.
     */
    public FeeTipDialog setContentText(String text) {
        mContentView.setText(text);

        return this;
    }

    /**
     * Converts dp to pixels for the left and right sides and resets the top and bottom padding to
     * 0.
     */
    public FeeTipDialog setHorizontalPadding(float dpValue) {
        int pxValue = DeviceInfoUtil.dpToPx(dpValue);
        mContentView.setPadding(pxValue, 0, pxValue, 0);
        return this;
    }
}
