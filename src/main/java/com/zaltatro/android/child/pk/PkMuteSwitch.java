/*
 * Keeps one shared switch whose value is stored in the private "pk_settings" preferences under
 * "mute". Each call reads or writes storage directly, so no value is cached in memory.
 */
package com.zaltatro.android.child.pk;

import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * Whether the PK song pages play muted; the choice is kept across starts.
 */
public class PkMuteSwitch {

    private static final PkMuteSwitch INSTANCE = new PkMuteSwitch();

    public static PkMuteSwitch getInstance() {
        return INSTANCE;
    }

    /**
     * Reads false while the application context is not set, or when the key was never written.
     */
    public boolean isOn() {
        Context context = KGCommonApplication.getContext();
        return context != null && context.getSharedPreferences("pk_settings", Context.MODE_PRIVATE).getBoolean("mute", false);
    }

    public void setOn(boolean on) {
        Context context = KGCommonApplication.getContext();
        // Without a context the choice is dropped silently, and apply() writes in the background.
        if (context != null) {
            context.getSharedPreferences("pk_settings", Context.MODE_PRIVATE).edit().putBoolean("mute", on).apply();
        }
    }
}
