/*
 * Builds the category result for a tag list and delivers it to the view on the main thread.
 * loadCategories wraps one step in an RxJava chain: on an io thread it creates a result with
 * status 1 and the given tags with an all-tag prepended. The subscriber on the main thread then
 * either shows the categories and content, or reports failure and shows the error view. Nothing is
 * fetched; the result comes only from the tags passed in.
 */
package com.zaltatro.android.audiobook.category;

import com.zaltatro.android.audiobook.AudiobookBasePresenter;
import com.zaltatro.android.audiobook.contract.CategoryListContract.CategoryListCallback;
import com.zaltatro.android.audiobook.contract.CategoryListContract.CategoryListView;
import com.zaltatro.android.audiobook.entity.AudiobookCategoryResult;
import com.zaltatro.android.audiobook.entity.ProgramPartitionsContentBean;
import com.zaltatro.framework.common.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CategoryListPresenter extends AudiobookBasePresenter implements CategoryListCallback  {
    CategoryListView view;

    public CategoryListPresenter(CategoryListView view) {
        this.view = view;
    }

    /**
     * Returns a new list, so the caller's list is not modified; when ListUtil reports no tags, the
     * result holds only the new tag. Example: tags [A, B] become [all-tag, A, B].
     */
    private List<ProgramPartitionsContentBean.ProgramTagsBean> prependAllTag(List<ProgramPartitionsContentBean.ProgramTagsBean> tags, int partitionId) {
        List<ProgramPartitionsContentBean.ProgramTagsBean> result = new ArrayList<>();
        if (ListUtil.isNotEmpty(tags)) {
            result.addAll(tags);
        }
        // The prepended tag takes the passed id and the fixed name string.
        ProgramPartitionsContentBean.ProgramTagsBean allTag = new ProgramPartitionsContentBean.ProgramTagsBean(partitionId, "全部");
        result.add(0, allTag);
        return result;
    }

    @Override
    public void loadCategories(int tagId, String tagName, final List<ProgramPartitionsContentBean.ProgramTagsBean> tags) {
        Observable.just("").map(new Func1<String, AudiobookCategoryResult>() {
            @Override
            public AudiobookCategoryResult call(String s) {
                AudiobookCategoryResult result = new AudiobookCategoryResult();
                result.setStatus(1);
                // The tagId argument becomes the id of the prepended tag.
                result.setTags(prependAllTag(tags, tagId));
                view.showLoading();
                return result;
            }


        }).subscribeOn((Schedulers.io())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AudiobookCategoryResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An exception thrown in the map step lands here and is reported as a failure with
                // no result.
                view.onCategoryLoadFailed(null);
                view.showErrorView();
            }

            @Override
            public void onNext(AudiobookCategoryResult audiobookCategoryResult) {
                handleResult(audiobookCategoryResult);
            }


            public void handleResult(AudiobookCategoryResult data) {
                // A result that fails its own isValid check is treated like an error, but it is
                // still passed to onCategoryLoadFailed.
                if (data == null || !data.isValid()) {
                    view.onCategoryLoadFailed(data);
                    view.showErrorView();
                    return;
                }
                view.showCategories(data);
                view.showContent();
            }
        });
    }

}
