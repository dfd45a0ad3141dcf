package com.zaltatro.android.useraccount;

import android.support.v4.app.FragmentActivity;

/** The account settings page that the web page opens. */
public class UserAccountSettingActivity extends FragmentActivity {
}
