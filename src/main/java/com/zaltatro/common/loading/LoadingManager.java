package com.zaltatro.common.loading;

import android.app.Activity;
import android.content.Context;

public class LoadingManager {
    private static volatile LoadingManager sInstance;

    /** The page the next loading shows over (an activity, a support fragment or a context), when one is given. */
    private final Object owner;

    private LoadingManager(Object owner) {
        this.owner = owner;
    }

    public static LoadingManager getInstance() {
        if (sInstance == null) {
            synchronized (LoadingManager.class) {
                if (sInstance == null) {
                    sInstance = new LoadingManager(null);
                }
            }
        }
        return sInstance;
    }

    /** A loading shown over the page, until the task is dismissed or fails. */
    public LoadingTask show() {
        return new LoadingTask(context()).show();
    }

    public LoadingManager with(Object host) {
        return new LoadingManager(host);
    }

    private Context context() {
        if (owner instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) owner).getActivity();
        }
        if (owner instanceof Activity || owner instanceof Context) {
            return (Context) owner;
        }
        return null;
    }
}
