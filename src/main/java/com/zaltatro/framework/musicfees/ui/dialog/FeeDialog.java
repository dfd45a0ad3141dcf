/*
 * A bottom purchase dialog whose window is stretched to full width. The constructor caches the
 * buttons and tip views and attaches one listener to seven views. Close taps notify the callback's
 * onDismiss and then dismiss. Most other taps ask the callback for an int code, which
 * reportFeeInfo turns into a FeeInfoEvent on the stored FeeInfo. The pay-button tap calls
 * onPayButtonClick and reports nothing. show also reports code -1. applyLayoutMode and
 * applyButtonMode choose which tip and button views appear. hideDialog clears the callback.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.network.status.NetworkUtils;
import com.zaltatro.common.skinpro.widget.SkinCommonIconText;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.framework.musicfees.ui.AbstractDialog;
import com.zaltatro.framework.musicfees.ui.musicad.FeeViewPageAdapter;
import com.zaltatro.framework.statistics.kpi.FeeInfoEvent;
import com.zaltatro.framework.statistics.kpi.KpiReporter;
import com.zaltatro.framework.statistics.kpi.entity.FeeInfo;

public class FeeDialog extends AbstractDialog {
    protected SkinCommonIconText iconButton;
    private String content;
    protected TextView buyButton;
    private TextView downloadButton;
    private TextView payButton;
    private View bottomPad;
    private View titleArea;
    private View dismissButton;
    private TextView tipText;
    private TextView tipTitle;
    private FeeDialogCallback callback;
    private int coinCount;
    /**
     * buyCount starts at 1 and is only stored and returned here.
     */
    private int buyCount = 1;
    private FeeInfo feeInfo;

    /**
     * Ids be4 and be7 share the close path. onDismiss must be called before dismiss, because
     * dismiss reaches hideDialog, which clears callback.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void handleClick(View view) {
            switch (view.getId()) {
                case R.id.be3:
                    FeeDialog.this.onCoinClick();
                    return;
                case R.id.be4:
                case R.id.be7:
                    if (FeeDialog.this.callback != null) {
                        FeeDialog.this.callback.onDismiss();
                    }
                    FeeDialog.this.dismiss();
                    return;
                case R.id.be8:
                    FeeDialog.this.onDownloadClick();
                    return;
                case R.id.bea:
                    FeeDialog.this.onBuyClick();
                    return;
                // The int returned by onPayButtonClick is ignored, so this tap sends no report,
                // unlike h5p, which goes through onPayClick.
                case R.id.h5o:
                    if (FeeDialog.this.callback != null) {
                        FeeDialog.this.callback.onPayButtonClick();
                    }
                    return;
                case R.id.h5p:
                    FeeDialog.this.onPayClick();
                    return;
                default:
                    return;
            }
        }

        @Override
        public void onClick(View V) {
            try {
                DataCollector.getInstance().trackClick(V);
            } catch (Throwable t) {}
            handleClick(V);
        }
    };

    public FeeDialog(Context context, FeeViewPageAdapter.PageInfo pageInfo) {
        super(context, R.style.jo);
        setCanceledOnTouchOutside(true);
        setupWindow();
        buyButton = (TextView) findViewById(R.id.bea);
        downloadButton = (TextView) findViewById(R.id.be8);
        payButton = (TextView) findViewById(R.id.h5o);
        bottomPad = findViewById(com.zaltatro.common.R.id.kg_music_dialog_bottom_pad);
        titleArea = findViewById(R.id.be3);
        dismissButton = findViewById(R.id.be4);
        tipText = (TextView) findViewById(R.id.bec);
        tipTitle = (TextView) findViewById(com.zaltatro.common.R.id.kg_music_dialog_tip);
        // 0 is View.VISIBLE and 8 is View.GONE, so the body tip starts shown and the tip title
        // hidden.
        tipText.setVisibility(0);
        tipTitle.setVisibility(8);
        downloadButton.setText(com.zaltatro.common.R.string.kg_music_pkg_download_coin_buy_text_v2);
        bindIconView();
        bindClickListeners();
    }

    public FeeDialog(Context context, int imageResource) {
        this(context, new FeeViewPageAdapter.PageInfo(R.drawable.c43, imageResource));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.axj;
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving a full-width window that is as
            // tall as its content.
            params.width = -1;
            params.height = -2;
            window.setAttributes(params);
        }
    }

    public void setCallback(FeeDialogCallback callback) {
        this.callback = callback;
    }

    public FeeInfo getFeeInfo() {
        return feeInfo;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int count) {
        coinCount = count;
    }

    public void setBuyCount(int count) {
        buyCount = count;
    }

    /**
     * Nothing happens without a FeeInfo, and -2 also skips the report. -1 marks coin payment. Any
     * other code, for example 30, sets coin payment off and coin value 30 before reporting. These
     * setters change the stored FeeInfo, so later reports carry the updated values.
     */
    public void reportFeeInfo(int type) {
        if (feeInfo != null) {
            if (type != -2) {
                if (type == -1) {
                    feeInfo.setCoinPay(true);
                } else {
                    feeInfo.setCoinPay(false);
                    feeInfo.setCoinValue(type);
                }
                KpiReporter.report(new FeeInfoEvent(feeInfo));
            }
        }
    }

    /**
     * Mode 4 shows a one-line tip together with the title. Mode 2 shows a medium-font three-line
     * tip. Mode 3 shows only the title, in medium font and opaque black (-16777216 is 0xFF000000).
     * Any other mode shows a plain-typeface tip with 7dp vertical padding. Earlier font, size and
     * padding changes are not reset, so switching modes can carry them over.
     */
    public void applyLayoutMode(int mode) {
        if (mode == 4) {
            tipText.setMaxLines(1);
            tipText.setVisibility(0);
            tipTitle.setVisibility(0);
        } else if (mode == 2) {
            tipText.setMaxLines(3);
            TextStyleHelper.applyMediumFont(tipText);
            // Unit 0 is pixels, which matches the pixel value from dip2px.
            tipText.setTextSize(0, DisplayUtils.dip2px(14.0f));
            tipText.getLineCount();
            tipText.setVisibility(0);
            tipTitle.setVisibility(8);
        } else if (mode == 3) {
            tipText.setVisibility(8);
            tipTitle.setVisibility(0);
            TextStyleHelper.applyMediumFont(tipTitle);
            tipTitle.setTextSize(0, DisplayUtils.dip2px(14.0f));
            tipTitle.setTextColor(-16777216);
        } else {
            tipText.setMaxLines(3);
            tipText.setTypeface(Typeface.defaultFromStyle(0));
            int padding = DisplayUtils.dip2px(7.0f);
            tipText.setPadding(0, padding, 0, padding);
            tipText.setTextSize(0, DisplayUtils.dip2px(14.0f));
            tipText.setVisibility(0);
            tipTitle.setVisibility(8);
        }
    }

    /**
     * In mode 2, an offline device leaves the download button at whatever visibility it already
     * had. Mode 1 shows only the pay button. Any other mode hides both buttons. The bottom pad is
     * shown in every mode except 2.
     */
    public void applyButtonMode(int mode) {
        if (mode == 2) {
            if (NetworkUtils.isNetworkAvailable()) {
                downloadButton.setVisibility(0);
            }
            payButton.setVisibility(8);
            bottomPad.setVisibility(8);
        } else if (mode == 1) {
            downloadButton.setVisibility(8);
            payButton.setVisibility(0);
            bottomPad.setVisibility(0);
        } else {
            downloadButton.setVisibility(8);
            payButton.setVisibility(8);
            bottomPad.setVisibility(0);
        }
    }

    public void setPayText(String text) {
        payButton.setText(text);
    }

    /**
     * This returns the download button's visibility, not the pay button's.
     */
    public int getButtonVisibility() {
        return downloadButton.getVisibility();
    }

    /**
     * The arrow drawable gets a fixed 13 by 26 pixel bound. Showing the icon hides the bottom pad,
     * and hiding it shows the pad again.
     */
    public void setIconVisible(boolean visible) {
        if (visible) {
            iconButton.setVisibility(0);
            Drawable drawable = getContext().getResources().getDrawable(com.zaltatro.common.R.drawable.comm_main_btn_forward_normal);
            drawable.setBounds(0, 0, 13, 26);
            iconButton.setCompoundDrawables(null, null, drawable, null);
            iconButton.setmNormalColor(Color.parseColor("#ffc19d5d"));
            bottomPad.setVisibility(8);
            return;
        }
        iconButton.setVisibility(8);
        bottomPad.setVisibility(0);
    }

    public void setFeeInfo(FeeInfo info) {
        feeInfo = info;
    }

    private void bindIconView() {
        iconButton = (SkinCommonIconText) findViewById(R.id.h5p);
    }

    private void bindClickListeners() {
        buyButton.setOnClickListener(clickListener);
        downloadButton.setOnClickListener(clickListener);
        payButton.setOnClickListener(clickListener);
        iconButton.setOnClickListener(clickListener);
        dismissButton.setOnClickListener(clickListener);
        titleArea.setOnClickListener(clickListener);
        findViewById(R.id.be7).setOnClickListener(clickListener);
    }

    /**
     * The text is also kept in content.
     */
    public void setTip(String text) {
        content = text;
        tipText.setText(text);
    }

    public void setTipTitle(String text) {
        tipTitle.setText(text);
    }

    public void setBuyText(String text) {
        buyButton.setText(text);
    }

    public void setDownloadText(String text) {
        downloadButton.setText(text);
    }

    /**
     * Showing counts as coin payment: -1 sets coin payment on the FeeInfo, if one is set, and
     * reports it.
     */
    public void showWithCount() {
        super.show();
        reportFeeInfo(-1);
    }

    public void hideDialog() {
        callback = null;
        super.dismiss();
    }

    /**
     * This method and the three below it each report only while a callback is attached, using
     * whatever code it returns.
     */
    private void onCoinClick() {
        if (callback != null) {
            reportFeeInfo(callback.getCoinValue());
        }
    }

    private void onBuyClick() {
        if (callback != null) {
            reportFeeInfo(callback.getBuyValue());
        }
    }

    private void onDownloadClick() {
        if (callback != null) {
            reportFeeInfo(callback.getDownloadValue());
        }
    }

    private void onPayClick() {
        if (callback != null) {
            reportFeeInfo(callback.getPayValue());
        }
    }

    /**
     * The dismissal is recorded before hideDialog clears the callback and closes the window.
     */
    @Override
    public void dismiss() {
        try {
            DataCollector.getInstance().trackDismiss(this);
        } catch (Throwable t) {}
        hideDialog();
    }

    @Override
    public void show() {
        showWithCount();
        try {
            DataCollector.getInstance().trackShow(this);
        } catch (Throwable t) {}
    }

    /**
     * The four get methods return codes for reportFeeInfo: -2 means do not report, -1 means coin
     * payment, and any other value is stored as the coin value.
     */
    public interface FeeDialogCallback {
        int getBuyValue();
        int getDownloadValue();
        int getPayValue();
        int onPayButtonClick();
        int getCoinValue();
        void onDismiss();
    }
}
