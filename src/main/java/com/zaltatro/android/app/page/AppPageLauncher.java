package com.zaltatro.android.app.page;

import android.os.Bundle;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.common.base.AbsFrameworkFragment;

import org.json.JSONObject;

/**
 * Brings the app's own main page to the front, as a web page's inner tab asks; opens the radio
 * (audiobook) pages that an ad's extra names.
 */
public class AppPageLauncher {

    public static void launch() {
        NavigationUtils.openMainPage();
    }

    /** The main page, in front; {@code args} name the entry it came from. */
    public static void startMainPage(Bundle args) {
        launch();
    }

    /** A radio book's page (album_id, album_name of the extra); {@code addToMine} asks it to add the book to the user's. */
    public static void startDetailPage(AbsFrameworkFragment fragment, JSONObject param, boolean addToMine, Bundle args) {
        args.putInt("album_id", param.optInt("album_id"));
        args.putString("title_key", param.optString("album_name"));
        args.putBoolean("add_to_mine", addToMine);
        start(fragment, "com.zaltatro.android.audiobook.detail.AudiobookDetailFragment", args);
    }

    /** A radio category's books (tag_id, tag_name of the extra). */
    public static void startCategoryPage(AbsFrameworkFragment fragment, JSONObject param, Bundle args) {
        args.putInt(com.zaltatro.android.audiobook.navigation.AudiobookNavigator.KEY_TAG_ID, param.optInt("tag_id"));
        args.putString(com.zaltatro.android.audiobook.navigation.AudiobookNavigator.KEY_TAG_NAME, param.optString("tag_name"));
        args.putString("title_key", param.optString("tag_name"));
        start(fragment, "com.zaltatro.android.audiobook.category.CategorySecondSubFragment", args);
    }

    private static void start(AbsFrameworkFragment fragment, String className, Bundle args) {
        try {
            fragment.startFragment(Class.forName(className), args);
        } catch (ClassNotFoundException e) {
            com.zaltatro.common.utils.KGLog.e("AppPageLauncher", "no page " + className);
        }
    }
}
