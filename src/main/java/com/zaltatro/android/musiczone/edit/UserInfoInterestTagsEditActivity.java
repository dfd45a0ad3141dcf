package com.zaltatro.android.musiczone.edit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zaltatro.common.utils.ToastUtils;

/**
 * The page to edit the user's interest tags ("uid", "tags") that the web page opens for a result.
 * This page is not in this app: it tells the user so and closes (no result).
 */
public class UserInfoInterestTagsEditActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show(this, "暂不支持该功能");
        finish();
    }
}
