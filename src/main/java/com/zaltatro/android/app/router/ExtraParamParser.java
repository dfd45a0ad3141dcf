package com.zaltatro.android.app.router;

import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.app.NavigationMoreUtils;
import com.zaltatro.android.app.page.AppPageLauncher;
import com.zaltatro.common.base.AbsFrameworkFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extra field of an ad or entry that names a page of the app as JSON: a web address (url), a
 * radio book (album_id, album_name) or a radio category (tag_id, tag_name).
 */
public class ExtraParamParser {

    /** The extra's fields; none when it is empty or no JSON. */
    public static JSONObject parse(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            try {
                return new JSONObject(extra);
            } catch (JSONException e) {
                com.zaltatro.common.utils.KGLog.printException(e);
            }
        }
        return new JSONObject();
    }

    /** Opens the page that the extra names: its web address, else its book, else its category. */
    public static void open(AbsFrameworkFragment fragment, JSONObject param) {
        if (!TextUtils.isEmpty(param.optString("url"))) {
            NavigationMoreUtils.openUrl(param.optString("url"), fragment.getHostContext(), param.optString("title"), false);
        } else if (param.optInt("album_id") > 0) {
            AppPageLauncher.startDetailPage(fragment, param, false, new Bundle());
        } else if (param.optInt("tag_id") > 0) {
            AppPageLauncher.startCategoryPage(fragment, param, new Bundle());
        }
    }
}
