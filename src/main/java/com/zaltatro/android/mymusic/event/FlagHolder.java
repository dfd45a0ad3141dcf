/*
 * Holds one boolean fixed at construction; there is no setter, so it can only be read through
 * getEnabled.
 */
package com.zaltatro.android.mymusic.event;

public class FlagHolder {
    private boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
