/*
 * Runs each permission or settings request in a short-lived activity. The static
 * requestPermission, permissionSetting and requestAlertWindow store their listener in a static
 * field and start this activity with a mode extra. onCreate then either calls requestPermissions
 * or opens a settings page for a result. The matching result callback finishes the activity and
 * hands control to the stored listener, clearing the field first so the listener runs once.
 */
package com.zaltatro.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

/**
 * An invisible activity that asks the system for permissions (or opens a settings page) and
 * reports back when the user is done.
 */
public class PermissionActivity extends Activity {
    static final String KEY_PERMISSIONS = "permissions";
    static final String KEY_MODE = "mode";
    static final int MODE_PERMISSION = 1;
    static final int MODE_SETTING = 2;
    static final int MODE_ALERT_WINDOW = 3;
    private static final int REQUEST_CODE = 10086;

    /** The one request in flight: the system shows one permission dialog at a time. */
    private static RequestListener sRequestListener;
    /**
     * This is kept apart from sRequestListener, which the two settings modes share; a new call of
     * the same kind replaces a listener that has not run yet.
     */
    private static PermissionListener sPermissionListener;

    public interface RequestListener {
        void onRequestCallback();
    }

    interface PermissionListener {
        void onRequestPermissionsResult(String[] permissions);
    }

    static void requestPermission(Context context, String[] permissions, PermissionListener listener) {
        sPermissionListener = listener;
        start(context, MODE_PERMISSION, permissions);
    }

    /** Opens the app's details page in the system settings. */
    public static void permissionSetting(Context context, RequestListener listener) {
        sRequestListener = listener;
        start(context, MODE_SETTING, null);
    }

    /** Opens the page where the user lets the app draw over other apps. */
    public static void requestAlertWindow(Context context, RequestListener listener) {
        sRequestListener = listener;
        start(context, MODE_ALERT_WINDOW, null);
    }

    /**
     * Starting from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK; the settings
     * modes pass a null permission array.
     */
    private static void start(Context context, int mode, String[] permissions) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_MODE, mode);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing mode extra is read as a permission request.
        int mode = intent.getIntExtra(KEY_MODE, MODE_PERMISSION);
        if (mode == MODE_PERMISSION) {
            String[] permissions = intent.getStringArrayExtra(KEY_PERMISSIONS);
            // With nothing to ask, or below API 23 where requestPermissions does not exist, the
            // activity finishes at once and reports the array it got, or an empty one.
            if (permissions == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                finishWithPermissions(permissions == null ? new String[0] : permissions);
            } else {
                requestPermissions(permissions, REQUEST_CODE);
            }
            return;
        }
        Intent settings;
        // Below API 23 the overlay mode falls back to the app's details page.
        if (mode == MODE_ALERT_WINDOW && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            settings = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        } else {
            settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        }
        try {
            startActivityForResult(settings, REQUEST_CODE);
        } catch (Exception e) {
            // If no activity can take the intent, the listener still runs, so the caller checks
            // the state again and reports.
            finishWithCallback();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and grant results are ignored; callers check the grants themselves.
        finishWithPermissions(permissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the settings page counts as done, whatever its result code.
        finishWithCallback();
    }

    private void finishWithPermissions(String[] permissions) {
        // The listener is cleared before it runs, so a listener that starts a new request keeps
        // its new listener stored.
        PermissionListener listener = sPermissionListener;
        sPermissionListener = null;
        finish();
        if (listener != null) {
            listener.onRequestPermissionsResult(permissions);
        }
    }

    private void finishWithCallback() {
        RequestListener listener = sRequestListener;
        sRequestListener = null;
        finish();
        if (listener != null) {
            listener.onRequestCallback();
        }
    }
}
