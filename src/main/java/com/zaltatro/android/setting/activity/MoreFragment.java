package com.zaltatro.android.setting.activity;

import com.zaltatro.android.common.delegate.UnavailableActivity;

/**
 * The "more settings" screen, opened at the setting its caller names ("scroll_to_preference_key")
 * with that setting's tip ("show_tips_preference_key"). Its settings are not in this app: it tells
 * the user so and closes.
 */
public class MoreFragment extends UnavailableActivity {
}
