package com.zaltatro.common.utils;

import com.zaltatro.common.app.KGCommonApplication;

import android.widget.Toast;

import android.os.Looper;

import android.os.Handler;

import android.app.Activity;
import android.content.Context;

public class ToastUtils {
    public static void a(Context p0, String p1) {
    }

    public static void show(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void show(Context p0, boolean p1, Object p2) {
        toast(p0, p2);
    }

    public static void showFailToast(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showFailToastRes(Context p0, int p1) {
        toast(p0, p1);
    }

    public static void showFailedToast(Context p0, boolean p1, Object p2) {
        toast(p0, p2);
    }

    public static void showFailure(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showHint(Activity p0, Object p1) {
        toast(p0, p1);
    }

    public static void showInfo(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showLong(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showLongToast(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showMessage(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showMessage(Context p0, boolean p1, Object p2) {
        toast(p0, p2);
    }

    public static void showMessageWithIcon(Context p0, boolean p1, Object p2) {
        toast(p0, p2);
    }

    public static void showRes(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showResToast(Context p0, int p1) {
        toast(p0, p1);
    }

    public static void showResource(Context p0, int p1) {
        toast(p0, p1);
    }

    public static void showShort(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showShortToast(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showText(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showTextToast(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showTip(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showTip(Context p0, boolean p1, Object p2) {
        toast(p0, p2);
    }

    public static void showTipToast(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showToast(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showToastById(Context p0, Object p1) {
        toast(p0, p1);
    }

    public static void showToastRes(Context p0, int p1) {
        toast(p0, p1);
    }

    public static void showToastText(Activity p0, Object p1) {
        toast(p0, p1);
    }

    public static void showWarning(Context p0, Object p1) {
        toast(p0, p1);
    }

    static final String NO_NETWORK = "Network unavailable, please check your connection";

    /** Shows text, or the string of a resource id, as a short toast on the main thread. */
    static void toast(final Context context, final Object message) {
        final Context c = context != null ? context.getApplicationContext() : KGCommonApplication.getContext();
        if (c == null || message == null) {
            return;
        }
        final CharSequence text = message instanceof Integer ? c.getString((Integer) message)
                : message instanceof CharSequence ? (CharSequence) message : String.valueOf(message);
        if (text.length() == 0) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /** An error the user should see (a failed request), as a toast. */
    public static void showError(Context p0, String p1) {
        toast(p0, p1);
    }
}
