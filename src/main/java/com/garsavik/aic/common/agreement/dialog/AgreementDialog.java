/*
 * Shows a consent dialog for the user agreement and privacy pages that ignores outside touches and
 * turns Back into a reminder toast. Construction inflates the portrait or landscape layout, sizes
 * the window from the display, binds the views and then builds the linked text. Agreeing stores
 * consent through the shared agreement service, dismisses, then tells the optional listener;
 * refusing only shows a toast and leaves the dialog open. The two links in the text open their web
 * pages through the same service.
 */
package com.garsavik.aic.common.agreement.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garsavik.aic.common.R;
import com.garsavik.aic.common.agreement.AgreementConfig;
import com.garsavik.aic.common.agreement.AgreementManager;
import com.garsavik.aic.common.agreement.dialog.annotation.OrientationType;
import com.garsavik.aic.common.util.ToastUtils;

public class AgreementDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private OnClickListener onClickListener;
    private TextView contentTv;
    private TextView agreementBtn;
    private TextView disagreementBtn;
    private boolean isErge;

    public interface OnClickListener {
        void agreeSuccess();

        void agreeFail();
    }

    /**
     * The steps must run in this order: initView fills contentTv, which settingContentText then
     * writes into, so swapping them fails on a null view.
     */
    public AgreementDialog(Activity activity, @OrientationType int orientation, boolean isErge) {
        super(activity, R.style.GifDialogTheme);
        this.activity = activity;
        this.isErge = isErge;
        setCanceledOnTouchOutside(false);
        setContentView(orientation == AgreementConfig.ORIENTATION_PORTRAIT ? R.layout.dialog_agreement_portrait_layout : R.layout.dialog_agreement_landscape_layout);
        setDialogSize(orientation);
        initView();
        settingContentText();
    }

    public AgreementDialog(Activity activity, @OrientationType int orientation, boolean isErge, OnClickListener onClickListener) {
        super(activity, R.style.GifDialogTheme);
        this.activity = activity;
        this.isErge = isErge;
        this.onClickListener = onClickListener;
        setCanceledOnTouchOutside(false);
        setContentView(orientation == AgreementConfig.ORIENTATION_PORTRAIT ? R.layout.dialog_agreement_portrait_layout : R.layout.dialog_agreement_landscape_layout);
        setDialogSize(orientation);
        initView();
        settingContentText();
    }

    @Override
    public void onClick(View v) {
        // Consent is written before dismissing and before the listener runs, so a listener that
        // checks isAgree already sees true.
        if (v == agreementBtn) {
            AgreementManager.getInstance().getAgreementService().agreeSuccess(getContext());
            dismiss();
            if (onClickListener != null)
                onClickListener.agreeSuccess();
        } else if (v == disagreementBtn) {
            // The dialog stays open, and agreeFail fires on every refusal click, so a listener can
            // receive it more than once.
            showDisAgreeTips();
            if (onClickListener != null)
                onClickListener.agreeFail();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default key handling, so Back shows the toast instead of
        // closing the dialog; unlike the refuse button it does not call agreeFail.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDisAgreeTips();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        contentTv = findViewById(R.id.home_content_tv);
        agreementBtn = findViewById(R.id.home_agree_btn);
        disagreementBtn = findViewById(R.id.home_disagree_btn);

        agreementBtn.setOnClickListener(this);
        disagreementBtn.setOnClickListener(this);

        // The isErge style changes only the agree button; the refuse button keeps its layout look.
        if (isErge) {
            agreementBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            agreementBtn.getPaint().setFakeBoldText(true);
            agreementBtn.setTextColor(Color.parseColor("#4a4f50"));
            agreementBtn.setBackgroundResource(R.drawable.dialog_erge_agree_btn_bac);
        }
    }

    private void setDialogSize(@OrientationType int orientation) {
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = display.getWidth();
        int height = display.getHeight();
        // Portrait sizes from the shorter side: on a 1080 by 1920 screen, 1080 * 270 / 375 gives
        // width 777 and 777 * 25 / 18 gives height 1079. Any orientation other than 0 or 1 leaves
        // the window size as it was.
        if (orientation == AgreementConfig.ORIENTATION_PORTRAIT) {
            int minimum = Math.min(width, height);
            lp.width = (int) (minimum * 270f / 375f);
            lp.height = (int) (lp.width * (25f / 18f));
        } else if (orientation == AgreementConfig.ORIENTATION_LANDSCAPE) {
            // width takes the shorter side, height the longer one
            if (width >= height) {
                // XOR swap of the two ints without a temporary; equal values come out unchanged.
                width = width ^ height;
                height = width ^ height;
                width = width ^ height;
            }

            // On a 1920 by 1080 screen the swap leaves width 1080 and height 1920, so the dialog
            // is 1920 * 1123 / 1715 = 1257 wide and 1080 * 900 / 966 = 1006 tall.
            lp.width = (int) (height * 1123f / 1715f);
            lp.height = (int) (width * 900f / 966f);
        }
        getWindow().setAttributes(lp);
    }


    private void showDisAgreeTips() {
        ToastUtils.makeTextShort(activity, "需要您同意后才能正常使用APP提供的服务");
    }

    private void settingContentText() {
        String line1 = getContext().getResources().getString(R.string.agree_content);
        int linkColor = Color.parseColor("#2395FF");
        if (isErge) {
            linkColor = Color.parseColor("#fdcd66");
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(line1);
        // The ranges 62 to 73 and 74 to 85 are fixed character offsets into the agree_content
        // string and must move with any wording change; a string shorter than 85 characters makes
        // setSpan throw.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                String title = context.getResources().getString(R.string.user_agreement_title);
                AgreementManager.getInstance().getAgreementService().openAgreementWebActivity(AgreementConfig.USER_AGREEMENT_WEB_URL, title, context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 62, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ForegroundColorSpan(linkColor), 62, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                String title = context.getResources().getString(R.string.user_privacy_title);
                AgreementManager.getInstance().getAgreementService().openAgreementWebActivity(AgreementConfig.USER_PRIVACY_WEB_URL, title, context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 74, 85, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(linkColor), 74, 85, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(ssb);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
