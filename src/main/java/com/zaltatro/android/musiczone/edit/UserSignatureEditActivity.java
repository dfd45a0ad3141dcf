package com.zaltatro.android.musiczone.edit;

import com.zaltatro.android.common.delegate.UnavailableActivity;

/**
 * The page to edit the user's signature ("uid", "data") that the web page and the profile editor
 * open for a result. This page is not in this app: it tells the user so and closes (no result).
 */
public class UserSignatureEditActivity extends UnavailableActivity {
}
