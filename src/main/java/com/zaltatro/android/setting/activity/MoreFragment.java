package com.zaltatro.android.setting.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The "more settings" screen. It opens scrolled to the setting its caller names
 * ("scroll_to_preference_key") with that setting's tip ("show_tips_preference_key").
 */
public class MoreFragment extends FragmentActivity {

    private String scrollKey;
    private String tipKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollKey = getIntent().getStringExtra("scroll_to_preference_key");
        tipKey = getIntent().getStringExtra("show_tips_preference_key");
    }
}
