/*
 * A mutable int box: anyone sharing the object sees writes to value.
 */
package com.zaltatro.android.child.holder;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
