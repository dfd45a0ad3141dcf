/*
 * Implements the agreement service on shared preferences: one boolean records consent, and both
 * dialog methods check it first, so the dialog appears only until the user agrees. Page links open
 * one of two web activities chosen by the app channel, with title and address passed as intent
 * extras.
 */
package com.garsavik.aic.common.agreement.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garsavik.aic.common.agreement.AgreementConfig;
import com.garsavik.aic.common.agreement.dialog.AgreementDialog;
import com.garsavik.aic.common.agreement.web.AgreementWebActivity;
import com.garsavik.aic.common.agreement.web.HAgreementWebActivity;
import com.garsavik.aic.common.util.CommonUtil;

public class IAgreementService implements AgreementService {
    @Override
    public void showErgeHomeAgreement(Activity activity, int orientation) {
        // Already agreed means no dialog; otherwise the isErge-styled dialog is shown with no
        // listener.
        if (isAgree(activity)) {
            return;
        }
        new AgreementDialog(activity, orientation, true).show();
    }

    @Override
    public void showAgreementDialog(Activity activity, int orientation) {
        if (isAgree(activity)) {
            return;
        }
        new AgreementDialog(activity, orientation, false).show();
    }

    @Override
    public void showAgreementDialogByChannel(Activity activity, int orientation, String... channels) {
        // A null channel list or an empty app channel shows nothing; otherwise the dialog appears
        // at most once, on the first listed name equal to the app channel, and still only if not
        // yet agreed.
        if (channels == null) {
            return;
        }
        String channel = CommonUtil.getChannel(activity);
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        for (String temp : channels) {
            if (channel.equals(temp)) {
                showAgreementDialog(activity, orientation);
                break;
            }
        }
    }

    @Override
    public void openAgreementWebActivity(String url, String title, Context context) {
        Intent intent;
        // Only the one channel named here gets the alternate web activity; every other channel
        // uses the default one.
        if (CommonUtil.getChannel(context).equals("misound")) {
            intent = new Intent(context, HAgreementWebActivity.class);
        } else {
            intent = new Intent(context, AgreementWebActivity.class);
        }
        intent.putExtra("TITLE", title);
        intent.putExtra("WEB_URL", url);
        context.startActivity(intent);
    }

    @Override
    public String getMembershipAgreementWebUrl() {
        return AgreementConfig.MEMBERSHIP_AGREEMENT_WEB_URL;
    }

    @Override
    public String getUserAgreementWebUrl() {
        return AgreementConfig.USER_AGREEMENT_WEB_URL;
    }

    @Override
    public String getUserPrivacyWebUrl() {
        return AgreementConfig.USER_PRIVACY_WEB_URL;
    }

    @Override
    public void agreeSuccess(Context context) {
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so an
        // isAgree call right after returns true. File name and key must match those read in
        // isAgree.
        context.getSharedPreferences("blh_agreement_status", Context.MODE_PRIVATE).edit().putBoolean("agree_status", true).apply();
    }

    @Override
    public boolean isAgree(Context context) {
        return context.getSharedPreferences("blh_agreement_status", Context.MODE_PRIVATE).getBoolean("agree_status", false);
    }
}
