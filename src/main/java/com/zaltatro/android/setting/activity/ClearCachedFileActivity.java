package com.zaltatro.android.setting.activity;

import android.support.v4.app.FragmentActivity;

/** The clear-cache page that the web page opens. */
public class ClearCachedFileActivity extends FragmentActivity {
}
