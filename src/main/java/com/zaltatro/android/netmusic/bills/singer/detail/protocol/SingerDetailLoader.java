package com.zaltatro.android.netmusic.bills.singer.detail.protocol;

import com.zaltatro.android.audiobook.entity.ProgramSingerInfoModel;
import com.zaltatro.framework.netmusic.bills.entity.SingerInfo;
import com.zaltatro.framework.netmusic.bills.protocol.SingerUserProtocol;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads what the singer page opens with, off the main thread: the singer's info, the programs the
 * singer has (unless the page opens on the program tab anyway) and the singer's user accounts; the
 * result comes back on the main thread.
 */
public class SingerDetailLoader {

    public static class SingerResponse {
        public boolean success;
        public SingerInfo singerInfo;
    }

    public static class Result {
        public SingerResponse singerResponse;
        public ProgramSingerInfoModel programInfo;
        public SingerUserProtocol.SingerDetailResult userResponse;
    }

    /** requestType goes with the request as the kind of singer page asking (see SingerDetailBaseFragment.getRequestType). */
    public void load(final boolean skipPrograms, final long singerId, final int requestType,
                     Action1<Result> onResult, Action1<Throwable> onError) {
        Observable.fromCallable(new Callable<Result>() {
            @Override
            public Result call() {
                Result result = new Result();
                result.singerResponse = SingerDetailApi.requestSingerInfo(singerId, requestType);
                if (result.singerResponse != null && result.singerResponse.singerInfo != null) {
                    long id = result.singerResponse.singerInfo.singerId;
                    if (!skipPrograms) {
                        result.programInfo = SingerDetailApi.requestPrograms(id);
                    }
                    result.userResponse = new SingerUserProtocol().request(id);
                }
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onResult, onError);
    }
}
