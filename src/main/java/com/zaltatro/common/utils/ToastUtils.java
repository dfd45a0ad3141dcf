/*
 * Many named entry points all forward to toast, which resolves the message to text and shows it as
 * a short toast on the main thread from any calling thread. Every variant, showLong and
 * showLongToast included, uses LENGTH_SHORT, and each showIcon argument is ignored. The
 * Integer-versus-other split in toast decides whether a value is a resource id or literal text, so
 * callers must pass ids as int or Integer and text as anything else.
 */
package com.zaltatro.common.utils;

import com.zaltatro.common.app.KGCommonApplication;

import android.widget.Toast;

import android.os.Looper;

import android.os.Handler;

import android.app.Activity;
import android.content.Context;

public class ToastUtils {
    public static void a(Context context, String msg) {
    }

    public static void show(Context context, Object msg) {
        toast(context, msg);
    }

    /**
     * showIcon is not read; the message takes the same path as show(Context, Object).
     */
    public static void show(Context context, boolean showIcon, String msg) {
        toast(context, msg);
    }

    public static void showFailToast(Context context, String msg) {
        toast(context, msg);
    }

    /**
     * msgId boxes to Integer, so toast reads it as a string resource id.
     */
    public static void showFailToastRes(Context context, int msgId) {
        toast(context, msgId);
    }

    public static void showFailedToast(Context context, boolean showIcon, String msg) {
        toast(context, msg);
    }

    public static void showFailure(Context context, Object msg) {
        toast(context, msg);
    }

    /**
     * An Activity is a Context, so toast still switches to its application context.
     */
    public static void showHint(Activity activity, Object msg) {
        toast(activity, msg);
    }

    public static void showInfo(Context context, String msg) {
        toast(context, msg);
    }

    /**
     * Shown with LENGTH_SHORT, like every other entry here.
     */
    public static void showLong(Context context, Object msg) {
        toast(context, msg);
    }

    public static void showLongToast(Context context, String msg) {
        toast(context, msg);
    }

    public static void showMessage(Context context, Object msg) {
        toast(context, msg);
    }

    public static void showMessage(Context context, boolean showIcon, String msg) {
        toast(context, msg);
    }

    public static void showMessageWithIcon(Context context, boolean showIcon, Object msg) {
        toast(context, msg);
    }

    public static void showRes(Context context, int msgId) {
        toast(context, msgId);
    }

    public static void showResToast(Context context, int msgId) {
        toast(context, msgId);
    }

    public static void showResource(Context context, int msgId) {
        toast(context, msgId);
    }

    public static void showShort(Context context, String msg) {
        toast(context, msg);
    }

    public static void showShort(Context context, int msgRes) {
        toast(context, msgRes);
    }

    public static void showShortToast(Context context, String msg) {
        toast(context, msg);
    }

    public static void showText(Context context, String msg) {
        toast(context, msg);
    }

    public static void showTextToast(Context context, Object msg) {
        toast(context, msg);
    }

    public static void showTip(Context context, String msg) {
        toast(context, msg);
    }

    public static void showTip(Context context, boolean showIcon, String msg) {
        toast(context, msg);
    }

    public static void showTipToast(Context context, String msg) {
        toast(context, msg);
    }

    public static void showToast(Context context, Object msg) {
        toast(context, msg);
    }

    /**
     * msgId is an Object: an Integer is read as a resource id, anything else is shown as its text.
     */
    public static void showToastById(Context context, Object msgId) {
        toast(context, msgId);
    }

    public static void showToastRes(Context context, int msgId) {
        toast(context, msgId);
    }

    public static void showToastText(Activity activity, String msg) {
        toast(activity, msg);
    }

    public static void showWarning(Context context, String msg) {
        toast(context, msg);
    }

    static final String NO_NETWORK = "Network unavailable, please check your connection";

    /** Shows text, or the string of a resource id, as a short toast on the main thread. */
    static void toast(final Context context, final Object message) {
        // The application context lets the posted Runnable avoid holding the caller's activity;
        // with a null context the app-wide context from KGCommonApplication is used instead.
        final Context c = context != null ? context.getApplicationContext() : KGCommonApplication.getContext();
        // Without a context or a message nothing is shown and no error is raised.
        if (c == null || message == null) {
            return;
        }
        // An Integer is a string resource id resolved by getString; another non-CharSequence goes
        // through String.valueOf, so a Long 42 is shown as "42", while an Integer 42 is looked up
        // as a resource.
        final CharSequence text = message instanceof Integer ? c.getString((Integer) message)
                : message instanceof CharSequence ? (CharSequence) message : String.valueOf(message);
        // An empty text is skipped, so no blank toast appears.
        if (text.length() == 0) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
            }
        };
        // A toast must be made on a thread with a looper: on the main thread it is shown at once,
        // and from any other thread it is posted to the main looper's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** An error the user should see (a failed request), as a toast. */
    public static void showError(Context context, String msg) {
        toast(context, msg);
    }
}
