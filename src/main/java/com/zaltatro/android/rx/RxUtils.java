/*
 * Helpers for RxJava subscriptions and callbacks. The callbacks reach their target only through a
 * WeakReference, so a pending Rx callback does not keep the target object alive. Once the target
 * has been collected, the call is skipped.
 */
package com.zaltatro.android.rx;

import com.zaltatro.common.utils.KGLog;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class RxUtils {

    /** Ends a running subscription; null or already ended ones are left alone. */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public static abstract class WeakRefAction1<T, D> implements Action1<T> {

        /**
         * Set once in the constructor; it is the callback's only link to its target.
         */
        WeakReference<D> ref;

        public WeakRefAction1(D d) {
            ref = new WeakReference<>(d);
        }


        @Override
        public void call(T t) {
            // When the target is gone, the event is dropped and only a debug message is logged.
            if (null != ref && null != ref.get()) {
                doAction(ref.get(), t);
            } else {
                if (KGLog.DEBUG) {
                    KGLog.debug("RxUtils", "weekReference.get() is null");
                }
            }
        }

        public abstract void doAction(D d, T t);

    }

    public static abstract class WeakRefFunc1<T, R, D> implements Func1<T, R> {

        WeakReference<D> ref;

        public WeakRefFunc1(D d) {
            ref = new WeakReference<>(d);
        }


        /**
         * Returns null when the target has been collected, so the next stage receives a null item
         * instead of a computed one.
         */
        @Override
        public R call(T t) {
            if (null != ref && null != ref.get()) {
                return compute(ref.get(), t);
            } else {
                if (KGLog.DEBUG) {
                    KGLog.debug("RxUtils", "weekReference.get() is null");
                }
            }
            return null;
        }


        public abstract R compute(D d, T t);
    }
}
