package com.zaltatro.framework.musicfees.ui;

/** What a fee dialog asks of the page that opened it. */
public interface PurchaseCallback {
    /** The purchase needs the user to sign in first. */
    void onLoginRequired();
}
