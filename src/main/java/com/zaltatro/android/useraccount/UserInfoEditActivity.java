package com.zaltatro.android.useraccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UpdateUserInfo;
import com.zaltatro.common.useraccount.request.UserInfoRequest;
import com.zaltatro.common.utils.ToastUtil;

/**
 * A page that edits one of the user's profile fields for the page that opened it for a result: the field is filled
 * from the extras; its saved value goes to the account server and back to the caller.
 */
public abstract class UserInfoEditActivity extends DelegateActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_edit_activity);
        final EditText input = (EditText) findViewById(R.id.user_info_edit_input);
        input.setText(currentValue());
        findViewById(R.id.user_info_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(input.getText().toString().trim());
            }
        });
    }

    /** The value the caller hands in. */
    protected String currentValue() {
        return getIntent().getStringExtra("data");
    }

    /** Sets the value on the update, or says why it is refused and answers false. */
    protected abstract boolean fill(UpdateUserInfo info, String value);

    /** What the caller reads from a saved value. */
    protected abstract Intent result(String value);

    private void save(final String value) {
        final UpdateUserInfo info = new UpdateUserInfo();
        if (!fill(info, value)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UserInfoRequest.Result reply =
                        new UserInfoRequest().updateUserInfo(String.valueOf(EnvironmentHelper.getUserId()), info);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (reply.status != 1) {
                            ToastUtil.showToast(UserInfoEditActivity.this, getString(R.string.user_info_edit_failed));
                            return;
                        }
                        setResult(Activity.RESULT_OK, result(value));
                        finish();
                    }
                });
            }
        }, "UserInfoEdit").start();
    }
}
