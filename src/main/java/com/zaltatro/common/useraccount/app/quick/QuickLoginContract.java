package com.zaltatro.common.useraccount.app.quick;

import com.zaltatro.common.useraccount.entity.LoginTokenInfo;
import com.zaltatro.common.useraccount.entity.PreAuthResult;

/** The one-key sign-in by the phone's carrier, as the sign-in page hears it. */
public interface QuickLoginContract {

    interface Callback {
        /** The carrier took too long to answer. */
        void onTimeout();

        /** The carrier knows the device's number: the page may offer it. */
        void onPreAuthSuccess(PreAuthResult result);

        /** The carrier can't sign in from this device (status 1: its pre-authorisation failed). */
        void onPreAuthFailed(int status);

        /** The carrier's token for the number, which the account server signs in with. */
        void onLoginTokenReady(String source, LoginTokenInfo.TeleSecurityParam teleSecurityParam, String msisdn,
                boolean isVerify, String sdkVar);
    }
}
