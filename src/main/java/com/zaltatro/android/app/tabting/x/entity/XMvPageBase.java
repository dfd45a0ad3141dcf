package com.zaltatro.android.app.tabting.x.entity;

/**
 * A page of the listen tab's video list, as the presenters hand pages to their view.
 */
public class XMvPageBase {
}
