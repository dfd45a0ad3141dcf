package com.zaltatro.common.useraccount.app;

import android.support.v4.app.FragmentActivity;

/** The account retrieval page; its appeal web page (APPEAL_URL) is where a user who can't verify by phone appeals. */
public class RetrieveByMobileVerdifyActivity extends FragmentActivity {
    public static final String APPEAL_URL = "https://m.child.example/account/appeal";
}
