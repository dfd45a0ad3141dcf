/*
 * Validates the typed phone number on the main thread, runs the order call on a background
 * executor, and returns to the main thread to finish on success or show the reply's message on
 * failure. Success is marked by the code "000000": the subscription is stored against the SIM
 * number together with the typed number and its end and begin times, then the refresh intent is
 * broadcast before the page closes.
 */
package com.zaltatro.android.monthlyproxy;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.business.unicom.UnicomHelper;
import com.zaltatro.common.business.unicom.api.UnicomOrderApi;
import com.zaltatro.common.business.unicom.auth.UnicomAuth;
import com.zaltatro.common.business.unicom.entity.UnicomResult;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;

/**
 * Opens the package for a phone that the user types ("subscribe_info" the package page's
 * operation, "openId" 1 for the gift trial); done, it tells the package page to refresh.
 */
public class MonthlyProxyOpenCloseActivity extends KGSwipeBackActivity {

    /**
     * Kept as a field because both the click listener and the background reply write to it.
     */
    private TextView tip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and captured by the click listener, so the value stays the same for the
        // life of the page.
        final int openId = getIntent().getIntExtra("openId", 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        final EditText phone = new EditText(this);
        phone.setHint("请输入手机号");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        root.addView(phone);
        Button open = new Button(this);
        open.setText(com.zaltatro.common.R.string.open_service);
        root.addView(open);
        tip = new TextView(this);
        root.addView(tip);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String number = phone.getText().toString().trim();
                // An invalid number stops here with a tip, and no request is made.
                if (!DisplayUtils.isPhoneNumber(number)) {
                    tip.setText("手机号不存在, 请输入正确手机号。");
                    return;
                }
                // The order call is network work, so it runs off the main thread; views are
                // touched only through runOnUiThread.
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        UnicomOrderApi api = new UnicomOrderApi();
                        final UnicomResult result = openId == 1 ? api.close() : api.open();
                        if ("000000".equals(result.getCode())) {
                            // The saved info takes the end time before the begin time, in that
                            // argument order.
                            UnicomHelper.saveSubscribeInfo(UnicomAuth.getSimNumber(), number, result.getEndTime(), result.getBeginTime());
                            BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.notification_unicom_main_refresh"));
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("000000".equals(result.getCode())) {
                                    finish();
                                } else {
                                    // An empty server message falls back to a generic failure
                                    // text.
                                    tip.setText(TextUtils.isEmpty(result.getMessage()) ? "此次操作失败。" : result.getMessage());
                                }
                            }
                        });
                    }
                });
            }
        });
        setContentView(root);
    }
}
