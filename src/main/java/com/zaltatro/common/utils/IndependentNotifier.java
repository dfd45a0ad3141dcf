/*
 * Lazily built process-wide singleton exposing notifyPending, whose body is empty.
 */
package com.zaltatro.common.utils;

public class IndependentNotifier {
    private static volatile IndependentNotifier sInstance;

    public static IndependentNotifier getInstance() {
        // Double-checked locking on the class; volatile lets other threads see a fully constructed
        // instance.
        if (sInstance == null) {
            synchronized (IndependentNotifier.class) {
                if (sInstance == null) {
                    sInstance = new IndependentNotifier();
                }
            }
        }
        return sInstance;
    }

    public void notifyPending() {
    }
}
