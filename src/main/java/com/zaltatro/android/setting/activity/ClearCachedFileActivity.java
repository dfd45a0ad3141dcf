package com.zaltatro.android.setting.activity;

import com.zaltatro.android.common.delegate.UnavailableActivity;

/**
 * The clear-cache page that the web page opens. This page is not in this app: it
 * tells the user so and closes.
 */
public class ClearCachedFileActivity extends UnavailableActivity {
}
