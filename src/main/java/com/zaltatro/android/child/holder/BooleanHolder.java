/*
 * A mutable boolean box: whoever shares the object sees writes to flag.
 */
package com.zaltatro.android.child.holder;

public class BooleanHolder {
    public boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }
}
