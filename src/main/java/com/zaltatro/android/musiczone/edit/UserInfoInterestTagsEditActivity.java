package com.zaltatro.android.musiczone.edit;

import android.support.v4.app.FragmentActivity;

/** The page to edit the user's interest tags ("uid", "tags") that the web page opens for a result. */
public class UserInfoInterestTagsEditActivity extends FragmentActivity {
}
