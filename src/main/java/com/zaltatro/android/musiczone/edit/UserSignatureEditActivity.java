package com.zaltatro.android.musiczone.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.child.R;
import com.zaltatro.android.useraccount.UserInfoEditActivity;
import com.zaltatro.common.useraccount.entity.UpdateUserInfo;
import com.zaltatro.common.utils.ToastUtil;

/**
 * The page to edit the user's signature ("data"; the web page's and the profile page's request 4002, answered with
 * "data" and "type" 0) or, for a click type that the profile page's nickname row gives (6 to 8), the nickname
 * (request 100, answered with "nickName"; an empty one is refused).
 */
public class UserSignatureEditActivity extends UserInfoEditActivity {

    private boolean isNickname() {
        return getIntent().getIntExtra("clickType", 0) != 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(isNickname() ? R.string.user_info_edit_nickname : R.string.user_info_edit_signature);
    }

    @Override
    protected boolean fill(UpdateUserInfo info, String value) {
        if (!isNickname()) {
            info.setSignature(value);
        } else if (TextUtils.isEmpty(value)) {
            ToastUtil.showToast(this, getString(R.string.user_info_edit_nickname_empty));
            return false;
        } else {
            info.setNickname(value);
        }
        return true;
    }

    @Override
    protected Intent result(String value) {
        return isNickname() ? new Intent().putExtra("nickName", value) : new Intent().putExtra("data", value).putExtra("type", 0);
    }
}
