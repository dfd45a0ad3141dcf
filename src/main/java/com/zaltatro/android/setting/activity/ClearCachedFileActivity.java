package com.zaltatro.android.setting.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zaltatro.common.utils.ToastUtils;

/**
 * The clear-cache page that the web page opens. This page is not in this app: it
 * tells the user so and closes.
 */
public class ClearCachedFileActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show(this, "暂不支持该功能");
        finish();
    }
}
