package com.zaltatro.android.app.flexowebview.event;

/**
 * Posted when a web page reports to the pages that show it.
 */
public class FlexoWebEvent {
}
