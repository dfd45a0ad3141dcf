package com.zaltatro.android.ugc.auth.ui;

import android.support.v4.app.FragmentActivity;

/** The face capture page of the identity check that the web page opens. */
public class AuthMainActivity extends FragmentActivity {
}
