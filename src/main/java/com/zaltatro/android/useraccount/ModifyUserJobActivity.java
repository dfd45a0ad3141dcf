package com.zaltatro.android.useraccount;

import android.support.v4.app.FragmentActivity;

/** The page to edit the user's profession ("uid", "data") that the web page opens for a result. */
public class ModifyUserJobActivity extends FragmentActivity {
}
