/*
 * A mutable box for one name string, which may be null.
 */
package com.zaltatro.android.child.holder;

public class NameHolder {
    public String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
