/*
 * Holds a Runnable and a delay; with no constructor, they start as null and 0.
 */
package com.zaltatro.android.child.holder;

public class DelayedTask {
    public Runnable callback;
    public long delayMillis;
}
