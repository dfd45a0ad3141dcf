package com.zaltatro.common.useraccount.app;

import android.support.v4.app.FragmentActivity;

/** The sign-up page that the web page opens as an activity, titled by its extras. */
public class CloudRegisterFragment extends FragmentActivity {
}
