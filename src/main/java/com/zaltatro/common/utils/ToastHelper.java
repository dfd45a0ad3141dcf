/*
 * Declares show for an activity and a message; a call changes nothing.
 */
package com.zaltatro.common.utils;

import android.support.v4.app.FragmentActivity;

public class ToastHelper {
    public static void show(FragmentActivity activity, String msg) {
    }
}
