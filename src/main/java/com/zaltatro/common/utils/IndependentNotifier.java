package com.zaltatro.common.utils;

public class IndependentNotifier {
    public static IndependentNotifier getInstance() { return null;
    }

    public void notifyPending() {
    }
}
