/*
 * A player callback that holds its target only weakly; getReference().get() returns null once the
 * target has been collected.
 */
package com.zaltatro.android.app.video.base;

import com.zaltatro.common.player.callback.PlayerCallback;

import java.lang.ref.WeakReference;

public class WeakRefHolder<T> extends PlayerCallback {

    final WeakReference<T> reference;

    public WeakRefHolder(T t) {
        this.reference = new WeakReference<>(t);
    }

    public WeakReference<T> getReference() {
        return reference;
    }


}
