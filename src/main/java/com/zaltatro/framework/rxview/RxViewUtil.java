/*
 * Wraps a view's clicks in an Observable that emits null on each click. Each subscription sets its
 * own click listener on the view, so a later subscriber replaces an earlier one. Unsubscribing
 * clears whatever listener the view holds at that moment.
 */
package com.zaltatro.framework.rxview;

import android.view.View;

import rx.Observable;
import rx.Subscriber;

/** A view's clicks as an Observable; the view's click listener is cleared on unsubscribe. */
public class RxViewUtil {

    public static Observable<Void> clicks(final View view) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks that arrive after unsubscribe are dropped.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                        }
                    }
                });
                subscriber.add(new rx.Subscription() {
                    private volatile boolean unsubscribed;

                    @Override
                    public void unsubscribe() {
                        unsubscribed = true;
                        // Sets the listener to null even if another subscriber or caller has
                        // installed one since.
                        view.setOnClickListener(null);
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return unsubscribed;
                    }
                });
            }
        });
    }
}
