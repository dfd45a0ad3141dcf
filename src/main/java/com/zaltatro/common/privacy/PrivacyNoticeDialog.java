/*
 * Shows a policy notice that cannot be cancelled, built from a PrivacyPolicyInfo, and turns the
 * user's choice into stored consent state. onCreate fills in the title and the linkified content,
 * then picks the button set from the policy type. Non-default policies also report a show event,
 * and its source label is reused by the later click events. Clicks go through onClick, which
 * notifies DataCollector, and then to handleClick. The confirm button writes the agree flag, the
 * shown version and CommonSettings, then runs the callback; the refuse view records the refusal
 * and ends the app.
 */
package com.zaltatro.common.privacy;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.common.settings.CommonSettings;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.dialog.DimAmount;
import com.zaltatro.common.dialog.DocileDialog;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.button.KGCommonButton;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;

@DimAmount(value = 102.0f)
public class PrivacyNoticeDialog extends DocileDialog implements View.OnClickListener {
    /**
     * Runs once on confirm, after the consent state is written and before dismiss; it may be null,
     * in which case it is skipped.
     */
    private Runnable agreeCallback;
    private TextView contentView;
    /**
     * Used only as an argument forwarded to buildClickableText, which hands it to each link span.
     */
    private boolean isNewInstall;
    private TextView titleView;
    private PrivacyPolicyInfo policy;

    private KGCommonButton agreeButton;

    private TextView disagreeView;

    /**
     * Stays empty for the default policy, because onCreate sets it only when the policy is not
     * default.
     */
    private String traceSource = "";

    public PrivacyNoticeDialog(Context context, PrivacyPolicyInfo privacyPolicyInfo, Runnable runnable, boolean z) {
        super(context, R.style.PopDialogTheme);
        this.policy = privacyPolicyInfo;
        this.agreeCallback = runnable;
        // Neither outside taps nor the back key close the dialog, so it ends only through the two
        // branches of handleClick.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.isNewInstall = z;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.privacy_notice_dialog_layout);
        this.titleView = (TextView) findViewById(R.id.privacy_notice_dialog_title);
        this.titleView.setText(this.policy.getTitle());
        this.contentView = (TextView) findViewById(R.id.privacy_notice_dialog_content);
        if (KGLog.isDebug) {
            KGLog.log("privacyInfo:" + this.policy.getContent());
        }
        // The parsed color is passed as the int argument of buildClickableText, which forwards it
        // to every PrivacyLinkSpan it creates.
        this.contentView.setText(PrivacyUtil.buildClickableText(getContext(), this.policy.getContent(), this.isNewInstall, Color.parseColor("#0090ff")));
        // Zero is a transparent highlight, so pressing a link shows no background.
        this.contentView.setHighlightColor(0);
        // Without a link movement method the clickable spans in the content would not receive
        // taps.
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        this.agreeButton = (KGCommonButton) findViewById(R.id.privacy_notice_dialog_agree);
        // Unit 1 is density-independent pixels.
        this.agreeButton.setTextSize(1, 15.0f);
        this.agreeButton.setOnClickListener(this);
        this.disagreeView = (TextView) findViewById(R.id.privacy_notice_dialog_disagree);
        this.disagreeView.setOnClickListener(this);
        // Type 1 offers both choices; every other type shows only the confirm button and hides the
        // refuse view, so only the confirm branch of handleClick can be reached for them.
        if (this.policy.getType() == 1) {
            this.agreeButton.setText("同意");
            this.disagreeView.setText("不同意并退出APP");
            this.disagreeView.setVisibility(View.VISIBLE);
        } else {
            this.agreeButton.setText("我知道了");
            this.disagreeView.setVisibility(View.GONE);
        }
        if (!this.policy.isDefault()) {
            this.traceSource = "隐私政策更新弹窗" + (this.policy.getType() == 1 ? "（同意样式）" : "（我知道了样式）");
            EasyTraceEvents.PRIVACY_DIALOG_SHOW.setSource(this.traceSource);
            StatisticsReporter.report(EasyTraceEvents.PRIVACY_DIALOG_SHOW);
        }
    }

    public void handleClick(View view) {
        if (view.getId() == R.id.privacy_notice_dialog_agree) {
            if (!this.policy.isDefault()) {
                // Type 2 reports the got-it event; a type other than 1 or 2 reports nothing here
                // but still goes through the consent writes below.
                if (this.policy.getType() == 1) {
                    EasyTraceEvents.PRIVACY_DIALOG_AGREE.setSource(this.traceSource);
                    StatisticsReporter.report(EasyTraceEvents.PRIVACY_DIALOG_AGREE);
                } else if (this.policy.getType() == 2) {
                    EasyTraceEvents.PRIVACY_DIALOG_GOT_IT.setSource(this.traceSource);
                    StatisticsReporter.report(EasyTraceEvents.PRIVACY_DIALOG_GOT_IT);
                }
            }
            // Consent is written before the callback runs, so the callback already sees the flag
            // stored as false and hasAgreed returning true.
            PrivacyManager.getInstance().setNewInstallPrevAgree(false);
            PrivacyManager.getInstance().saveShownVersion(this.policy.getVersion());
            CommonSettings.getInstance().setPrivacyAgreed(true);
            Runnable runnable = this.agreeCallback;
            if (runnable != null) {
                runnable.run();
            }
            dismiss();
        } else if (view.getId() == R.id.privacy_notice_dialog_disagree) {
            if (!this.policy.isDefault()) {
                EasyTraceEvents.PRIVACY_DIALOG_DISAGREE.setSource(this.traceSource);
                StatisticsReporter.report(EasyTraceEvents.PRIVACY_DIALOG_DISAGREE);
            }
            // For the default policy the refusal flag is written first and the process is killed
            // next, so isPrivacyDenied reads true on a later start; other policies call
            // KGCommonApplication.exit instead.
            if (this.policy.isDefault()) {
                // Not yet agreed: keep the flag set and end the process right away
                PrivacyManager.getInstance().setNewInstallPrevAgree(true);
                Process.killProcess(Process.myPid());
            } else {
                KGCommonApplication.exit();
            }
            dismiss();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // Any Throwable from data collection is swallowed, so handleClick always runs.
            DataCollector.getInstance().onViewClick(view);
        } catch (Throwable unused) {
        }
        handleClick(view);
    }
}
