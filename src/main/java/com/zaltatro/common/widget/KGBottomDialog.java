/*
 * Bottom dialog built on PopupDialog, with a title, a container for views added by callers, and
 * cancel and close controls that both dismiss it toward the bottom. The constructor sets the
 * layout and wires the controls. Show and dismiss events are reported to an optional
 * OnDialogChangeListener. Clicks and show calls go to DataCollector, and any Throwable from it is
 * ignored, so tracking does not stop the dialog's own handling.
 */
package com.zaltatro.common.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.datacollect.DataCollector;

public class KGBottomDialog extends PopupDialog {
    private View cancelView;
    private LinearLayout mContainer;
    protected Context mContext;
    private LinearLayout mTitleLayout;
    private OnDialogChangeListener mListener = null;
    private TextView mTvTitle = null;
    private Button mOkButton = null;
    private View mOkDivider = null;
    private LinearLayout mclose = null;

    public interface OnDialogChangeListener {
        @Deprecated
        void onDismiss();

        void onDismiss(boolean z);

        void onShow();
    }

    public KGBottomDialog(Context context, OnDialogChangeListener onDialogChangeListener) {
        // Uses the default comm_widget_dialog layout. A layout given to the other constructor must
        // contain the center_view, btn_cancel, title and kg_btn_ok_divider ids, because these
        // views are used without null checks.
        this(context, R.layout.comm_widget_dialog, onDialogChangeListener);
    }

    public KGBottomDialog(Context context, int i, OnDialogChangeListener onDialogChangeListener) {
        super(context);
        this.mContext = context;
        this.mListener = onDialogChangeListener;
        // Feature 1 is Window.FEATURE_NO_TITLE, which Android requires to be requested before
        // setContentView adds content.
        requestWindowFeature(1);
        setContentView(i);
        initView();
    }

    private void initView() {
        this.mContainer = (LinearLayout) findViewById(R.id.center_view);
        this.cancelView = findViewById(R.id.btn_cancel);
        this.mTitleLayout = (LinearLayout) findViewById(R.id.title_layout);
        this.mTvTitle = (TextView) findViewById(R.id.title);
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    DataCollector.getInstance().track(view);
                } catch (Throwable unused) {
                }
                KGBottomDialog.this.dismissToBottom();
            }
        });
        this.mOkButton = (Button) findViewById(R.id.btn_ok);
        this.mOkDivider = findViewById(R.id.kg_btn_ok_divider);
        // The close control is optional; when the layout lacks it, no close listener is set.
        this.mclose = (LinearLayout) findViewById(R.id.common_dialog_title_close);
        LinearLayout linearLayout = this.mclose;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        DataCollector.getInstance().track(view);
                    } catch (Throwable unused) {
                    }
                    KGBottomDialog.this.dismissToBottom();
                }
            });
        }
    }

    /** The dialog shows and hides without the window's animation. */
    protected boolean mNoWindowAnimation;

    @Override
    public void showFromBottom() {
        Context context = this.mContext;
        // The dialog is not shown for an Activity that is already finishing; any other Context
        // goes straight through.
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        // The OK divider is hidden each time the dialog is shown from the bottom.
        this.mOkDivider.setVisibility(View.GONE);
        if (mNoWindowAnimation && getWindow() != null) {
            getWindow().setWindowAnimations(0);
        }
        super.showFromBottom();
    }

    public void showDialog() {
        // Calls PopupDialog's show directly. This skips this class's show and its tracking, as
        // well as the finishing check and divider step of showFromBottom.
        super.show();
    }

    @Override
    public void dismissToBottom() {
        super.dismissToBottom();
    }

    @Override
    public void setTitle(int i) {
        setTitle(this.mContext.getText(i));
    }

    public void setTitle(String str) {
        // Null or empty text keeps the current title; setTitle(int) and setTitle(CharSequence)
        // both end up here.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.mTvTitle.setText(str);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // A null CharSequence is passed on as a null String, so the current text is kept.
        setTitle(charSequence == null ? null : charSequence.toString());
    }

    public void addCenterView(View view) {
        if (view != null) {
            this.mContainer.addView(view);
        }
    }

    @Override
    protected void onShow() {
        OnDialogChangeListener onDialogChangeListener = this.mListener;
        if (onDialogChangeListener != null) {
            onDialogChangeListener.onShow();
        }
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    protected void onDismiss(boolean z) {
        super.onDismiss(z);
        if (this.mListener != null) {
            // The deprecated onDismiss() runs first, then onDismiss(boolean) with the same flag,
            // so a listener gets both calls on each dismissal.
            this.mListener.onDismiss();
            this.mListener.onDismiss(z);
        }
    }

    @Override
    public void show() {
        showDialog();
        try {
            // Tracking runs after the dialog has been shown.
            DataCollector.getInstance().track(this);
        } catch (Throwable unused) {
        }
    }
}
