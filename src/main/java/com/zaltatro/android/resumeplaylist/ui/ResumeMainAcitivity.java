package com.zaltatro.android.resumeplaylist.ui;

import android.support.v4.app.FragmentActivity;

/** The page to restore earlier playlists that the web page opens. */
public class ResumeMainAcitivity extends FragmentActivity {
}
