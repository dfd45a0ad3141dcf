/*
 * Builds a PopDialog body with the mini-app's icon and name above a permission line, and sends the
 * negative and positive buttons to ConfirmListener. The constructor fills the body fields right
 * after super(context), so PopDialog's constructor must already have called makeBodyView by then.
 */
package com.zaltatro.android.app.miniapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.PopDialog;

/**
 * Asks the user to let the open mini-app (its icon and name) have a kind of access (the tip, e.g.
 * "获取位置信息"): allowing calls onConfirm, refusing calls onCancel.
 */
public class PermissionDialog extends PopDialog {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private ImageView iconView;
    private TextView nameView;
    private TextView tipView;

    /**
     * listener must not be null, because either button calls it without a check.
     */
    public PermissionDialog(Context context, String name, String iconUrl, String permissionTip, int type, final ConfirmListener listener) {
        super(context);
        // A null or empty name shows the generic mini-app label. The tip is placed after "申请", so
        // "获取位置信息" reads "申请获取位置信息".
        nameView.setText(TextUtils.isEmpty(name) ? "小程序" : name);
        tipView.setText("申请" + permissionTip);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(context).load(iconUrl).into(iconView);
        } else {
            // With no icon url, the icon takes no room in the row.
            iconView.setVisibility(View.GONE);
        }
        setNegativeHint("拒绝");
        setPositiveHint("允许");
        setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onNegativeClick() {
                listener.onCancel();
            }

            @Override
            public void onPositiveClick() {
                listener.onConfirm();
            }
        });
    }

    @Override
    protected View makeBodyView() {
        LinearLayout body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        LinearLayout head = new LinearLayout(getContext());
        iconView = new ImageView(getContext());
        nameView = new TextView(getContext());
        // LayoutParams take raw pixels, so the icon is 64 by 64 pixels whatever the screen
        // density.
        head.addView(iconView, new LinearLayout.LayoutParams(64, 64));
        head.addView(nameView);
        tipView = new TextView(getContext());
        body.addView(head);
        body.addView(tipView);
        return body;
    }
}
