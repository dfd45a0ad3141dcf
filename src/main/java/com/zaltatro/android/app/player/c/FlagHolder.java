/*
 * Immutable boolean flag that is fixed at construction and read through getEnabled.
 */
package com.zaltatro.android.app.player.c;

public class FlagHolder {
    private boolean enabled = false;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
