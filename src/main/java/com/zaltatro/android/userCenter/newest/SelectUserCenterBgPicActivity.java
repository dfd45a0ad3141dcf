package com.zaltatro.android.userCenter.newest;

import android.support.v4.app.FragmentActivity;

/** The page to pick the user centre's background picture that the web page opens. */
public class SelectUserCenterBgPicActivity extends FragmentActivity {
}
