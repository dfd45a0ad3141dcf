package com.zaltatro.android.netmusic.page;

/** The mark that an open page leaves in PageHandlerRegistry. */
public class PageHandler {
}
