package com.zaltatro.common.useraccount.app.helper;

/** The account security helper that a web page keeps; binding and verifying go through BindPhoneHelper. */
public class AccountSecurityHelper {
}
