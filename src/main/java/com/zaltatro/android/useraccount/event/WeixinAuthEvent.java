package com.zaltatro.android.useraccount.event;

/** The app was opened back from the weixin sign-in: the account pages finish the sign-in. */
public class WeixinAuthEvent {
}
