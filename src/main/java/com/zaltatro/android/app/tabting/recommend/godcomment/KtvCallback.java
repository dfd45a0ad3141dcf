package com.zaltatro.android.app.tabting.recommend.godcomment;

import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.tabting.tab.BaseTab;
import com.zaltatro.android.app.tabting.tab.CommentListItem;

import java.util.List;

/**
 * The god-comment tab: its presenter loads and refreshes the comment list and the card above it;
 * its view shows what came back.
 */
public interface KtvCallback {

    interface Presenter {
        void loadData(int refreshType);

        void refreshData(int refreshType);

        /** How many comments of the new list are not in the current one. */
        int countNewItems(List<CommentEntity> currentList, List<CommentEntity> newList);

        void mergeExisting(List<CommentEntity> oldDataList, List<CommentEntity> newDataList);

        void loadCard();

        boolean isCardEnabled();

        void release();
    }

    interface View {
        void onDataLoaded(CommentListItem item, int refreshType);

        void onDataFailed(CommentListItem item, int refreshType);

        void onCardLoaded(BaseTab tab);

        /** The page that hosts the tab (the card loader works for it). */
        Object getHost();
    }
}
