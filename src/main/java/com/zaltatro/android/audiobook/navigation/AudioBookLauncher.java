package com.zaltatro.android.audiobook.navigation;

import android.os.Bundle;

import com.zaltatro.android.audiobook.AudioBookRecFragment;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.ActivityLauncher;

/**
 * Opens the audiobook start page (AudioBookRecFragment: the albums of the category that its arguments name,
 * of every category when they name none); over {@code from}, or on top of the main screen when it is null.
 */
public class AudioBookLauncher {

    /** The category's id and name: the keys under which the category pages read their tag. */
    public static final String KEY_CATEGORY_ID = AudiobookNavigator.KEY_TAG_ID;
    public static final String KEY_CATEGORY_NAME = AudiobookNavigator.KEY_TAG_NAME;
    public static final String KEY_TITLE = "title_key";

    public static void start(DelegateFragment from) {
        startWithArgs(from, new Bundle());
    }

    public static void startWithArgs(DelegateFragment from, Bundle args) {
        if (from == null) {
            ActivityLauncher.startFragment(AudioBookRecFragment.class, args == null ? new Bundle() : args);
        } else {
            from.startFragment(AudioBookRecFragment.class, args == null ? new Bundle() : args);
        }
    }
}
