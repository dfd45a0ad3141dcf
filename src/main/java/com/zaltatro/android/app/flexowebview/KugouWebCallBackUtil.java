/*
 * Holds one web page logic in a static slot for the host activity to reach. A later setCallback
 * replaces the earlier one, and getCallBack returns null before any is set or once it is removed.
 */
package com.zaltatro.android.app.flexowebview;

import android.content.Intent;

/**
 * 当前网页逻辑的登记处：网页逻辑在 OnCreate 时登记自己、销毁或离开时移除，
 * MediaActivity 把 onNewIntent、onResume、onPause 和 onActivityResult 转给它。
 */
public class KugouWebCallBackUtil {

    /** 接收宿主 Activity 事件的网页逻辑。 */
    public interface WebActivityCallback {
        void onNewIntent(Intent intent);

        void onActivityResume();

        void onActivityPause();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Volatile so that a callback set on one thread is seen at once by another.
     */
    private static volatile WebActivityCallback sCallback;

    public static void setCallback(WebActivityCallback callback) {
        sCallback = callback;
    }

    public static void removeCallback() {
        sCallback = null;
    }

    public static WebActivityCallback getCallBack() {
        return sCallback;
    }
}
