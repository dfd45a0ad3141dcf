package com.zaltatro.android.app.common.comment.entity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Paging of a comment list: a full page with comments left to load has more; a short page or 300 loaded ends. */
public class CommentPageTest {

    private static CommentPage page(int page, int items, int total) {
        CommentPage p = new CommentPage();
        p.page = page;
        p.total = total;
        for (int i = 0; i < items; i++) {
            p.items.add(new CommentAuthor());
        }
        return p;
    }

    @Test
    public void aFullPageWithCommentsLeftHasMore() {
        assertTrue(page(2, 20, 45).hasMore());
        assertFalse(page(3, 5, 45).hasMore());
        assertFalse(page(2, 20, 40).hasMore());
    }

    @Test
    public void loadingStopsAtThreeHundredComments() {
        assertTrue(page(14, 20, 1000).isWithinLimit());
        assertFalse(page(15, 20, 1000).isWithinLimit());
    }
}
