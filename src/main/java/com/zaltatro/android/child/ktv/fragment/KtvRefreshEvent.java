package com.zaltatro.android.child.ktv.fragment;

/**
 * Asks the KTV and reading pages to load their lists again.
 */
public class KtvRefreshEvent {
}
