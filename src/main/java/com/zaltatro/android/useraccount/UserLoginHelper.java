package com.zaltatro.android.useraccount;

/** The main screen's sign-in helper, made on first use (MediaActivity.getUserLoginHelper). */
public class UserLoginHelper {
}
