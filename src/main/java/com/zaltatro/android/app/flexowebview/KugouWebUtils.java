package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Opens web pages in the web page activity, and turns a picked image's uri into a file path.
 */
public class KugouWebUtils {

    public static void openUrl(Context context, String url) {
        openUrl(context, "", url);
    }

    public static void openUrl(Context context, String title, String url) {
        startWebActivity(context, title, url, null);
    }

    public static void openWebPage(Context context, String title, String url) {
        startWebActivity(context, title, url, null);
    }

    public static void startWebPage(Activity activity, String title, String url) {
        startWebActivity(activity, title, url, null);
    }

    public static void startAppealWebActivity(Activity activity, String title, String url) {
        startWebActivity(activity, title, url, null);
    }

    public static void openWebFragment(String title, String url) {
        openWebFragment(title, url, null);
    }

    /** From anywhere in the app: the page opens over the current screen. */
    public static void openWebFragment(String title, String url, String source) {
        startWebActivity(KGCommonApplication.getContext(), title, url, source);
    }

    public static void startWebActivity(Context context, String url) {
        startWebActivity(context, "", url, null);
    }

    /** source, when given, is the page's "extra_key_page_from". */
    public static void startWebActivity(Context context, String title, String url, String source) {
        Intent intent = new Intent(context, KGFlexoWebActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        if (source != null) {
            intent.putExtra("extra_key_page_from", source);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The file behind a picked image: a file uri's path, or the media store's data column. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
