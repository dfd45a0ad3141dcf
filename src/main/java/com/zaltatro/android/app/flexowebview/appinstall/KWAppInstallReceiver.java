/*
 * A single shared instance reads a package name from the page's JSON, asks the package manager for
 * that package's launch intent and starts it. Launch times are kept only when onLaunchFinished is
 * called, which launchApp does not do itself, so a caller that wants getLastLaunch to answer must
 * report the finish separately.
 */
package com.zaltatro.android.app.flexowebview.appinstall;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Starts an app installed on the phone that a web page names ({"pkgName":...}) and keeps when each was last launched. */
public class KWAppInstallReceiver {

    private static final KWAppInstallReceiver INSTANCE = new KWAppInstallReceiver();
    /**
     * Package name to the launch time in epoch milliseconds; a concurrent map lets any thread
     * record or read without a lock.
     */
    private final Map<String, Long> launched = new ConcurrentHashMap<>();

    public static KWAppInstallReceiver getInstance() {
        return INSTANCE;
    }

    /** Launches the app, then runs {@code onLaunched}; tells the user when it is not installed. */
    public void launchApp(Activity activity, String json, Runnable onLaunched) {
        String pkgName = packageOf(json);
        // A missing activity, bad JSON (null from packageOf) or an absent key (empty from
        // optString) ends here without a toast.
        if (activity == null || TextUtils.isEmpty(pkgName)) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent == null) {
            ToastUtils.show(activity, "应用未安装");
            return;
        }
        activity.startActivity(intent);
        // Runs only after startActivity returns, never on the early returns above.
        if (onLaunched != null) {
            onLaunched.run();
        }
    }

    public void onLaunchFinished(String json) {
        String pkgName = packageOf(json);
        if (!TextUtils.isEmpty(pkgName)) {
            launched.put(pkgName, System.currentTimeMillis());
        }
    }

    public Long getLastLaunch(String pkgName) {
        // Null for a package that was never recorded.
        return launched.get(pkgName);
    }

    private static String packageOf(String json) {
        try {
            return new JSONObject(json).optString("pkgName");
        } catch (JSONException | NullPointerException e) {
            KGLog.e("KWAppInstallReceiver", "bad launch json " + json);
            return null;
        }
    }
}
