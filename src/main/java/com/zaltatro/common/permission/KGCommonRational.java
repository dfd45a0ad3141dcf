/*
 * Explains a permission request to the user before it runs, as the rationale the base permission
 * flow calls through showRationale. The constructors, factories and Builder resolve a title,
 * content and optional location text, and hash them into mToken, which rationaleKey returns to
 * identify the rationale. showRationale first asks PermissionTraceOp whether a rationale may be
 * shown, then defers to an intercept if one is set. Otherwise, when the float-dialog config is on,
 * it builds a floating dialog on the main looper, runs the request at once and schedules the
 * dialog to appear. Show and hide travel as handler messages, so a hide removes any show still
 * pending.
 */
package com.zaltatro.common.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.permission.rationale.BaseKGRationale;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.Md5Utils;

import java.util.List;

/**
 * Acts as its own Handler.Callback, so show and hide messages posted to rationalDialogShowHandler
 * arrive in handleMessage on the main thread.
 */
public class KGCommonRational extends BaseKGRationale<List<String>> implements Handler.Callback {

    private static final int MSG_SHOW_RATIONAL_DIALOG = 1;
    private static final int MSG_HIDE_RATIONAL_DIALOG = 2;
    /**
     * Delays in milliseconds before MSG_SHOW_RATIONAL_DIALOG is delivered; showRationale picks one
     * of the two for each request.
     */
    private static final int SHOW_RATIONAL_DIALOG_DELAY = 200;
    private static final int SHOW_RATIONAL_DIALOG_DELAY_LONG = 600;
    private final String mTitle;
    private final String mContent;
    private final String mLocation;
    private final String mBusinessCode;
    private final boolean manualReq;
    /**
     * MD5 of the title, content and location texts joined together; rationales built from the same
     * texts share one key through rationaleKey.
     */
    private final String mToken;
    private final OnPermissionListener mRequestPermissionListener;
    private final OnPermissionListener mCancelRequestListener;
    private final OnPermissionListener mDismissRequestListener;
    private final OnPermissionListener mOnRationalDialogShowListener;
    private final OnPermissionListener mOnRationalDeniedListener;
    /**
     * When set, showRationale hands the executor to it and builds no dialog of its own.
     */
    private IRationaleIntercept rationaleIntercept;
    /**
     * Reset to false by showRationale and set to true by showFloatRational; the dismiss listener
     * calls mDismissRequestListener only while it is false.
     */
    private boolean mHaveClicked = false;
    /**
     * The dialog built by the latest showRationale; handleMessage reads it on the main thread to
     * show or dismiss it.
     */
    private Dialog rationalDialog = null;
    /**
     * Bound to the main looper, so dialog creation, show and dismiss run on the UI thread
     * whichever thread calls showRationale or hideRationalDialog.
     */
    private final Handler rationalDialogShowHandler = new Handler(Looper.getMainLooper(), this);


    /**
     * These older factories leave the location unset, the business code empty and manual request
     * off.
     */
    @Deprecated
    public static KGCommonRational newInstance(Activity activity, String title, String content, 
                                               final OnPermissionListener requestListener, final OnPermissionListener cancelListener) {
        return new KGCommonRational(activity, title, content, null, "", false, requestListener, cancelListener, null,
                null, null);
    }


    @Deprecated
    public static KGCommonRational newInstance(Activity activity, String title, String content,
                                               final OnPermissionListener requestListener, final OnPermissionListener cancelListener, final OnPermissionListener dismissRequestListener) {
        return new KGCommonRational(activity, title, content, null, "", false, requestListener, cancelListener, dismissRequestListener, null, null);
    }

    @Deprecated
    public static KGCommonRational newInstance(Activity activity, String title, String content, String location,
                                               final OnPermissionListener requestListener, final OnPermissionListener cancelListener) {
        return new KGCommonRational(activity, title, content, location, "", false, requestListener, cancelListener, null, null, null);
    }

    /**
     * Title and content must name string resources; a location of 0 is left out, as build() allows.
     */
    public KGCommonRational(Activity activity, int titleRes, int contentRes, int locationRes,
                               String businessCode, boolean manualReq, final OnPermissionListener requestListener, final OnPermissionListener cancelListener,
                               final OnPermissionListener dismissRequestListener, final OnPermissionListener rationalDialogShowListener, final OnPermissionListener deniedListener) {
        // The texts are resolved through the activity at construction, so the token below is
        // computed from the strings current at that moment.
        this(activity, activity.getString(titleRes), activity.getString(contentRes), locationRes == 0 ? null : activity.getString(locationRes),
                businessCode, manualReq, requestListener, cancelListener, dismissRequestListener, rationalDialogShowListener, deniedListener);
    }

    public KGCommonRational(int titleRes, int contentRes, int locationRes, String businessCode, boolean manualReq,
                               final OnPermissionListener requestListener, final OnPermissionListener cancelListener, final OnPermissionListener dismissRequestListener,
                               final OnPermissionListener rationalDialogShowListener, final OnPermissionListener deniedListener) {
        // Passes no activity and resolves the texts through the application context;
        // buildWithOutActivity takes this path, so mActivity stays null.
        this(null,
                KGCommonApplication.getContext().getResources().getString(titleRes),
                KGCommonApplication.getContext().getResources().getString(contentRes),
                locationRes == 0 ? null : KGCommonApplication.getContext().getResources().getString(locationRes),
                businessCode, manualReq, requestListener, cancelListener, dismissRequestListener, rationalDialogShowListener,
                deniedListener
        );
    }

    public KGCommonRational(Activity activity, String title, String content, String location, String businessCode,
                             boolean manualReq, final OnPermissionListener requestListener, final OnPermissionListener cancelListener,
                             final OnPermissionListener dismissRequestListener, final OnPermissionListener rationalDialogShowListener,
                             final OnPermissionListener deniedListener) {
        mActivity = activity;
        mTitle = title;
        mContent = content;
        mLocation = location;
        mBusinessCode = businessCode;
        this.manualReq = manualReq;
        mRequestPermissionListener = requestListener;
        mCancelRequestListener = cancelListener;
        mDismissRequestListener = dismissRequestListener;
        mOnRationalDialogShowListener = rationalDialogShowListener;
        mOnRationalDeniedListener = deniedListener;
        // Computed once from the final text fields, so the key stays fixed for the rationale's
        // lifetime; changed resource texts give a new key only in a new instance.
        mToken = Md5Utils.md5(TextUtils.concat(mTitle, mContent, mLocation).toString());
    }


    /**
     * A rationale for one permission, its title and content the permission's own (the business code
     * "kugou_number_one", asked by hand); a subclass may change the content shown and the content the
     * token is built from.
     */
    public KGCommonRational(Activity activity, String permission, final OnRequestPermissionListener requestListener,
                            final OnCancelRequestListener cancelListener) {
        mActivity = activity;
        // getResId gives 0 ids for permissions it does not list, and getString(0) finds no
        // resource.
        mTitle = activity.getString(getResId(permission).first);
        // Display content and token content come from two overridable hooks, so a subclass can
        // change what the user reads without changing the key.
        mContent = getOverrideContentForDisplay(activity, permission);
        mLocation = activity.getString(R.string.comm_rational_permission_location);
        mBusinessCode = "kugou_number_one";
        manualReq = true;
        // The two specific listener types are adapted to OnPermissionListener, so the rest of the
        // class calls a single type; a null listener stays null.
        mRequestPermissionListener = requestListener == null ? null : new OnPermissionListener() {
            @Override
            public void callback() {
                requestListener.onRequestPermission();
            }
        };
        mCancelRequestListener = cancelListener == null ? null : new OnPermissionListener() {
            @Override
            public void callback() {
                cancelListener.onCancelRequest();
            }
        };
        mDismissRequestListener = null;
        mOnRationalDialogShowListener = null;
        mOnRationalDeniedListener = null;
        mToken = Md5Utils.md5(TextUtils.concat(mTitle, getOverrideContentForToken(activity, permission), mLocation).toString());
    }

    /** The content the rationale shows for a permission. */
    protected String getOverrideContentForDisplay(Activity activity, String permission) {
        return activity.getString(getResId(permission).second);
    }

    /** The content the rationale's token is built from. */
    protected String getOverrideContentForToken(Activity activity, String permission) {
        return getOverrideContentForDisplay(activity, permission);
    }

    /**
     * Maps a permission to its (title, content) string ids. Only the six listed permissions have
     * texts, and any other gives (0, 0), which build() rejects with IllegalArgumentException; a
     * null permission makes the String switch throw NullPointerException.
     */
    private static Pair<Integer, Integer> getResId(String permission) {
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return new Pair<>(R.string.comm_rational_storage_ask, R.string.comm_rational_storage_content);
            case Manifest.permission.CAMERA:
                return new Pair<>(R.string.comm_rational_camera_ask, R.string.comm_rational_camera_content);
            case Manifest.permission.RECORD_AUDIO:
                return new Pair<>(R.string.comm_rational_microphone_ask, R.string.comm_rational_mic_content);
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return new Pair<>(R.string.comm_rational_location_ask, R.string.comm_rational_loc_content);
            case Manifest.permission.READ_CALENDAR:
                return new Pair<>(R.string.comm_rational_calendar_ask, R.string.comm_rational_calendar_content);
            case Manifest.permission.READ_PHONE_STATE:
                return new Pair<>(R.string.comm_rational_phone_ask, R.string.comm_rational_read_phone_content);
            default:
                return new Pair<>(0, 0);
        }
    }

    /**
     * Every single-permission factory funnels into the four-argument newInstance below, with
     * manual request on.
     */
    public static KGCommonRational newInstance(Activity activity, String permission, String businessCode) {
        return newInstance(activity, permission, null, businessCode);
    }

    public static KGCommonRational newInstance(Activity activity, String permission) {
        return newInstance(activity, permission, null, "kugou_number_one");
    }

    public static KGCommonRational newInstance(Activity activity, String permission, OnPermissionListener cancelRequestListener) {
        return newInstance(activity, permission, cancelRequestListener, "kugou_number_one");
    }

    public static KGCommonRational newInstance(Activity activity, String permission, OnPermissionListener cancelRequestListener, String businessCode) {
        // An unlisted permission yields 0 ids here, so build() below throws.
        Pair<Integer, Integer> resId = getResId(permission);
        return new Builder(activity)
                .setTitleResId(resId.first)
                .setContentResId(resId.second)
                .setLocationResId(R.string.comm_rational_permission_location)
                .setBusinessCodeAndCallback(true, businessCode, null)
                .setCancelRequestListener(cancelRequestListener)
                .build();
    }

    /**
     * Collects resource ids and listeners. build() and buildWithOutActivity() pass them to the
     * int-resource constructors, then attach the intercept.
     */
    public static final class Builder {
        private Activity activity;
        private int titleResId = 0;
        private int contentResId = 0;
        /**
         * Left at 0 when unset, which the constructors treat as no location.
         */
        private int locationResId;
        private IRationaleIntercept rationaleIntercept;
        private boolean manualReq = false;
        private String businessCode;
        private OnPermissionListener mOnRationalDialogShowListener;
        private OnPermissionListener mCancelRequestListener;
        private OnPermissionListener mDismissRequestListener;
        private OnPermissionListener mOnRationalDialogDeniedListener;
        private OnPermissionListener mRequestPermissionListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitleResId(int titleResId) {
            this.titleResId = titleResId;
            // Logs the caller's location whenever the storage title is set while logging is
            // enabled.
            if (KGLog.isEnabled() && (titleResId == R.string.comm_rational_storage_ask)) {
                KGLog.log("zhpu_qx", KGLog.getCallerInfo());
            }
            return this;
        }

        public Builder setContentResId(int contentResId) {
            this.contentResId = contentResId;
            return this;
        }

        public Builder setLocationResId(int locationResId) {
            this.locationResId = locationResId;
            return this;
        }

        @Deprecated
        public Builder setBusinessCodeAndCallback(String businessCode, OnPermissionListener onRationalDialogDeniedListener) {
            // This older overload always turns manual request off.
            manualReq = false;
            this.businessCode = businessCode;
            this.mOnRationalDialogDeniedListener = onRationalDialogDeniedListener;
            return this;
        }

        public Builder setBusinessCodeAndCallback(boolean manualReq, String businessCode, OnPermissionListener onRationalDialogDeniedListener) {
            this.manualReq = manualReq;
            this.businessCode = businessCode;
            this.mOnRationalDialogDeniedListener = onRationalDialogDeniedListener;
            return this;
        }

        public Builder setOnRationalDialogShowListener(OnPermissionListener onRationalDialogShowListener) {
            this.mOnRationalDialogShowListener = onRationalDialogShowListener;
            return this;
        }

        public Builder setRequestPermissionListener(OnPermissionListener requestPermissionListener) {
            this.mRequestPermissionListener = requestPermissionListener;
            return this;
        }

        public Builder setCancelRequestListener(OnPermissionListener cancelRequestListener) {
            this.mCancelRequestListener = cancelRequestListener;
            return this;
        }

        public Builder setDismissRequestListener(OnPermissionListener dismissRequestListener) {
            this.mDismissRequestListener = dismissRequestListener;
            return this;
        }


        public Builder setRationaleIntercept(IRationaleIntercept rationaleIntercept) {
            this.rationaleIntercept = rationaleIntercept;
            return this;
        }

        public KGCommonRational build() {
            // Title and content are required, and an id of 0 means unset.
            if (activity == null || titleResId == 0 || contentResId == 0) {
                throw new IllegalArgumentException("activity, titleRes, contentRes必须被初始化");
            }
            KGCommonRational instance = new KGCommonRational(activity, titleResId, contentResId, locationResId, businessCode,
                    manualReq, mRequestPermissionListener, mCancelRequestListener, mDismissRequestListener, mOnRationalDialogShowListener,
                    mOnRationalDialogDeniedListener);
            // The intercept has no constructor parameter, so it is attached after construction;
            // null keeps the dialog path.
            instance.setRationaleIntercept(rationaleIntercept);
            return instance;
        }

        public KGCommonRational buildWithOutActivity() {
            if (titleResId == 0 || contentResId == 0) {
                throw new IllegalArgumentException("titleRes, contentRes必须被初始化");
            }
            KGCommonRational instance = new KGCommonRational(titleResId, contentResId, locationResId, businessCode,
                    manualReq, mRequestPermissionListener, mCancelRequestListener, mDismissRequestListener, mOnRationalDialogShowListener,
                    mOnRationalDialogDeniedListener);
            instance.setRationaleIntercept(rationaleIntercept);
            return instance;
        }
    }

    public void hideRationalDialog() {
        // Goes through the handler, so the dismiss runs on the main thread after any pending show
        // has been cancelled.
        rationalDialogShowHandler.sendEmptyMessage(MSG_HIDE_RATIONAL_DIALOG);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_RATIONAL_DIALOG:
                try {
                    // A show that arrives before any dialog has been built does nothing.
                    if (rationalDialog != null)
                        rationalDialog.show();
                } catch (WindowManager.BadTokenException e) {
                    // Showing after the activity's window is gone raises BadTokenException; the
                    // trace is printed and the show is dropped.
                    e.printStackTrace();
                }
                break;
            case MSG_HIDE_RATIONAL_DIALOG:
                // Cancels a delayed show that is still queued. For example, a hide 100 ms after
                // showRationale stops the dialog due at 200 ms from ever appearing.
                rationalDialogShowHandler.removeMessages(MSG_SHOW_RATIONAL_DIALOG);
                // Dismisses only a visible dialog whose activity DisplayUtils does not report as
                // destroyed.
                if (rationalDialog != null && rationalDialog.isShowing()
                        && !DisplayUtils.isActivityDestroyed(mActivity)) {
                    rationalDialog.dismiss();
                }
                break;
            default:
                // This class sends only the two message codes above.
                throw new IllegalStateException("not support now");
        }
        return true;
    }

    public void setRationaleIntercept(IRationaleIntercept intercept) {
        rationaleIntercept = intercept;
    }

    @Override
    public void showRationale(final Context context, final List<String> permissions, final RequestExecutor executor) {
        // A refused rationale ends here only when a denied listener exists; with none set, the
        // flow goes on as if it were allowed.
        if (!PermissionTraceOp.canShowRationaleDialog(manualReq, mBusinessCode) && mOnRationalDeniedListener != null) {
            mOnRationalDeniedListener.callback();
            return;
        }
        // The intercept replaces the whole dialog path, including the executor call, so the
        // request continues only if the intercept calls execute.
        if (rationaleIntercept != null) {
            rationaleIntercept.onShowRationale(executor);
            return;
        }
        // Reset for each new rationale, so the dismiss listener judges this showing alone.
        mHaveClicked = false;
        // With the config flag off, no rationale is shown and the request proceeds at once.
        if (ConfigManager.getInstance().isEnabled(ConfigKey2.FLOAT_RATIONAL_DIALOG_ENABLED)) {
            rationalDialogShowHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Built inside the posted runnable, so the dialog is created on the main
                    // thread from the stored title and content.
                    Dialog dialog = new PermissionRationalFloatDialog(mActivity, mTitle, mContent);
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            if (mOnRationalDialogShowListener != null) {
                                mOnRationalDialogShowListener.callback();
                            }
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Every dismissal, whether by the user or by a hide message, records a
                            // denial time for this business code.
                            PermissionTraceOp.setRationaleDialogDeniedTime(mBusinessCode);
                            if (!mHaveClicked && mDismissRequestListener != null) {
                                mDismissRequestListener.callback();
                            }
                        }
                    });
                    // Runs the request path now, while the dialog is only scheduled to appear.
                    showFloatRational(executor);
                    // Stored before the show message is sent, so handleMessage finds it.
                    rationalDialog = dialog;
                    // Show the dialog later when a permission was already denied permanently.
                    boolean exceedOneDay = KGPermission.hasAlwaysDeniedPermission(context, permissions);
                    // For example, with one permanently denied permission the show message waits
                    // 600 ms; otherwise it waits 200 ms.
                    long delay = exceedOneDay ? SHOW_RATIONAL_DIALOG_DELAY_LONG : SHOW_RATIONAL_DIALOG_DELAY;
                    rationalDialogShowHandler.sendEmptyMessageDelayed(MSG_SHOW_RATIONAL_DIALOG, delay);
                }
            });
        } else {
            executor.execute();
        }
    }

    private void showFloatRational(RequestExecutor executor) {
        // Marks that the user has gone on, then notifies the request listener, stamps the business
        // code's denial time and executes the request, in that order.
        mHaveClicked = true;
        if (mRequestPermissionListener != null) {
            mRequestPermissionListener.callback();
        }
        PermissionTraceOp.setRationaleDialogDeniedTime(mBusinessCode);
        executor.execute();
    }

    @Override
    public void dismissRationale() {
        super.dismissRationale();
        // Removing the pending show now, and not only when the hide message is handled, stops a
        // show that is already due from running before the hide.
        rationalDialogShowHandler.removeMessages(MSG_SHOW_RATIONAL_DIALOG);
        rationalDialogShowHandler.sendEmptyMessage(MSG_HIDE_RATIONAL_DIALOG);
    }

    @Override
    public String rationaleKey(List<String> permissions) {
        // From API 19 the text hash is the key; below that a compatibility warning is issued and
        // no token is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            return mToken;
        } else {
            CompatUtils.warnUnsupported();
            return "";
        }
    }

    /**
     * Lets a caller take over showing the rationale. It receives the executor, and the request
     * proceeds only through it.
     */
    public interface IRationaleIntercept {
        void onShowRationale(RequestExecutor requestExecutor);
    }

    /**
     * The single no-argument callback used for every listener slot in this class.
     */
    @FunctionalInterface
    public interface OnPermissionListener {

        void callback();
    }

    /** Told when the user goes on from the rationale to the request. */
    public interface OnRequestPermissionListener {

        void onRequestPermission();
    }

    /** Told when the user cancels the rationale instead of going on to the request. */
    public interface OnCancelRequestListener {

        void onCancelRequest();
    }

    public static KGCommonRational newInstance(Activity activity, String permission, OnPermissionListener requestListener,
                                               final OnCancelRequestListener cancelListener) {
        // Follows the same path as the other single-permission factories, but also wires a request
        // listener and adapts the cancel listener; the business code is the fixed default.
        Pair<Integer, Integer> resId = getResId(permission);
        return new Builder(activity)
                .setTitleResId(resId.first)
                .setContentResId(resId.second)
                .setLocationResId(R.string.comm_rational_permission_location)
                .setBusinessCodeAndCallback(true, "kugou_number_one", null)
                .setRequestPermissionListener(requestListener)
                .setCancelRequestListener(cancelListener == null ? null : new OnPermissionListener() {
                    @Override
                    public void callback() {
                        cancelListener.onCancelRequest();
                    }
                })
                .build();
    }
}
