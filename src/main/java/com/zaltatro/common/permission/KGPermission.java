/*
 * Wraps Android runtime permission checks behind chained requests. with(...) resolves a Context,
 * runtime() or overlay() builds a request, and start() checks the current grants. It may then hand
 * a Rationale the request itself as the RequestExecutor, and it asks the system through
 * PermissionActivity, whose listener leads back to dispatch. Each dispatch checks the grants again
 * instead of using the system's results, so the granted action gets the whole requested list and
 * the denied action gets only what is still missing. The static helpers check grants, find
 * permanently denied permissions, build a settings dialog and make shareable file uris.
 */
package com.zaltatro.common.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: KGPermission.with(context).runtime().permission(...) asks for them (with
 * an optional rationale first) and reports the granted or the denied ones; .runtime().setting()
 * opens the app's settings page; .overlay() asks to draw over other apps.
 */
public class KGPermission {
    private final Context mContext;

    private KGPermission(Context context) {
        mContext = context;
    }

    /** context: a Context, an Activity, or a support or framework Fragment. */
    public static KGPermission with(Object source) {
        return new KGPermission(contextOf(source));
    }

    /**
     * A fragment gives its host activity; any other type, null included, throws
     * IllegalArgumentException.
     */
    private static Context contextOf(Object source) {
        if (source instanceof Context) {
            return (Context) source;
        }
        if (source instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) source).getActivity();
        }
        if (source instanceof android.app.Fragment) {
            return ((android.app.Fragment) source).getActivity();
        }
        throw new IllegalArgumentException("no context in " + source);
    }

    public Runtime runtime() {
        return new Runtime(mContext);
    }

    public OverlayRequest overlay() {
        return new OverlayRequest(mContext);
    }

    /**
     * Below Android 6.0 (API 23) manifest permissions are granted at install, so every permission
     * counts as granted; from 23 on, checkSelfPermission decides.
     */
    private static boolean granted(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when every permission is granted (nothing is left to ask). */
    public static boolean uCantAskMePermissionState(Object source, String... permissions) {
        // Stops at the first permission that is not granted; an empty list gives true.
        Context context = contextOf(source);
        for (String p : permissions) {
            if (!granted(context, p)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every group must be fully granted; for example, STORAGE plus MICROPHONE passes only when all
     * three permissions are granted, and no groups at all gives true.
     */
    public static boolean uCantAskMePermissionState(Object source, String[]... groups) {
        for (String[] group : groups) {
            if (!uCantAskMePermissionState(source, group)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Object source, String... permissions) {
        return uCantAskMePermissionState(source, permissions);
    }

    /** True when one of the permissions is denied and the system will no longer ask for it. */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> permissions) {
        // A context with no activity in its wrapper chain, such as the application context, never
        // counts as always denied, and neither does a device below API 23.
        Activity activity = activityOf(context);
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String p : permissions) {
            // A permission counts when it is not granted and the system would show no rationale
            // for it, as after the user chose not to be asked again.
            if (!granted(activity, p) && !activity.shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        return hasAlwaysDeniedPermission(context, Arrays.asList(permissions));
    }

    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> permissions) {
        return hasAlwaysDeniedPermission(activity, permissions);
    }

    public static boolean hasFloatWindowPermission(Context context) {
        // Below API 23 drawing over other apps needs no runtime grant, so it counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** A dialog that sends the user to the app's settings page to grant permissions by hand. */
    public static Dialog defaultSettingDialog(final Activity activity, String message) {
        // The positive button opens the settings page with no comeback action; the cancel button
        // has no listener, so it only closes the dialog.
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new KGPermission(activity).runtime().setting().start();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** A content uri of a file that another app (a camera, a cropper) may write or read. */
    public static Uri getFileUri(Context context, File file) {
        // Before Android 7.0 a plain file uri is returned; from 7.0 on, FileProvider makes a
        // content uri under the package name plus ".fileprovider", which must match a provider the
        // app declares.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until it reaches an Activity; a ContextThemeWrapper around
        // an activity gives the activity, while the application context ends the loop and gives
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void post(Runnable r) {
        // Runs the task on a later turn of the main thread, whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class Runtime {
        private final Context mContext;

        Runtime(Context context) {
            mContext = context;
        }

        public PermissionRequest permission(String... permissions) {
            return new PermissionRequest(mContext, Arrays.asList(permissions));
        }

        /**
         * Flattens the groups in order and keeps duplicates; STORAGE plus MICROPHONE gives three
         * permissions to ask for.
         */
        public PermissionRequest permission(String[]... groups) {
            List<String> all = new ArrayList<>();
            for (String[] group : groups) {
                all.addAll(Arrays.asList(group));
            }
            return new PermissionRequest(mContext, all);
        }

        public SettingRequest setting() {
            return new SettingRequest(mContext);
        }
    }

    /** Asks for permissions; with a rationale, explains first those that the user refused before. */
    public static class PermissionRequest implements RequestExecutor {
        private final Context mContext;
        private final List<String> mPermissions;
        /**
         * Each of these is optional and set by the chained setters; dispatch skips an action that
         * is missing.
         */
        private Rationale<List<String>> mRationale;
        private Action<List<String>> mGranted;
        private Action<List<String>> mDenied;

        PermissionRequest(Context context, List<String> permissions) {
            mContext = context;
            mPermissions = permissions;
        }

        public PermissionRequest rationale(Rationale<List<String>> rationale) {
            mRationale = rationale;
            return this;
        }

        public PermissionRequest onGranted(Action<List<String>> granted) {
            mGranted = granted;
            return this;
        }

        /** As onGranted(Action): the granted list goes to the action, with no token. */
        public PermissionRequest onGranted(final GrantAction<List<String>> granted) {
            return onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    granted.onTokenAction(null, data);
                }
            });
        }

        public PermissionRequest onDenied(Action<List<String>> denied) {
            mDenied = denied;
            return this;
        }

        /**
         * This is worked out again at each step, so a permission granted in the meantime, for
         * example while a rationale shows, drops out.
         */
        private List<String> denied() {
            List<String> denied = new ArrayList<>();
            for (String p : mPermissions) {
                if (!granted(mContext, p)) {
                    denied.add(p);
                }
            }
            return denied;
        }

        public void start() {
            List<String> denied = denied();
            // With nothing left to ask, the granted action runs at once with the whole requested
            // list. Below API 23 this is the only path, since every permission counts as granted.
            if (denied.isEmpty()) {
                dispatch();
                return;
            }
            // Only denied permissions that the system would explain go to the rationale; for
            // example, asking for A and B with A granted and B refused once gives denied [B] and
            // explain [B].
            List<String> explain = new ArrayList<>();
            Activity activity = activityOf(mContext);
            if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String p : denied) {
                    if (activity.shouldShowRequestPermissionRationale(p)) {
                        explain.add(p);
                    }
                }
            }
            // The rationale gets this request as its executor and must call execute or cancel;
            // with no rationale, or nothing to explain, the system request starts straight away.
            if (mRationale != null && !explain.isEmpty()) {
                mRationale.showRationale(mContext, explain, this);
            } else {
                execute();
            }
        }

        /** Goes on to the system's request. */
        @Override
        public void execute() {
            // Asks only for what is still denied at this moment.
            List<String> denied = denied();
            PermissionActivity.requestPermission(mContext, denied.toArray(new String[0]),
                    new PermissionActivity.PermissionListener() {
                        @Override
                        public void onRequestPermissionsResult(String[] permissions) {
                            // Posting makes dispatch run after PermissionActivity's callback has
                            // returned; the system's results for each permission are not used,
                            // because dispatch checks the grants again.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    dispatch();
                                }
                            });
                        }
                    });
        }

        @Override
        public void cancel() {
            // Skipping the system request still reports a result: the denied action gets the
            // permissions that are still missing.
            dispatch();
        }

        private void dispatch() {
            // The granted action gets every requested permission and the denied action only the
            // missing ones; asking for [A, B] with B refused calls the denied action with [B] and
            // never calls the granted one.
            List<String> denied = denied();
            if (denied.isEmpty()) {
                if (mGranted != null) {
                    mGranted.onAction(mPermissions);
                }
            } else if (mDenied != null) {
                mDenied.onAction(denied);
            }
        }
    }

    /** Opens the app's settings page; onComeback runs when the user returns. */
    public static class SettingRequest {
        private final Context mContext;
        private Setting.Action mComeback;

        SettingRequest(Context context) {
            mContext = context;
        }

        public SettingRequest onComeback(Setting.Action comeback) {
            mComeback = comeback;
            return this;
        }

        /**
         * onComeback runs when PermissionActivity finishes, either after the settings page returns
         * or when the page could not be opened.
         */
        public void start() {
            PermissionActivity.permissionSetting(mContext, new PermissionActivity.RequestListener() {
                @Override
                public void onRequestCallback() {
                    if (mComeback != null) {
                        mComeback.onAction();
                    }
                }
            });
        }
    }

    /** Asks to draw over other apps (the desktop lyric, the floating windows). */
    public static class OverlayRequest implements RequestExecutor {
        private final Context mContext;
        private Rationale<Void> mRationale;
        private Action<Void> mGranted;
        private Action<Void> mDenied;

        OverlayRequest(Context context) {
            mContext = context;
        }

        public OverlayRequest rationale(Rationale<Void> rationale) {
            mRationale = rationale;
            return this;
        }

        public OverlayRequest onGranted(Action<Void> granted) {
            mGranted = granted;
            return this;
        }

        public OverlayRequest onDenied(Action<Void> denied) {
            mDenied = denied;
            return this;
        }

        /**
         * If drawing over other apps is already allowed, this reports at once; otherwise the
         * rationale, given null data, decides through execute or cancel.
         */
        public void start() {
            if (hasFloatWindowPermission(mContext)) {
                dispatch();
            } else if (mRationale != null) {
                mRationale.showRationale(mContext, null, this);
            } else {
                execute();
            }
        }

        @Override
        public void execute() {
            // PermissionActivity opens the overlay settings page; when the user returns, dispatch
            // checks canDrawOverlays again.
            PermissionActivity.requestAlertWindow(mContext, new PermissionActivity.RequestListener() {
                @Override
                public void onRequestCallback() {
                    dispatch();
                }
            });
        }

        @Override
        public void cancel() {
            dispatch();
        }

        private void dispatch() {
            // Both actions receive null, because there is no list to report.
            if (hasFloatWindowPermission(mContext)) {
                if (mGranted != null) {
                    mGranted.onAction(null);
                }
            } else if (mDenied != null) {
                mDenied.onAction(null);
            }
        }
    }
}
