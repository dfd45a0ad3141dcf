package com.zaltatro.android.app.flexowebview;

/** A callback holder that the web logic keeps; the web logic answers its page itself. */
public class MenuCallbackImpl {
}
