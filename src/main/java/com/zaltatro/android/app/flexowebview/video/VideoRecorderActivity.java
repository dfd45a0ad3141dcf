package com.zaltatro.android.app.flexowebview.video;

import android.support.v4.app.FragmentActivity;

/** The video recorder page that the web page opens to record a clip. */
public class VideoRecorderActivity extends FragmentActivity {
}
