/*
 * Answers a web page's calls through static methods. Addresses open either in the app's own web
 * page or in whatever activity can view them, and the other openers are thin wrappers over these
 * two. The page's open and close notice gets a fixed reply. The live, karaoke and player actions
 * either show a short toast or only log. ProgressHandler wraps a page's ProgressHost so its dialog
 * is shown or dismissed only when that would change it, and no method keeps state between calls.
 */
package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zaltatro.android.app.NavigationMoreUtils;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.callback.MusicPlayCallback;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web page's actions that open addresses (in the app's web page or in the phone's browser)
 * and that reach the live and karaoke side, which this app does not carry: those tell the user
 * so and report nothing back.
 */
public class KtvCallback {

    private static final String TAG = "KtvCallback";

    /** The page's progress dialog, shown while an action waits. */
    public interface ProgressHost {
        boolean isDialogShowing();

        void showDialog();

        void dismissDialog();
    }

    /** Shows and hides a {@link ProgressHost}'s dialog around an action. */
    public static class ProgressHandler {
        /**
         * May be null; both show and dismiss then do nothing.
         */
        private final ProgressHost host;

        public ProgressHandler(ProgressHost host) {
            this.host = host;
        }

        public void show() {
            // Checked first so a second show while the dialog is already up does not open it
            // again.
            if (host != null && !host.isDialogShowing()) {
                host.showDialog();
            }
        }

        public void dismiss() {
            if (host != null && host.isDialogShowing()) {
                host.dismissDialog();
            }
        }
    }

    /** The page's state: 1 when it opens, 0 when it closes; answers {"status":1}. */
    public static String inOrQuitTheWebView(int status) {
        // Any status other than 1 is logged as out, and the reply is the same fixed JSON whatever
        // the status.
        KGLog.d(TAG, "web page " + (status == 1 ? "in" : "out"));
        return "{\"status\":1}";
    }

    /** Opens {"url":...,"title":...} in the app's web page. */
    public static void openUrlByInner(AbsFlexoLogicFragment fragment, String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // A missing url or title reaches openUrl as an empty string. isFullPage is true only
            // when the page sends exactly 1, so an absent value or 0 opens the page normally.
            NavigationMoreUtils.openUrl(json.optString("url"), fragment.getContext(), json.optString("title"),
                    json.optInt("isFullPage", 0) == 1);
        } catch (JSONException e) {
            KGLog.e(TAG, "bad openUrlByInner " + jsonStr);
        }
    }

    public static void openUrlWithActivity(Activity activity, String url) {
        NavigationMoreUtils.openUrl(url, activity, "", false);
    }

    public static void openUrlWithContext(Context context, String url) {
        NavigationMoreUtils.openUrl(url, context, "", false);
    }

    /** Opens {@code url} in the phone's browser. */
    public static void openUrlByOuter(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A null context falls back to the application context, which is why the intent always
        // carries FLAG_ACTIVITY_NEW_TASK: starting an activity from a context that is not an
        // activity needs a new task.
        Context ctx = context == null ? KGCommonApplication.getContext() : context;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (RuntimeException e) {
            KGLog.e(TAG, "no browser for " + url);
        }
    }

    public static void openLinkWithContext(Context context, String url) {
        openUrlByOuter(context, url);
    }

    public static void openLinkWithActivity(Activity activity, String url) {
        openUrlByOuter(activity, url);
    }

    public static void openFxPlatform(Activity activity, ProgressHandler handler) {
        // Dismissed before the toast so the page's waiting dialog does not stay up over an action
        // that will not run.
        if (handler != null) {
            handler.dismiss();
        }
        notAvailable(activity);
    }

    public static void handleEncryptTag(Activity activity, boolean fromLive, String encryptTag) {
        notAvailable(activity);
    }

    public static void playFxPlayList(Activity activity, boolean fromLive, String fxPlayListInfo) {
        notAvailable(activity);
    }

    public static void playAudios(AbsBaseActivity activity, String audioId, Initiator initiator, String extraStr,
                                  MusicPlayCallback callback, AbsFlexoLogicFragment fragment) {
        notAvailable(activity);
    }

    /**
     * Unlike the other unsupported actions, these three show nothing to the user and only log the
     * page's data.
     */
    public static void onFxSystemTaskActionThumb(DelegateFragment fragment, Object extra, String data) {
        KGLog.d(TAG, "live task thumb not available: " + data);
    }

    public static void obtainKugouSystemTaskLocation(DelegateFragment fragment, Object extra, String data) {
        KGLog.d(TAG, "live task location not available: " + data);
    }

    public static void obtainKugouSystemTaskLogSegment(DelegateFragment fragment, Object extra, String data) {
        KGLog.d(TAG, "live task log not available: " + data);
    }

    private static void notAvailable(Context context) {
        // Falls back to the application context when the caller passes null, so the toast still
        // shows.
        ToastUtils.show(context == null ? KGCommonApplication.getContext() : context, "暂不支持该功能");
    }
}
