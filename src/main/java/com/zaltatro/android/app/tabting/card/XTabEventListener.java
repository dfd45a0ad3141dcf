package com.zaltatro.android.app.tabting.card;

/** Told of a listen feed page's events: it handed its list's scroll to its host. */
public interface XTabEventListener {
}
