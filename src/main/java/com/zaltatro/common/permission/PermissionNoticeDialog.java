/*
 * Builds a dialog that can't be cancelled, from a layout whose title, body area and two buttons it
 * looks up by id, and adds the message as a TextView in the body. Subclasses change the layout or
 * the message through getLayoutId and getMessage. The constructor calls these, so an override runs
 * before the subclass's own fields are set. Each button click dismisses the dialog, then passes it
 * with BUTTON_POSITIVE or BUTTON_NEGATIVE to the listener set for that button.
 */
package com.zaltatro.common.permission;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.widget.button.KGCommonButton;

/**
 * Tells the user, before the system asks, which basic permissions the app needs and why; the
 * buttons close the dialog and then run their listener.
 */
public class PermissionNoticeDialog extends Dialog implements View.OnClickListener {
    private final KGCommonButton mNegativeBtn;
    private final KGCommonButton mPositiveBtn;
    private OnClickListener positiveClickListener;
    private OnClickListener negativeClickListener;

    PermissionNoticeDialog(Context context) {
        super(context, R.style.PopDialogTheme);
        setContentView(getLayoutId());
        // The back key and touches outside do nothing; only the buttons close the dialog.
        setCancelable(false);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(PermissionLabelUtil.getTitleStringRes());
        TextView content = new TextView(context);
        content.setText(getMessage());
        ((FrameLayout) findViewById(R.id.bodyArea)).addView(content);
        mNegativeBtn = (KGCommonButton) findViewById(R.id.negativeBtn);
        mPositiveBtn = (KGCommonButton) findViewById(R.id.positiveBtn);
        mNegativeBtn.setOnClickListener(this);
        mPositiveBtn.setOnClickListener(this);
    }

    protected int getLayoutId() {
        return R.layout.permission_dialog_layout;
    }

    /**
     * Returns a string resource id, which setText resolves to the text.
     */
    protected int getMessage() {
        return R.string.permission_notice_content;
    }

    public PermissionNoticeDialog setPositiveTextAndListener(String text, OnClickListener listener) {
        mPositiveBtn.setText(text);
        positiveClickListener = listener;
        return this;
    }

    public PermissionNoticeDialog setNegativeTextAndListener(String text, OnClickListener listener) {
        mNegativeBtn.setText(text);
        negativeClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // A button with no listener only closes the dialog.
        dismiss();
        OnClickListener listener = v == mPositiveBtn ? positiveClickListener : negativeClickListener;
        if (listener != null) {
            listener.onClick(this, v == mPositiveBtn ? BUTTON_POSITIVE : BUTTON_NEGATIVE);
        }
    }
}
