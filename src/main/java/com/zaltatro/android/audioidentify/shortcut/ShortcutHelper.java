package com.zaltatro.android.audioidentify.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.text.TextUtils;

/**
 * Puts a shortcut to an intent on the home screen. requestShortcut gives {@link #ADDED} when the
 * launcher was asked to pin it, {@link #EXISTS} when it is pinned already and {@link #FAILED} when
 * the launcher can't pin shortcuts (or refused).
 */
public class ShortcutHelper {

    public static final int ADDED = 0;
    public static final int EXISTS = 1;
    public static final int FAILED = 2;

    public static int requestShortcut(Context context, Intent intent, String name, Bitmap icon) {
        String id = intent.getComponent() != null ? intent.getComponent().getClassName() : String.valueOf(intent.getAction());
        if (Build.VERSION.SDK_INT >= 26) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager != null) {
                for (ShortcutInfo info : manager.getPinnedShortcuts()) {
                    if (id.equals(info.getId())) {
                        return EXISTS;
                    }
                }
            }
        }
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return FAILED;
        }
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(TextUtils.isEmpty(name) ? id : name)
                .setIntent(intent);
        if (icon != null) {
            builder.setIcon(IconCompat.createWithBitmap(icon));
        }
        return ShortcutManagerCompat.requestPinShortcut(context, builder.build(), null) ? ADDED : FAILED;
    }
}
