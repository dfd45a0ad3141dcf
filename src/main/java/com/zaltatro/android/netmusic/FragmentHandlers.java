package com.zaltatro.android.netmusic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/** Handlers of the pages that hold their page weakly, so that a queued message keeps no closed page alive. */
public class FragmentHandlers {

    /** Hands each message to the page on the main thread while the page is still added. */
    public abstract static class WeakFragmentHandler<T extends Fragment> extends Handler {
        private final WeakReference<T> fragment;

        public WeakFragmentHandler(T fragment) {
            super(Looper.getMainLooper());
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            T page = fragment.get();
            if (page != null && page.isAdded()) {
                handleFragmentMessage(page, msg);
            }
        }

        protected abstract void handleFragmentMessage(T fragment, Message msg);
    }
}
