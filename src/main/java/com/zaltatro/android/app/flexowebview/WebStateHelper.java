package com.zaltatro.android.app.flexowebview;

/** A helper that the web logic keeps beside it; its work is done by the web logic's own members. */
public class WebStateHelper {
}
