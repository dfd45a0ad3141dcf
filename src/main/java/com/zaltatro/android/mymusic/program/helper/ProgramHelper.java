package com.zaltatro.android.mymusic.program.helper;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.ToastUtils;

/** Tells the user how a subscription to a program (an AI radio opus) came out. */
public class ProgramHelper {

    public static void onSubscribed(boolean success) {
        ToastUtils.show(KGCommonApplication.getContext(), success ? "Subscribed" : "Subscribing failed, please try again");
    }

    public static void onUnsubscribed(boolean success) {
        ToastUtils.show(KGCommonApplication.getContext(), success ? "Unsubscribed" : "Unsubscribing failed, please try again");
    }
}
