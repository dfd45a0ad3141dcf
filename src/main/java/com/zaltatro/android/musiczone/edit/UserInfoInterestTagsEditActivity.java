package com.zaltatro.android.musiczone.edit;

import com.zaltatro.android.common.delegate.UnavailableActivity;

/**
 * The page to edit the user's interest tags ("uid", "tags") that the web page opens for a result.
 * This page is not in this app: it tells the user so and closes (no result).
 */
public class UserInfoInterestTagsEditActivity extends UnavailableActivity {
}
