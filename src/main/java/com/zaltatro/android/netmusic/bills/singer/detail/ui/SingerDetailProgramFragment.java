package com.zaltatro.android.netmusic.bills.singer.detail.ui;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.netmusic.bills.singer.detail.protocol.SingerDetailApi;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** The singer page's 节目 tab: the names of the singer's programs, as the server lists them. */
public class SingerDetailProgramFragment extends SingerDetailSubFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /** Asks the list again. */
    public void refresh() {
        final long id = hostFragment == null ? 0 : hostFragment.getSingerId();
        Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                return SingerDetailApi.requestNames("program", id);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> names) {
                showNames(names);
            }
        });
    }
}
