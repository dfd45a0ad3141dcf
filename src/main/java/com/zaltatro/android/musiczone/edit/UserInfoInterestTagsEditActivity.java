package com.zaltatro.android.musiczone.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.child.R;
import com.zaltatro.android.musiczone.util.MusicZoneTags;
import com.zaltatro.android.useraccount.UserInfoEditActivity;
import com.zaltatro.common.useraccount.entity.UpdateUserInfo;

import java.util.ArrayList;

/**
 * The page to edit the user's interest tags ("tags", a list) that the web page and the profile page open for a result
 * (request 4004): the tags, separated by commas, are saved and answered as "data".
 */
public class UserInfoInterestTagsEditActivity extends UserInfoEditActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.user_info_edit_tags);
    }

    @Override
    protected String currentValue() {
        ArrayList<String> tags = getIntent().getStringArrayListExtra("tags");
        return tags == null ? "" : TextUtils.join(",", tags);
    }

    @Override
    protected boolean fill(UpdateUserInfo info, String value) {
        info.setTags(TextUtils.join(",", MusicZoneTags.parseTags(value)));
        return true;
    }

    @Override
    protected Intent result(String value) {
        return new Intent().putExtra("data", TextUtils.join(",", MusicZoneTags.parseTags(value)));
    }
}
