package com.zaltatro.android.audiobook.contract;

import com.zaltatro.android.audiobook.entity.AudiobookCategoryModel;
import com.zaltatro.android.audiobook.entity.ProgramPartitionsContentBean;

/** What a tag's album list page and its presenter ask of each other. */
public interface CategoryContract {

    interface CategoryPresenter {
        /** Loads the next page of the tag's albums, by heat or by date. */
        void loadAlbums(ProgramPartitionsContentBean.ProgramTagsBean tag, boolean hot);

        /** No page is loading and more are left. */
        boolean canLoad();

        void release();
    }

    interface CategoryView {
        void appendAlbums(AudiobookCategoryModel data);

        void onCategoryLoadFailed(AudiobookCategoryModel data);

        void setLoadMoreEnabled(boolean enabled, boolean loadMoreError);

        void showFooterError(int code, String message);

        void showLoading();

        void showContent();

        void showEmptyView();

        void showErrorView();
    }
}
