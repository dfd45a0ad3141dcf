/*
 * Static helpers that open audiobook pages: the launcher with defaults or given arguments, an
 * album detail page, or a category page. The detail and category methods read ids and names from a
 * JSON object into a Bundle and start the fragment from the given one; each shorter overload
 * passes false and null for the later arguments.
 */
package com.zaltatro.android.app.radio;

import android.os.Bundle;

import com.zaltatro.android.audiobook.AudioBookCategoryMainFragment;
import com.zaltatro.android.audiobook.LongAudioDetailFragment;
import com.zaltatro.android.audiobook.navigation.AudioBookLauncher;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;

import org.json.JSONObject;

public class RadioNavigator {

    public static void openRadioDefault() {
        AudioBookLauncher.start((DelegateFragment) null);
    }

    public static void openRadioWithArgs(Bundle args) {
        AudioBookLauncher.startWithArgs(null, args);
    }

    public static void openRadioDetail(AbsFrameworkFragment from, JSONObject params) {
        openRadioDetailOptions(from, params, false);
    }

    public static void openRadioDetailOptions(AbsFrameworkFragment from, JSONObject params, boolean needReplaceSource) {
        openRadioDetailFull(from, params, needReplaceSource, null);
    }

    public static void openRadioDetailFull(AbsFrameworkFragment from, JSONObject params, boolean needReplaceSource, Bundle bundle) {
        // Null params or a null fragment opens nothing.
        if (params == null || from == null) return;

        // Missing keys become 0 for ids and an empty string for names.
        int id = params.optInt("radioDetailID", 0);
        String title = params.optString("radioDetailName");
        int categoryId = params.optInt("radioDetailTag", 0);

        // A caller's bundle is reused, and any existing values under these keys are overwritten.
        if (bundle == null) bundle = new Bundle();

        bundle.putInt("albumid", id);
        bundle.putString("mTitle", title);
        bundle.putInt(AudioBookLauncher.KEY_CATEGORY_ID, categoryId);
        // The replacement source is set only when requested and the fragment is a
        // DelegateFragment; a source path "/首页" becomes "/首页/顶部banner". The key names must match
        // what the detail page reads, spelled as they stand.
        if (needReplaceSource && from instanceof DelegateFragment) {
            DelegateFragment fragment = (DelegateFragment) from;
            String source = fragment.getSourcePath() + "/顶部banner";
            bundle.putBoolean("need_replaace_source", true);
            bundle.putString("p_replaace_source", source);
        }
        from.startFragment(LongAudioDetailFragment.class, bundle);
    }

    public static void openRadioCategory(AbsFrameworkFragment from, JSONObject params) {
        openRadioCategoryWithArgs(from, params, null);
    }

    public static void openRadioCategoryWithArgs(AbsFrameworkFragment from, JSONObject params, Bundle bundle) {
        if (params == null || from == null) return;

        int radioCategoryID = params.optInt("radioCategoryID", 0);
        String radioCategoryName = params.optString("radioCategory");
        if (bundle == null) bundle = new Bundle();
        bundle.putInt(AudioBookLauncher.KEY_CATEGORY_ID, radioCategoryID);
        bundle.putString(AudioBookLauncher.KEY_CATEGORY_NAME, radioCategoryName);
        // The category name is stored both as the name and as the page title.
        bundle.putString(AudioBookLauncher.KEY_TITLE, radioCategoryName);
        from.startFragment(AudioBookCategoryMainFragment.class, bundle);
    }

}
