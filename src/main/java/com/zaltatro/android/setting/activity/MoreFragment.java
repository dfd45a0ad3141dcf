package com.zaltatro.android.setting.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zaltatro.common.utils.ToastUtils;

/**
 * The "more settings" screen, opened at the setting its caller names ("scroll_to_preference_key")
 * with that setting's tip ("show_tips_preference_key"). Its settings are not in this app: it tells
 * the user so and closes.
 */
public class MoreFragment extends FragmentActivity {

    private String scrollKey;
    private String tipKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollKey = getIntent().getStringExtra("scroll_to_preference_key");
        tipKey = getIntent().getStringExtra("show_tips_preference_key");
        ToastUtils.show(this, "暂不支持该功能");
        finish();
    }
}
