package com.zaltatro.android.app.common.comment.event;

/**
 * Posted when a detail page switches its tabs: the comment list of that object (its id) shows only on the comment
 * tab (tab is the selected tab's index); visible says whether the list is to show now.
 */
public class CommentVisibilityEvent {
    public final String resourceId;
    public final int tab;
    public final boolean visible;

    public CommentVisibilityEvent(String resourceId, int tab, boolean visible) {
        this.resourceId = resourceId;
        this.tab = tab;
        this.visible = visible;
    }
}
