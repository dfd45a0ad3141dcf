package com.zaltatro.android.resumeplaylist.ui;

import com.zaltatro.android.common.delegate.UnavailableActivity;

/**
 * The page to restore earlier playlists that the web page opens. This page is not in this app: it
 * tells the user so and closes.
 */
public class ResumeMainAcitivity extends UnavailableActivity {
}
