/*
 * A modal rating-guide dialog with three buttons. Each button reports the user's choice to a
 * DialogListener and then closes the dialog. The body is built lazily in makeBodyView, which also
 * wires the buttons. The window is stretched to full width with no padding or top margin, and
 * outside touches and back presses cannot close the dialog, so one of the three buttons must be
 * used. Clicks and dialog shows are also reported to DataCollector, but failures there are
 * swallowed so they never block the dialog's own behavior.
 */
package com.zaltatro.android.app.marketguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.PopDialog;
import com.zaltatro.common.skinpro.entity.SkinInfo;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DisplayUtils;

public class MarketGuideDialog extends PopDialog implements View.OnClickListener {
    private DialogListener listener;
    private View bodyView;

    public interface DialogListener {
        void onRateClick();

        void onLaterClick();

        void onNeverClick();
    }

    @Override
    protected View makeBodyView() {
        // bodyView must be set before bindButtons runs, because bindButtons looks the buttons up
        // in it.
        bodyView = LayoutInflater.from(getContext()).inflate(R.layout.v8, null);
        bindButtons();
        return bodyView;
    }

    private void bindButtons() {
        bodyView.findViewById(R.id.g0x).setOnClickListener(this);
        bodyView.findViewById(R.id.g0u).setOnClickListener(this);
        bodyView.findViewById(R.id.g0v).setOnClickListener(this);
    }

    public MarketGuideDialog(Context context, DialogListener listener) {
        super(context);
        this.listener = listener;
        // The dialog cannot be cancelled, so the only way out is through handleButtonClick.
        setButtonMode(3);
        setTitleVisible(false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        getBodyArea().setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getPopDialogLayout().getLayoutParams();
        params.topMargin = 0;
    }

    /**
     * Calls super.show directly, so the overridden show below can delegate here without recursing
     * into itself.
     */
    public void showDialog() {
       super.show();
    }

    @Override
    protected void configWindow(Context context) {
        super.configWindow(context);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public Bitmap getFullSkinImg(SkinInfo skin) {
        int[] out = DisplayUtils.getScreenSize(mContext);
        return new BitmapDrawable(BitmapCropUtils.createColorBitmap(0, out[0], out[1])).getBitmap();
    }

    /**
     * Each known id first notifies the listener and then dismisses the dialog; views with any
     * other id are ignored. The listener from the constructor must not be null.
     */
    public void handleButtonClick(final View view) {
        int id = view.getId();
        switch (id) {
            case R.id.g0x:
                listener.onNeverClick();
                dismiss();
                break;
            case R.id.g0u:
                listener.onRateClick();
                dismiss();
                break;
            case R.id.g0v:
                listener.onLaterClick();
                dismiss();
                break;
        }
    }

    @Override
    public void onClick(final View view) {
        // Tracking errors of any kind are caught here so the click is still handled.
        try {
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable e) {
        }
        handleButtonClick(view);
    }

    @Override
    public void show() {
        // The dialog is shown first and only then recorded, and a tracking failure does not undo
        // the show.
        showDialog();
        try {
            DataCollector.getInstance().trackDialogShow(this);
        } catch (Throwable e) {
        }
    }

}
