package com.zaltatro.android.child.voicediary;

import android.support.v4.app.FragmentActivity;

/**
 * An activity that would hold the voice diary's record and publish pages on one back stack, so
 * that the publish page's re-record goes back to the record page. The app opens these pages on
 * the main screen (ActivityLauncher), where re-record closes the publish page instead.
 */
public class VoiceDiaryMainActivity extends FragmentActivity {
}
