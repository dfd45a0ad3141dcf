package com.zaltatro.android.userCenter.newest;

import com.zaltatro.android.common.delegate.UnavailableActivity;

/**
 * The page to pick the user centre's background picture that the web page opens. This tree does not hold it: it
 * says so and closes.
 */
public class SelectUserCenterBgPicActivity extends UnavailableActivity {
}
