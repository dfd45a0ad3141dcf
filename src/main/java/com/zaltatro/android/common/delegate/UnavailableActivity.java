package com.zaltatro.android.common.delegate;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zaltatro.common.utils.ToastUtils;

/** A screen that is not in this app: it tells the user so and closes (with no result). */
public class UnavailableActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show(this, "暂不支持该功能");
        finish();
    }
}
