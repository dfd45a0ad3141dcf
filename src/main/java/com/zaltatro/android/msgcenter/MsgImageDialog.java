/*
 * Shows an image in a dialog whose close and confirm views both dismiss it, and every dismissal,
 * by button or otherwise, is recorded through SettingsManager. show() skips showing when the
 * dialog is already visible, then reports the show to DataCollector. Clicks are reported the same
 * way before the dialog dismisses. Failures in either report are swallowed, so analytics can never
 * block display or dismissal.
 */
package com.zaltatro.android.msgcenter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.framework.musicfees.ui.AbstractDialog;

public class MsgImageDialog extends AbstractDialog implements View.OnClickListener {
    private ImageView imageView;
    private View closeButton;
    private View confirmButton;

    public MsgImageDialog(Context context) {
        super(context, R.style.jo);
        initViews();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                SettingsManager.getInstance().markImageDialogDismissed();
            }
        });
    }

    /**
     * Null bitmaps are ignored, so whatever image is already set stays on screen.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adn;
    }

    /**
     * Close and confirm both end here, and dismissing fires the listener set in the constructor.
     */
    public void handleClick(View v) {
        dismiss();
    }

    private void initViews() {
        closeButton = findViewById(R.id.b5n);
        confirmButton = findViewById(R.id.h64);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        imageView = (ImageView) findViewById(R.id.h62);
        Glide.with(getContext()).load("").into(imageView);
    }

    @Override
    public void show() {
        showIfHidden();
        try {
            DataCollector.getInstance().onDialogShow(this);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Guards against re-showing a visible dialog; unlike show(), this path reports nothing to
     * DataCollector.
     */
    public void showIfHidden() {
        if (isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onViewClick(v);
        } catch (Throwable ignored) {
        }
        handleClick(v);
    }
}
