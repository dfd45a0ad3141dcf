package com.zaltatro.common.useraccount.utils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Helpers for the pages' Rx requests: ending subscriptions, telling whether one still runs, and running a
 * request on the io threads with its result delivered on the main thread.
 */
public final class SubscriptionUtils {

    /** Error handler that logs the error and goes on. */
    public static final Action1<Throwable> DEFAULT_ERROR_ACTION = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };

    /** Error handler for requests whose failure changes nothing. */
    public static final Action1<Throwable> IGNORE_ERROR = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
        }
    };

    private SubscriptionUtils() {
    }

    /** Ends every subscription given that still runs; null entries are skipped. */
    public static void unsubscribe(Subscription... subscriptions) {
        if (subscriptions == null) {
            return;
        }
        for (Subscription subscription : subscriptions) {
            if (isRunning(subscription)) {
                subscription.unsubscribe();
            }
        }
    }

    public static boolean isRunning(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();
    }

    public static <T> Observable<T> wrap(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A request as an Observable: sent on the io thread when subscribed, its body handed to the
     * main thread; an HTTP error or a missing body ends it with an IOException.
     */
    public static <T> Observable<T> wrap(final retrofit2.Call<T> call) {
        return wrap(Observable.fromCallable(new java.util.concurrent.Callable<T>() {
            @Override
            public T call() throws Exception {
                retrofit2.Response<T> response = call.clone().execute();
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("request failed: " + response.code());
                }
                return response.body();
            }
        }));
    }
}
