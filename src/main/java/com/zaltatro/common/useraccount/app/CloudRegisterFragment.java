package com.zaltatro.common.useraccount.app;

/**
 * The sign-up page that the web page opens as an activity, titled by its extras: the sign-in screen's SMS
 * page, where a phone number that has no account signs up.
 */
public class CloudRegisterFragment extends KgUserLoginAndRegActivity {
}
