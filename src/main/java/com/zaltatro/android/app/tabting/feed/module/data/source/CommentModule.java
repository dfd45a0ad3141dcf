/*
 * Gathers comments across pages and shows them as at most one CommentListItem. convertComments
 * filters a reply's list, setTotalPage records the page count, and buildTabs, run by
 * TabModule.applyOperation, compares the module's page with that count to decide whether more can
 * load.
 */
package com.zaltatro.android.app.tabting.feed.module.data.source;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.CommentListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The feed's comments: one comments tab while it holds any, with more while pages remain. */
public class CommentModule extends TabModule<CommentEntity> {
    private int totalPage;

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /** The reply's comments that are comments. */
    public List<CommentEntity> convertComments(List<?> list) {
        // Items of any other type are dropped; a null list throws.
        List<CommentEntity> result = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof CommentEntity) {
                result.add((CommentEntity) item);
            }
        }
        return result;
    }

    @Override
    protected int style() {
        // With at most one tab, that tab's view type is always 9.
        return 9;
    }

    @Override
    protected List<BaseTab> buildTabs() {
        if (entries.isEmpty()) {
            return new ArrayList<>();
        }
        CommentListItem item = new CommentListItem();
        item.commentList = new ArrayList<>(entries);
        // Example: at page 3 of 3, hasMore is true; at page 4 it is false. totalPage stays 0 until
        // set, so hasMore is then false.
        item.hasMore = getPage() <= totalPage;
        return Collections.<BaseTab>singletonList(item);
    }
}
