package com.zaltatro.common.userinfo;

import android.support.v4.app.FragmentActivity;

/** The page to reset the account password that the web page opens. */
public class ModifyPasswordActivity extends FragmentActivity {
}
