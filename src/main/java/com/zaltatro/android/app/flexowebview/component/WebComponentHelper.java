package com.zaltatro.android.app.flexowebview.component;

/** The web logic's helper for a page's native components (a field it keeps). */
public class WebComponentHelper {
}
