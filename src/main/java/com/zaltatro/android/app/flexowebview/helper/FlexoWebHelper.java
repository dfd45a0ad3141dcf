package com.zaltatro.android.app.flexowebview.helper;

/** Helper that a web page's logic keeps for its web view; its work is done by the web logic's own members. */
public class FlexoWebHelper {
}
