/*
 * Shows centred toasts that use a custom layout, built from either a text string or a string
 * resource, and keeps one shared static toast that is cancelled before each new one so only the
 * latest stays on screen. Both showToast overloads build the toast, inflate the layout, put the
 * text into it and call hook before show. On API 25, hook uses reflection to replace the handler
 * inside the toast's internal mTN object with a wrapper that discards exceptions raised while a
 * message is dispatched.
 */
package com.garsavik.aic.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garsavik.aic.common.R;

import java.lang.reflect.Field;

public class ToastUtils {

    /**
     * Holds the most recently shown toast so that the next call, through either overload, can
     * cancel it first.
     */
    private static Toast toast;

    public static void makeTextShort(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void makeTextLong(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void makeText(Context context, String text, int duration) {
        showToast(context, text, duration);
    }

    public static void makeTextShort(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void makeTextLong(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_LONG);
    }

    public static void makeText(Context context, int resId, int duration) {
        showToast(context, resId, duration);
    }

    private static void showToast(Context context, String text, int duration) {
        // Null or empty text returns before the previous toast is cancelled, so the toast already
        // on screen stays; the resource-id overload has no such check.
        if (TextUtils.isEmpty(text)) return;
        if (toast != null) toast.cancel();
        // The application context is used here and for the inflater, so the static field does not
        // hold on to an Activity.
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Inflated without a parent; the layout must contain a TextView with id content, otherwise
        // setText below throws a NullPointerException.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_toast, null);
        TextView content = view.findViewById(R.id.content);
        content.setText(text);
        toast.setView(view);
        // Must run before show so that the swapped handler is in place when the toast's messages
        // are posted.
        hook(toast);
        toast.show();
    }


    private static void showToast(Context context, int resId, int duration) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context.getApplicationContext(), resId, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_toast, null);
        TextView content = view.findViewById(R.id.content);
        content.setText(resId);
        toast.setView(view);
        hook(toast);
        toast.show();
    }


    /**
     * Resolved once in the static block below; if either lookup fails they stay null, and the
     * NullPointerException this causes later in hook is caught there.
     */
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        try {
            sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
        }
    }

    private static void hook(Toast toast) {
        //兼容7.1版本（API 25）
        if (Build.VERSION.SDK_INT != 25) {
            return;
        }
        try {
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            // The wrapper keeps the original handler and forwards handleMessage to it, so the
            // toast behaves as before except that dispatch exceptions are caught.
            sField_TN_Handler.set(tn, new SafelyHandlerWrapper(preHandler));
        } catch (Exception e) {
        }
    }

    /**
     * The default Handler constructor binds this wrapper to the looper of the thread that calls
     * hook; if that thread has no looper, the constructor throws and hook's catch swallows it.
     */
    public static class SafelyHandlerWrapper extends Handler {

        private Handler impl;

        public SafelyHandlerWrapper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage runs a posted Runnable itself, or calls handleMessage
                // below; any Exception is dropped here and never reaches the looper, while Errors
                // still propagate.
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages without a Runnable callback reach this line and are passed to the
            // toast's original handler.
            impl.handleMessage(msg);
        }
    }

}
