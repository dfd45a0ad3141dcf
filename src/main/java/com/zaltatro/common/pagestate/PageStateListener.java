package com.zaltatro.common.pagestate;

/** Marks a page's logic that follows its page's state; the state reaches the web logic through WebLogicState. */
public interface PageStateListener {
}
