package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Hands each call of the video frame's listener on to the listener it was given. */
class CommentVoteHelper implements InvocationHandler {
    private final Object target;

    CommentVoteHelper(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
