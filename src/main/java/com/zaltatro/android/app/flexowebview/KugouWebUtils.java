/*
 * Starts KGFlexoWebActivity with a title, an address and an optional source, through several thin
 * entry points that all end in startWebActivity. It also sends a page's HTTP request on a new
 * thread and calls the page's named JavaScript function with the reply on the main thread. The
 * request path runs handleAsyncCall or handleAsyncQuery, then sendAsync to build the form, then
 * send on the background thread, then loadUrl back on the page. getPath finds the file path behind
 * an image uri.
 */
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
        // The application context is not an activity, so startWebActivity adds
        // FLAG_ACTIVITY_NEW_TASK on this path.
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
        // Starting an activity from a context that is not an activity needs a new task; an
        // activity context opens the page in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A web page's request that the app sends for it: "url", "method" (POST unless given), "params"
     * (an object, sent as the form) and the page's function to call with the reply, "AndroidCallback".
     * withUser (the VIP and music purchase pages) adds the signed-in user's userid and token.
     */
    public static void handleAsyncCall(String json, com.zaltatro.common.webbridge.ShareListener web, boolean withUser) {
        sendAsync(json, web, withUser, "POST");
    }

    /** As handleAsyncCall, a GET unless the page names the method. */
    public static void handleAsyncQuery(String json, com.zaltatro.common.webbridge.ShareListener web, boolean withUser) {
        sendAsync(json, web, withUser, "GET");
    }

    private static void sendAsync(String json, final com.zaltatro.common.webbridge.ShareListener web, boolean withUser, String defaultMethod) {
        final org.json.JSONObject request;
        try {
            request = new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            // Unparseable JSON drops the request without calling the page back.
            return;
        }
        final String callback = request.optString("AndroidCallback");
        // Uppercased so a page sending "post" still takes the POST branch in send; an absent
        // method takes the caller's default.
        final String method = request.optString("method", defaultMethod).toUpperCase();
        org.json.JSONObject params = request.optJSONObject("params");
        final Uri.Builder form = new Uri.Builder();
        if (params != null) {
            for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Each value is sent as its string form, so a nested object goes as its JSON text;
                // the builder encodes both keys and values for the form.
                form.appendQueryParameter(key, params.optString(key));
            }
        }
        if (withUser) {
            com.zaltatro.common.userinfo.entity.UserInfo user = com.zaltatro.common.environment.EnvironmentHelper.getLoginInfo();
            form.appendQueryParameter("userid", String.valueOf(user.userId));
            // A null token is sent as an empty value so the field is still present.
            form.appendQueryParameter("token", user.token == null ? "" : user.token);
        }
        final String url = request.optString("url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread because send blocks on the network. The reply is fetched
                // even when there is no page or callback to receive it.
                String reply = send(url, method, form.build().getEncodedQuery());
                if (web == null || android.text.TextUtils.isEmpty(callback)) {
                    return;
                }
                // quote turns the reply into a JavaScript string literal. For example, a callback
                // named done and the reply {"a":1} give javascript:done("{\"a\":1}"). A failed
                // request hands the callback an empty string.
                final String script = "javascript:" + callback + "(" + org.json.JSONObject.quote(reply == null ? "" : reply) + ")";
                // Posted to the main looper so the page is driven from the main thread rather than
                // the network thread.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        web.loadUrl(script);
                    }
                });
            }
        }, "web-async-call").start();
    }

    /** The reply's body, or null when the request fails. */
    private static String send(String url, String method, String form) {
        java.net.HttpURLConnection connection = null;
        try {
            String target = com.zaltatro.common.network.ApiUrls.toServer(url);
            boolean post = "POST".equals(method);
            // A GET carries the form in the query. A target that already holds a query, such as
            // x?a=1, with the form b=2 becomes x?a=1&b=2.
            if (!post && form != null) {
                target += (target.contains("?") ? "&" : "?") + form;
            }
            connection = (java.net.HttpURLConnection) new java.net.URL(target).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write((form == null ? "" : form).getBytes("UTF-8"));
            }
            // Codes of 400 and above read the error stream, so the page gets the server's error
            // body rather than nothing.
            java.io.InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return null;
            }
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            // Any failure, from a bad address to a timeout after 15 seconds, gives null; the
            // finally block still disconnects.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The file behind a picked image: a file uri's path, or the media store's data column. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already names its path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // No row gives null. The cursor is closed in the finally on every path, including a
            // missing column, which throws.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
