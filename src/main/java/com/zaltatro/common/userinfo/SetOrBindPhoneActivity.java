/*
 * Binds a phone number in two steps on one page, each a blocking request on its own thread with
 * its result shown on the UI thread. Send-code trims the number and, when it isn't empty, asks for
 * a code under business id 3 and toasts whether the status was 1. Bind needs number and code,
 * verifies them under the same business id, and only on status 1 sets the environment's bind-phone
 * state to 1 and finishes; otherwise it toasts a wrong code. The steps share nothing but the input
 * fields, so bind can be tried without a send on this page.
 */
package com.zaltatro.common.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.ServerResult;
import com.zaltatro.common.useraccount.request.SmsCodeRequest;
import com.zaltatro.common.useraccount.request.VerifyCodeRequest;
import com.zaltatro.common.utils.ToastUtil;

/**
 * Binds a phone number to the signed-in account: a code is sent to the number, and the account
 * counts as bound once the code typed back checks out. "show_bind_mobile_intro" false hides the
 * intro.
 */
public class SetOrBindPhoneActivity extends DelegateActivity {

    /** The account server's business id of a phone binding's codes. */
    static final int BIND_BUSINESS_ID = 3;

    private EditText phoneInput;
    private EditText codeInput;

    public static void start(Context context, boolean isJumpOnce, String from) {
        // The caller's is_jump_once and is_from travel as extras; onCreate here reads neither.
        Intent intent = new Intent(context, SetOrBindPhoneActivity.class);
        intent.putExtra("is_jump_once", isJumpOnce);
        intent.putExtra("is_from", from);
        // Starting an activity from a non-Activity context, such as the application or a service,
        // needs FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_or_bind_phone_activity);
        phoneInput = (EditText) findViewById(R.id.bind_phone_number);
        codeInput = (EditText) findViewById(R.id.bind_phone_code);
        TextView intro = (TextView) findViewById(R.id.bind_phone_intro);
        // A missing extra defaults to true, so the intro shows unless the caller passes false.
        intro.setVisibility(getIntent().getBooleanExtra("show_bind_mobile_intro", true) ? View.VISIBLE : View.GONE);
        findViewById(R.id.bind_phone_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.bind_phone_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    private void sendCode() {
        // Trimmed, so a number typed with surrounding spaces is sent without them.
        final String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, getString(R.string.bind_phone_empty));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result counts as not sent, the same as a status other than 1.
                ServerResult result = new SmsCodeRequest().send(phone, BIND_BUSINESS_ID);
                final boolean sent = result != null && result.getStatus() == 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(SetOrBindPhoneActivity.this,
                                getString(sent ? R.string.bind_phone_code_sent : R.string.bind_phone_code_failed));
                    }
                });
            }
        }, "BindPhoneCode").start();
    }

    private void bind() {
        final String phone = phoneInput.getText().toString().trim();
        final String code = codeInput.getText().toString().trim();
        // Either empty field gives the same message.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, getString(R.string.bind_phone_empty));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The same BIND_BUSINESS_ID as sendCode, so the check is made against a binding
                // code.
                VerifyCodeRequest.Result result = new VerifyCodeRequest().verify(phone, code, BIND_BUSINESS_ID);
                // Only status 1 binds; a null result or any other status shows the wrong-code
                // toast.
                final boolean bound = result != null && result.status == 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!bound) {
                            ToastUtil.showToast(SetOrBindPhoneActivity.this, getString(R.string.bind_phone_code_wrong));
                            return;
                        }
                        // Set only after a verified code, before the page finishes.
                        EnvironmentHelper.setBindPhoneState(1);
                        ToastUtil.showToast(SetOrBindPhoneActivity.this, getString(R.string.bind_phone_done));
                        finish();
                    }
                });
            }
        }, "BindPhone").start();
    }
}
