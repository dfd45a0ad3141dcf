package com.zaltatro.android.useraccount;

import com.zaltatro.android.common.delegate.UnavailableActivity;

/** The account settings page that the web page opens. This tree does not hold it: it says so and closes. */
public class UserAccountSettingActivity extends UnavailableActivity {
}
