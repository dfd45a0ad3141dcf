package com.zaltatro.common.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Handles a reply that carries the SSA-CODE header: the server asks for a security check, so the
 * user is told the request was refused and to try again later.
 */
public class SsaCodeHandler {

    public static void handle(final Context context) {
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "需要安全验证，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
