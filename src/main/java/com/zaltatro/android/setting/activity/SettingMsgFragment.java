package com.zaltatro.android.setting.activity;

import com.zaltatro.android.common.delegate.UnavailableActivity;

/**
 * The message settings screen, opened from the music circle's menu ("from" 1). Its settings are not in this app: it
 * tells the user so and closes.
 */
public class SettingMsgFragment extends UnavailableActivity {
}
