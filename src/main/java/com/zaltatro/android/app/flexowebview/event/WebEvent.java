package com.zaltatro.android.app.flexowebview.event;

/** Posted when a web page's logic tells the other pages that something on it changed. */
public class WebEvent {
}
