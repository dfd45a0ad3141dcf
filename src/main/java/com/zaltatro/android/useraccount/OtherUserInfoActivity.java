/*
 * Shows another user's nickname, signature and area in one padded text view. onCreate reads the
 * "uid" extra, fetches the info on a new thread and hands the result back to the main thread,
 * where show fills the text.
 */
package com.zaltatro.android.useraccount;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.userCenter.protocol.UserCenterApi;

/** Another user's info ("uid"): name, signature and area, as the user centre gives them. */
public class OtherUserInfoActivity extends Activity {
    private TextView infoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoView = new TextView(this);
        infoView.setPadding(30, 30, 30, 30);
        setContentView(infoView);
        // A missing "uid" extra gives 0, which is still passed to the user centre call.
        final long userId = getIntent().getLongExtra("uid", 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GuestUserInfoEntity info = UserCenterApi.getUserInfo(userId);
                // Views may only be touched on the main thread, so the fetched result is posted
                // back with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(info);
                    }
                });
            }
        }).start();
    }

    private void show(GuestUserInfoEntity info) {
        // A null result stands for a failed load and shows the try-later notice instead of the
        // fields.
        if (info == null) {
            infoView.setText("数据加载失败,请稍后再试!");
            return;
        }
        infoView.setText("昵称: " + info.getNickName() + "\n签名: " + (info.getSignature() == null ? "" : info.getSignature())
                + "\n地区: " + (info.getArea() == null ? "" : info.getArea()));
    }
}
