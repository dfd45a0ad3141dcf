package com.zaltatro.android.audiobook.nav;

import android.os.Bundle;

import com.zaltatro.android.audiobook.category.CategorySecondSubFragment;
import com.zaltatro.android.audiobook.entity.ProgramTagsModel;
import com.zaltatro.android.audiobook.navigation.AudioBookLauncher;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;

/** Opens the audiobook pages: their start and a tag's books. */
public class AudiobookNavigator {

    /** The audiobook start page; over {@code fragment}, or as a page of its own when it is null. */
    public static void open(DelegateFragment fragment) {
        AudioBookLauncher.start(fragment);
    }

    public static void openTag(AbsFrameworkFragment fragment, ProgramTagsModel.DataBean.TagsBean tag) {
        Bundle args = new Bundle();
        args.putInt(com.zaltatro.android.audiobook.navigation.AudiobookNavigator.KEY_TAG_ID, tag.getTag_id());
        args.putString("title_key", tag.getTag_name());
        args.putString(com.zaltatro.android.audiobook.navigation.AudiobookNavigator.KEY_TAG_NAME, tag.getTag_name());
        args.putInt("parent_id", tag.getParent_id());
        if (fragment != null) {
            fragment.startFragment(CategorySecondSubFragment.class, args);
        } else {
            ActivityLauncher.startFragment(CategorySecondSubFragment.class, args);
        }
    }
}
