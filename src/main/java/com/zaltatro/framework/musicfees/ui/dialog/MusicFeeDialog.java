/*
 * Builds a full-width fee prompt whose clicks are turned into result codes from a
 * FeeDialogListener and reported through a KpiEntry. The constructor sizes the window, binds the
 * views and attaches one shared click handler. applyLayoutStyle and updateButtonVisibility then
 * choose which texts and buttons appear. Each show reports success through reportStat(-1). Clicks
 * on the first, secondary and icon buttons report the code the listener returns, while the two
 * close targets notify the listener and dismiss. Show and dismiss are logged to DataCollector, and
 * dismissal clears the listener.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.network.status.NetworkStatus;
import com.zaltatro.common.skinpro.widget.SkinCommonIconText;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.framework.musicfees.ui.FeeDialogBase;
import com.zaltatro.framework.musicfees.ui.musicad.FeeViewPageAdapter;
import com.zaltatro.framework.statistics.kpi.KpiDispatcher;
import com.zaltatro.framework.statistics.kpi.KpiEntryEvent;
import com.zaltatro.framework.statistics.kpi.entity.KpiEntry;

/**
 * 音乐增值弹框
 */
public class MusicFeeDialog extends FeeDialogBase {

    private String tipText;
    protected SkinCommonIconText closeButton;
    protected TextView primaryButton;
    private TextView secondaryButton;
    private TextView tertiaryButton;
    private View bottomPad;
    private View headerView;
    private View closeArea;
    private TextView titleView;
    private TextView tipView;
    /**
     * Stays null until setCallback is called, and is cleared on every dismiss; while null, clicks
     * report nothing.
     */
    private FeeDialogListener callback;
    /**
     * While null, reportStat sends nothing.
     */
    private KpiEntry statEntry;
    private int mode = 1;
    private int viewType;

    public MusicFeeDialog(Context context, FeeViewPageAdapter.PageIconSpec iconSpec) {
        super(context, R.style.jn);

        setCanceledOnTouchOutside(true);

        applyWindowLayout();

        primaryButton = this.findViewById(R.id.bea);
        secondaryButton = this.findViewById(R.id.be8);
        tertiaryButton = this.findViewById(R.id.h54);
        bottomPad = findViewById(com.zaltatro.common.R.id.kg_music_dialog_bottom_pad);

        headerView = this.findViewById(R.id.be5);
        closeArea = this.findViewById(R.id.be4);
        titleView = this.findViewById(R.id.bec);
        tipView = this.findViewById(com.zaltatro.common.R.id.kg_music_dialog_tip);

        // The dialog starts with the title shown and the tip hidden; applyLayoutStyle may swap
        // them later.
        titleView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.GONE);

        secondaryButton.setText(com.zaltatro.common.R.string.kg_music_pkg_download_coin_buy_text_v2);

        bindIconButton();

        // Must come after bindIconButton, because it attaches the handler to closeButton.
        bindClickListeners();
    }

    public MusicFeeDialog(Context context, int iconResId) {
        this(context, new FeeViewPageAdapter.PageIconSpec(R.drawable.c3b, iconResId));
    }

    private void applyWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the full width and is
            // as tall as its content.
            windowParams.width = -1;
            windowParams.height = -2;
            window.setAttributes(windowParams);
        }
    }

    public void setCallback(FeeDialogListener callback) {
        this.callback = callback;
    }

    public KpiEntry getStatEntry() {
        return statEntry;
    }

    public int getMode() {
        return mode;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.axg;
    }

    /**
     * Codes follow one scheme. -2 skips reporting, -1 marks success, and any other value marks
     * failure with that code. For example, reportStat(7) sets success false and error code 7 on
     * the entry and then dispatches it. The same entry object is reused for every report.
     */
    public void reportStat(int errorCode) {
        if (statEntry != null && errorCode != -2) {
            if (errorCode == -1) {
                statEntry.setSuccess(true);
            } else {
                statEntry.setSuccess(false);
                statEntry.setErrorCode(errorCode);
            }

            KpiDispatcher.dispatch(new KpiEntryEvent(statEntry));
        }
    }

    /**
     * Style 4 shows a one-line title above the tip. Style 2 shows a title of up to three lines at
     * 14dp with padding that depends on the line count. Style 3 hides the title and shows the tip
     * in black at 14dp. Any other value shows a normal-weight, three-line title with a fixed 7dp
     * top and bottom padding.
     */
    public void applyLayoutStyle(int bannerStyle) {
        if (bannerStyle == 4) {
            titleView.setMaxLines(1);
            titleView.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
        } else if (bannerStyle == 2) {
            titleView.setMaxLines(3);
            // The padding is applied after layout, once the wrapped line count is known.
            TextPaddingHelper.addPadding(titleView);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceInfoUtil.dpToPx(14));
            titleView.getLineCount();
            titleView.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        } else if (bannerStyle == 3) {
            titleView.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
            TextPaddingHelper.addPadding(tipView);
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceInfoUtil.dpToPx(14));
            tipView.setTextColor(Color.BLACK);
        } else {
            titleView.setMaxLines(3);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            int topPadding = DeviceInfoUtil.dpToPx(7);
            titleView.setPadding(0, topPadding, 0, topPadding);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceInfoUtil.dpToPx(14));
            titleView.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * State 2 offers the secondary button, state 1 the tertiary button with the bottom pad, and
     * any other value neither button.
     */
    public void updateButtonVisibility(int purchaseState) {
        if (purchaseState == 2) {
            // With no network, the secondary button keeps whatever visibility it already had.
            if (NetworkStatus.isNetworkAvailable()) {
                secondaryButton.setVisibility(View.VISIBLE);
            }

            tertiaryButton.setVisibility(View.GONE);
            bottomPad.setVisibility(View.GONE);
        } else if (purchaseState == 1) {
            secondaryButton.setVisibility(View.GONE);
            tertiaryButton.setVisibility(View.VISIBLE);
            bottomPad.setVisibility(View.VISIBLE);
        } else {
            secondaryButton.setVisibility(View.GONE);
            tertiaryButton.setVisibility(View.GONE);
            bottomPad.setVisibility(View.VISIBLE);
        }
    }

    public void setTertiaryText(String label) {
        tertiaryButton.setText(label);
    }

    /**
     * Returns the secondary button's visibility, not the dialog's.
     */
    public int getVisibility() {
        return secondaryButton.getVisibility();
    }

    public void setIconVisible(boolean visible) {
        if (visible) {
            closeButton.setVisibility(View.VISIBLE);

            Drawable drawable = getContext().getResources().getDrawable(com.zaltatro.common.R.drawable.comm_main_btn_forward_normal);
            // The bounds are in raw pixels, so the arrow is 13 by 26 px at any screen density.
            drawable.setBounds(0, 0, 13, 26);
            closeButton.setCompoundDrawables(null, null, drawable, null);
            closeButton.setmNormalColor(Color.parseColor("#ffc19d5d"));

            // The pad and the icon button swap visibility, so only one of them takes the bottom
            // area.
            bottomPad.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.GONE);
            bottomPad.setVisibility(View.VISIBLE);
        }
    }

    public void setStatEntry(KpiEntry entry) {
        statEntry = entry;
    }

    private void bindIconButton() {
        closeButton = this.findViewById(R.id.h55);
    }

    private void bindClickListeners() {
        primaryButton.setOnClickListener(clickHandler);
        secondaryButton.setOnClickListener(clickHandler);
        tertiaryButton.setOnClickListener(clickHandler);
        closeButton.setOnClickListener(clickHandler);

        closeArea.setOnClickListener(clickHandler);
        headerView.setOnClickListener(clickHandler);

        // This local shadows the closeButton field and refers to view be7, which shares the
        // handler and, like be4, closes the dialog.
        View closeButton = this.findViewById(R.id.be7);
        closeButton.setOnClickListener(clickHandler);
    }

    public void setSubtitle(String text) {
        tipText = text;
        titleView.setText(text);
    }

    public void setFooterText(String text) {
        tipView.setText(text);
    }

    public void setPrimaryText(String text) {
        primaryButton.setText(text);
    }

    public void setSecondaryText(String text) {
        secondaryButton.setText(text);
    }

    public void showWithReset() {
        super.show();
        // Every show reports success with -1; nothing is sent if no stat entry was set.
        reportStat(-1);
    }

    public void clearCallbackAndDismiss() {
        // Clearing first stops late clicks from reaching the listener, and super.dismiss() avoids
        // re-entering the overridden dismiss().
        callback = null;
        super.dismiss();
    }

    /**
     * Each handle method reports the code its listener getter returns and does nothing without a
     * listener. None of them dismisses the dialog.
     */
    private void handlePrimary() {
        if (callback != null) {
            int buyCode = callback.getBuyCode();
            reportStat(buyCode);
        }
    }

    private void handleFirst() {
        if (callback != null) {
            int firstCode = callback.getPrimaryCode();
            reportStat(firstCode);
        }
    }

    private void handleSecondary() {
        if (callback != null) {
            int secondaryCode = callback.getSecondaryCode();
            reportStat(secondaryCode);
        }
    }

    private void handleThird() {
        if (callback != null) {
            int thirdCode = callback.getTertiaryCode();
            reportStat(thirdCode);
        }
    }

    private View.OnClickListener clickHandler = new View.OnClickListener() {
        public void handleClick(View v) {
            // The header, be5, has no case here, so its clicks are only recorded.
            switch (v.getId()) {
                case R.id.be3:
                    handlePrimary();
                    break;
                case R.id.bea:
                    handleFirst();
                    break;
                case R.id.be8:
                    handleSecondary();
                    break;
                case R.id.h54:
                    if (callback != null) {
                        callback.getCancelCode();
                    }
                    break;
                case R.id.h55:
                    handleThird();
                    break;
                case R.id.be4:
                case R.id.be7:
                    if (callback != null) {
                        // The listener is told before dismiss() runs, because dismissal sets it to
                        // null.
                        callback.onDismiss();
                    }
                    dismiss();
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().recordClick(v);
            } catch (Throwable t) {
            }
            handleClick(v);
        }
    };

    @Override
    public void dismiss() {
        try {
            // Logging failures are swallowed, so the callback is still cleared and the dialog
            // still closes.
            DataCollector.getInstance().recordDialogDismiss(this);
        } catch (Throwable t) {
        }

        clearCallbackAndDismiss();
    }

    @Override
    public void show() {
        // The dialog is shown and success reported before the show is logged.
        showWithReset();
        try {
            DataCollector.getInstance().recordDialogShow(this);
        } catch (Throwable t) {
        }
    }

    /**
     * The code getters return values in reportStat's scheme: -1 success, -2 no report, anything
     * else a failure code.
     */
    public interface FeeDialogListener {
        void onDismiss();

        int getBuyCode();

        int getCancelCode();

        int getPrimaryCode();

        int getSecondaryCode();

        int getTertiaryCode();
    }
}
