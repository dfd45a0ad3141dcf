package com.zaltatro.android.app.flexowebview.event;

/**
 * Posted when a web page asks for the search layout.
 */
public class SearchLayoutEvent {
}
