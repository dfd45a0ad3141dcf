/*
 * Forwards young mode changes to a single listener held by weak reference; once it is collected or
 * unset, notifyWebSegue does nothing.
 */
package com.zaltatro.common.youngmode2;

import android.util.Log;

import java.lang.ref.WeakReference;

// 静态通知网页跳转变化的类
public class WebSegueNotifier {
    // 使用弱引用存储监听器引用
    private static WeakReference<WebSegueListener> listenerRef;

    // 方法通知状态变化
    public static void notifyWebSegue(boolean isYoungModelOn) {
        // Read the field once so the null check and get() see the same reference even if
        // setListener2 runs meanwhile.
        WeakReference<WebSegueListener> ref = listenerRef;
        WebSegueListener listener = ref != null ? ref.get() : null;
        if (listener != null) {
            listener.onWebSegueChanged(isYoungModelOn);
        }
    }

    // 方法注册监听器
    public static void setListener2(WebSegueListener listener) {
        // 打印传入的listener
        Log.d("WebSegueNotifier", "setListener() called with: webSegueListener = [" + listener + "]");
        listenerRef = new WeakReference<>(listener);
    }
}
