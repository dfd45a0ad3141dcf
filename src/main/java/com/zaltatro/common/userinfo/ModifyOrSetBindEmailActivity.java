package com.zaltatro.common.userinfo;

import android.support.v4.app.FragmentActivity;

/** The page to set or change the bound e-mail that the web page opens ("is_jump_once"). */
public class ModifyOrSetBindEmailActivity extends FragmentActivity {
}
