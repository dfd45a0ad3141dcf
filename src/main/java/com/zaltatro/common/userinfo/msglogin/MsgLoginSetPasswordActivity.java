package com.zaltatro.common.userinfo.msglogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

/**
 * Offered after an SMS code is checked, when the servers ask a new sign-in to set a password: the
 * user may skip it, and the SMS sign-in goes on (MsgLoginEvent). Setting the password itself is the
 * account server's page, which this build does not hold, so skipping is the way on.
 */
public class MsgLoginSetPasswordActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MsgLoginSetPasswordActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(this);
        tip.setText("设置密码后可用密码登录");
        content.addView(tip);
        Button skip = new Button(this);
        skip.setText("跳过");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgLoginEvent(""));
                finish();
            }
        });
        content.addView(skip);
        setContentView(content);
    }
}
