package com.zaltatro.android.useraccount.event;

/** After a sign-in from the VIP offer, the main screen goes back to its main page's second tab. */
public class LoginVipEvent {
}
