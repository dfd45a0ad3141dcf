/*
 * Shows a test page that displays a loading indicator, runs a delayed RxJava pipeline, and then
 * switches to a content or failure state depending on the outcome. onViewCreated binds the views
 * and starts loadData, a click on the failure view reruns it, and onDestroyView cancels the
 * pending subscription. Each show method sets the loading and content views' visibility and drives
 * the failure state through the LoadStateController that loadData builds, so loadData must run
 * before any of them.
 */
package com.zaltatro.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.loadstate.LoadStateController;
import com.zaltatro.common.loadstate.LoadStateHelper;
import com.zaltatro.common.widget.CommonLoadingView;
import com.zaltatro.common.widget.KGLoadFailureCommonViewBase;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@PageId(id = 528178838)
public class DebugFragment extends DelegateFragment implements View.OnClickListener {
    private TextView contentView;
    private CommonLoadingView loadingView;
    private KGLoadFailureCommonViewBase failureView;
    /**
     * Rebuilt around the current failure view on every loadData call.
     */
    private LoadStateController loader = null;
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.zaltatro.android.child.R.layout.l0, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = (TextView) view.findViewById(com.zaltatro.uilib.R.id.content);
        loadingView = (CommonLoadingView) view.findViewById(com.zaltatro.common.R.id.loading);
        failureView = (KGLoadFailureCommonViewBase) view.findViewById(com.zaltatro.android.child.R.id.fel);
        failureView.setOnClickListener(this);
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle("测试页面");
        getTitleDelegate().setMenuVisible(false);
        loadData();
    }

    /**
     * Unsubscribing the previous subscription first stops an earlier run, still inside its delay,
     * from updating the views after a retry. The stream waits 5 seconds on the io scheduler, and
     * then its map step always throws. The error callback therefore runs on the main thread and
     * shows the failure state, and the success callback that sets the text is never reached.
     */
    protected void loadData() {
        loader = LoadStateHelper.builder().setFailureView(failureView).build();
        showLoading();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = Observable.just("load finish")
                .delay(5, TimeUnit.SECONDS)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String o) {
                        throw new RuntimeException("Test Exception");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String o) {
                        contentView.setText(o);
                        showContent();
                        loader.onLoadFinished();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        showFailure();
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops the delayed callbacks from touching the views after they are
        // destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroyView();
    }

    /**
     * The failure view is hidden through the controller, not by setting its visibility directly.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        loader.hideFailure();
    }

    private void showContent() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        loader.hideFailure();
    }

    private void showFailure() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.INVISIBLE);
        loader.showFailure();
    }

    /**
     * Both the jal and fel ids restart loading, and any other id does nothing.
     */
    public void handleClick(View v) {
        if (v.getId() == com.zaltatro.android.child.R.id.jal) {
            loadData();
        } else if (v.getId() == com.zaltatro.android.child.R.id.fel) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        // Errors from click tracking are swallowed, so a failure in data collection never prevents
        // handleClick from running.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {

        }
        handleClick(v);
    }
}
