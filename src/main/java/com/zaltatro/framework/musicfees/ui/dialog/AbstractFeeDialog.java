/*
 * A fee dialog base that holds positive, negative and close controls and forwards their taps to
 * the callback field inherited from BaseFeeDialog. createView inflates the shared frame and caches
 * its views. The constructor then attaches one shared listener, which logs each tap before
 * dispatching it by view id. Subclasses supply their own middle section through createContentView
 * and add chained setters for it. show and dismiss wrap the plain showDialog and hideDialog with
 * show and dismiss tracking.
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

/**
 * bindClickListeners in the constructor needs createView to have filled these view fields before
 * the constructor body runs.
 */
public abstract class AbstractFeeDialog extends BaseFeeDialog {
    private Button positiveButton;
    private Button negativeButton;
    private TextView thirdText;
    private View closeView;
    private View alternateView;
    private TextView tipText;

    /**
     * Only the positive, negative and close ids reach the callback, and taps on any other view are
     * ignored. Nothing is called while callback is null, which is the state hideDialog leaves
     * behind.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void handleClick(View view) {
            switch (view.getId()) {
                case R.id.giq:
                    if (AbstractFeeDialog.this.callback != null) {
                        AbstractFeeDialog.this.callback.onPositiveClick();
                        return;
                    }
                    return;
                case R.id.gir:
                    if (AbstractFeeDialog.this.callback != null) {
                        AbstractFeeDialog.this.callback.onNegativeClick();
                        return;
                    }
                    return;
                case R.id.git:
                    if (AbstractFeeDialog.this.callback != null) {
                        AbstractFeeDialog.this.callback.onCloseClick();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onClick(View V) {
            // Any Throwable from tracking is swallowed, so a failing collector can never stop the
            // tap from being handled.
            try {
                DataCollector.getInstance().trackClick(V);
            } catch (Throwable t) {}
            handleClick(V);
        }
    };

    public AbstractFeeDialog(Context context) {
        super(context);
        bindClickListeners();
    }

    @Override
    protected View createView() {
        // The inflater gets a null parent, so layout attributes on the layout's root element are
        // not applied here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.a39, null);
        positiveButton = (Button) view.findViewById(R.id.giq);
        negativeButton = (Button) view.findViewById(R.id.gir);
        thirdText = (TextView) view.findViewById(R.id.giu);
        closeView = view.findViewById(R.id.git);
        alternateView = view.findViewById(R.id.giv);
        tipText = (TextView) view.findViewById(R.id.gis);
        return view;
    }

    public AbstractFeeDialog setNegativeVisible(boolean visible) {
        negativeButton.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        return this;
    }

    /**
     * thirdText and alternateView always take opposite states: true shows the text and hides the
     * alternate view, and false does the reverse.
     */
    public AbstractFeeDialog setContentVisible(boolean visible) {
        thirdText.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        alternateView.setVisibility(visible ? android.view.View.GONE : android.view.View.VISIBLE);
        return this;
    }

    public AbstractFeeDialog setTipVisible(boolean visible) {
        tipText.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        return this;
    }

    public AbstractFeeDialog setTip(String text) {
        tipText.setText(text);
        return this;
    }

    /**
     * An empty or null argument leaves that view's current text in place. For example,
     * setButtonTexts(null, "Cancel", "") changes only the negative button.
     */
    public AbstractFeeDialog setButtonTexts(String buttonText1, String buttonText2, String buttonText3) {
        if (!TextUtils.isEmpty(buttonText1)) {
            positiveButton.setText(buttonText1);
        }
        if (!TextUtils.isEmpty(buttonText2)) {
            negativeButton.setText(buttonText2);
        }
        if (!TextUtils.isEmpty(buttonText3)) {
            thirdText.setText(buttonText3);
        }
        return this;
    }

    private void bindClickListeners() {
        positiveButton.setOnClickListener(clickListener);
        negativeButton.setOnClickListener(clickListener);
        closeView.setOnClickListener(clickListener);
    }

    public void showDialog() {
        super.show();
    }

    /**
     * The callback is cleared before dismissing, so a tap arriving after this point reaches no
     * listener.
     */
    public void hideDialog() {
        callback = null;
        super.dismiss();
    }

    /**
     * The dismissal is recorded first, then hideDialog clears the callback and closes the window.
     */
    @Override
    public void dismiss() {
        try {
            DataCollector.getInstance().trackDismiss(this);
        } catch (Throwable t) {}
        hideDialog();
    }

    /**
     * The dialog is shown before the show is recorded.
     */
    @Override
    public void show() {
        showDialog();
        try {
            DataCollector.getInstance().trackShow(this);
        } catch (Throwable t) {}
    }
}
