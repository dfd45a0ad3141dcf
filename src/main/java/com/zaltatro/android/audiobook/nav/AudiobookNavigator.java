package com.zaltatro.android.audiobook.nav;

import android.os.Bundle;

import com.zaltatro.android.audiobook.entity.ProgramTagsModel;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.utils.KGLog;

/** Opens the audiobook pages: the categories, a tag's books and a book's page. Pages are named, not linked. */
public class AudiobookNavigator {

    static final String CATEGORY_FRAGMENT = "com.zaltatro.android.audiobook.category.CategorySubFragment";
    static final String TAG_FRAGMENT = "com.zaltatro.android.audiobook.category.CategorySecondSubFragment";
    static final String ALBUM_FRAGMENT = "com.zaltatro.android.audiobook.detail.AudiobookDetailFragment";

    /** The audiobook categories; over {@code fragment}, or as a page of its own when it is null. */
    public static void open(AbsFrameworkFragment fragment) {
        start(fragment, CATEGORY_FRAGMENT, new Bundle());
    }

    public static void openTag(AbsFrameworkFragment fragment, ProgramTagsModel.DataBean.TagsBean tag) {
        Bundle args = new Bundle();
        args.putInt(com.zaltatro.android.audiobook.navigation.AudiobookNavigator.KEY_TAG_ID, tag.getTag_id());
        args.putString("title_key", tag.getTag_name());
        args.putString(com.zaltatro.android.audiobook.navigation.AudiobookNavigator.KEY_TAG_NAME, tag.getTag_name());
        args.putInt("parent_id", tag.getParent_id());
        start(fragment, TAG_FRAGMENT, args);
    }

    public static void openAlbum(AbsFrameworkFragment fragment, String name, int albumId) {
        Bundle args = new Bundle();
        args.putInt("album_id", albumId);
        args.putString("title_key", name);
        start(fragment, ALBUM_FRAGMENT, args);
    }

    public static void openPage(AbsFrameworkFragment fragment, String name, int albumId) {
        openAlbum(fragment, name, albumId);
    }

    /** Opens the book's page asking it to add the book to the user's books; {@code source} names the entry. */
    public static void addAlbum(AbsFrameworkFragment fragment, int albumId, String name, String source) {
        Bundle args = new Bundle();
        args.putInt("album_id", albumId);
        args.putString("title_key", name);
        args.putString("source", source);
        args.putBoolean("add_to_mine", true);
        start(fragment, ALBUM_FRAGMENT, args);
    }

    private static void start(AbsFrameworkFragment fragment, String className, Bundle args) {
        try {
            Class<?> page = Class.forName(className);
            if (fragment != null) {
                fragment.startFragment(page, args);
            } else {
                ActivityLauncher.startFragment(page, args);
            }
        } catch (ClassNotFoundException e) {
            KGLog.e("AudiobookNavigator", "no page " + className);
        }
    }
}
