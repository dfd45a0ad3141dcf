package com.zaltatro.android.app.flexowebview.event;

/**
 * A payment made in a web page has ended; status "1" means paid.
 */
public class NormalFlexWebPayFinishEvent {
    public String status;
}
