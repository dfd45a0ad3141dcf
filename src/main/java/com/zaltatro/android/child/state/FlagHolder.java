/*
 * A mutable boolean holder, false unless it is constructed with true.
 */
package com.zaltatro.android.child.state;

public class FlagHolder {

    public boolean enabled = false;

    public FlagHolder() {
    }

    public FlagHolder(boolean enabled) {

        this.enabled = enabled;
    }
}
