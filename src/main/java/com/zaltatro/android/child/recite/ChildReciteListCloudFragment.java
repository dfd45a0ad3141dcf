/*
 * Fills the recite list from the server. loadData fetches the list on an I/O thread. Back on the
 * main thread, it hides the loading view and shows either the items, the empty view or the retry
 * view, depending on the response.
 */
package com.zaltatro.android.child.recite;

import com.zaltatro.android.child.api.ChildApi;
import com.zaltatro.android.child.api.ReciteListResponse;
import com.zaltatro.common.base.page.PageInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 云端背诵列表
 */
@PageInfo(id = 389857764)
public class ChildReciteListCloudFragment extends ReciteListBaseFragment {

    @Override
    protected void loadData() {
        super.loadData();

        ChildApi.getReciteList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object response) {
                        onSuccess((ReciteListResponse) response);
                    }

                    public void onSuccess(ReciteListResponse response) {

                        hideView(loadingView);

                        // Status 1 marks success. A null response or any other status shows the
                        // retry view.
                        if (response != null && response.getStatus() == 1) {
                            // With null data the adapter keeps what it already held, so the empty
                            // view appears only if the adapter was already empty.
                            if (response.getData() != null) {
                                adapter.setData(response.getData());
                                // This list uses mode 2; the upload list uses mode 1.
                                adapter.setViewMode(2);
                                adapter.notifyDataSetChanged();
                            }
                            if (adapter.getCount() == 0) {
                                showOnly(emptyView);
                            }
                        } else {
                            showOnly(retryView);
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object throwable) {
                        onError((Throwable) throwable);
                    }

                    public void onError(Throwable throwable) {
                        // Any error from the stream also ends in the retry view.
                        showOnly(retryView);
                    }
                });
    }
}
