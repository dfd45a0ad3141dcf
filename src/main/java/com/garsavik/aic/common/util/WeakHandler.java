package com.garsavik.aic.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly, so a pending message does not keep the owner alive; a
 * message that arrives after the owner is gone is dropped.
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> owner;

    public WeakHandler(Looper looper, IHandler owner) {
        super(looper);
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = owner.get();
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
