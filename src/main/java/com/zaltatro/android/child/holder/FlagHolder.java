/*
 * A mutable boolean box whose field starts false unless the constructor is given a value.
 */
package com.zaltatro.android.child.holder;

public class FlagHolder {
    public boolean enabled = false;

    public FlagHolder() {
    }

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
