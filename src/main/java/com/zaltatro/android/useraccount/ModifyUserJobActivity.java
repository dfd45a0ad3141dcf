package com.zaltatro.android.useraccount;

import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.android.child.R;
import com.zaltatro.common.useraccount.entity.UpdateUserInfo;

/** The page to edit the user's profession ("data") that the web page opens for a result (4003, answered as "data"). */
public class ModifyUserJobActivity extends UserInfoEditActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.user_info_edit_job);
    }

    @Override
    protected boolean fill(UpdateUserInfo info, String value) {
        info.setOccupation(value);
        return true;
    }

    @Override
    protected Intent result(String value) {
        return new Intent().putExtra("data", value);
    }
}
