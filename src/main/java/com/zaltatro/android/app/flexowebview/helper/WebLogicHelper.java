package com.zaltatro.android.app.flexowebview.helper;

/** Helper that the web logic keeps beside it; its work is done by the web logic's own members. */
public class WebLogicHelper {
}
