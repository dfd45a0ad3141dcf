/*
 * Tracks paging over a list of CommentAuthor items at 20 per page. hasMore needs both total > page
 * * 20 and !isEnd(). isEnd is true when items is empty, since hasItems returns true for an empty
 * list, or when it holds fewer than 20.
 */
package com.zaltatro.android.app.common.comment.entity;

import com.zaltatro.framework.common.utils.CollectionUtil;

import java.util.ArrayList;

public class CommentPage {
    public int total;
    public int sectionCount;
    public int sectionIndex;

    public int page;
    private static final int pageSize = 20;
    public int extraCount;
    public int extraTotal;
    public ArrayList<CommentAuthor> items;

    public CommentPage() {
        items = new ArrayList<CommentAuthor>();
    }

    public boolean hasMore() {
        boolean hasMore = false;
        if (this.total > (page  * pageSize) && !isEnd()) {
            hasMore = true;
        }
        return hasMore;
    }

    public boolean isWithinLimit() { //已加载数量是否少于 300
		// True through page 14 (14 * 20 = 280); page 15 gives 300, so false.
		return  (page*pageSize)<300 ;
    }

    public boolean isEnd() {
        return hasItems() || items.size() < 20;
    }

    public boolean hasItems() {
        return !CollectionUtil.isNotEmpty(items);
    }
}
