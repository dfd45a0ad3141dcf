package com.zaltatro.android.scan.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zaltatro.common.utils.ToastUtils;

/**
 * The scan page (QR code or music) that the web page opens as an activity. This page is not in
 * this app: it tells the user so and closes.
 */
public class ScanTypeFragment extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show(this, "暂不支持该功能");
        finish();
    }
}
