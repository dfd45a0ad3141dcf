/*
 * Pairs a callback that starts loading a tag's categories, given its id, name and sibling tags,
 * with a view. The view moves between loading, content and error states and receives either the
 * result or the failed result.
 */
package com.zaltatro.android.audiobook.contract;

import com.zaltatro.android.audiobook.entity.AudiobookCategoryResult;
import com.zaltatro.android.audiobook.entity.ProgramPartitionsContentBean;

import java.util.List;

/**
 * What an audiobook category list page and its presenter ask of each other.
 */
public interface CategoryListContract {

    interface CategoryListCallback {
        void loadCategories(int tagId, String tagName, List<ProgramPartitionsContentBean.ProgramTagsBean> tags);
    }

    interface CategoryListView {
        void showLoading();

        void showContent();

        void showErrorView();

        void showCategories(AudiobookCategoryResult result);

        void onCategoryLoadFailed(AudiobookCategoryResult result);
    }
}
