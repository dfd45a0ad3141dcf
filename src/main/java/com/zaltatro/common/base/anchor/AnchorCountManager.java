/*
 * Fetches a count through AnchorCountRequest and broadcasts it as a CountEvent on the default
 * EventBus. refresh starts a fetch only when a user is logged in with a positive id, the manager
 * is enabled and in the foreground, and no fetch is in flight; setEnabled and onForegroundChanged
 * call it, while setForeground does not. When the callback finishes, it clears both the in-flight
 * and enabled flags, so each setEnabled(true) allows at most one fetch.
 */
package com.zaltatro.common.base.anchor;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.anchor.AnchorCountModel.CountResult;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.pro.protocol.ProtocolCallback;
import com.zaltatro.fanxing.pro.protocol.ProtocolError;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AnchorCountManager{
    /**
     * Armed by setEnabled and cleared when a fetch succeeds or fails.
     */
    private boolean enabled = false;
    /**
     * True from the start of a fetch until its callback runs; it stops overlapping fetches.
     */
    private boolean requesting = false;
    private boolean foreground = false;
    private static AnchorCountManager instance;
    private Subscription subscription;

    public static AnchorCountManager getInstance() {
        if (AnchorCountManager.instance == null) {
            synchronized (AnchorCountManager.class) {
                if (AnchorCountManager.instance == null) {
                    AnchorCountManager.instance = new AnchorCountManager();
                }
            }
        }
        return AnchorCountManager.instance;
    }
    public void onDestroy() {
    }
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        this.refresh();
    }
    /**
     * Only records the state; unlike onForegroundChanged it does not start a fetch.
     */
    public void setForeground(final boolean foreground) {
        this.foreground = foreground;
    }
    public void onForegroundChanged(final boolean foreground) {
        this.foreground = foreground;
        this.refresh();
    }
    /**
     * A logged-out state always posts a failed event, even when disabled or in the background; a
     * logged-in state posts nothing unless a fetch completes.
     */
    private void refresh() {
        if (EnvironmentHelper.getUserId() > 0L && EnvironmentHelper.isLoggedIn()) {
            if (this.enabled && this.foreground && !this.requesting) {
                this.requesting = true;
                if (KGLog.isDebug) {
                    KGLog.d("focusMsg", "begin get num");
                }
                // The request object is built on an io thread, but the count arrives through the
                // protocol callback, not through the stream; map itself returns null.
                this.subscription = Observable.just(null).subscribeOn(Schedulers.io()).map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return requestCount(o);
                    }

                    public CountResult requestCount(final Object o) {
                        final AnchorCountRequest anchorCountRequest = new AnchorCountRequest(KGCommonApplication.getContext());
                        anchorCountRequest.fetchCount(new ProtocolCallback() {
                            @Override
                            public void success(Object o) {
                                this.handleResult((CountResult) o);
                            }

                            public void handleResult(final CountResult countResult) {
                                // Clearing enabled means a later foreground change alone will not
                                // fetch again; the caller must re-enable.
                                requesting = false;
                                enabled = false;
                                if (countResult != null) {
                                    // Only status 0 counts as success, for example status 0 with
                                    // count 5 posts CountEvent(true, 5), while status -1 posts
                                    // (false, count).
                                    postResult(countResult.getStatus() == 0, countResult.getCount());
                                }

                                else {
                                    postResult(false, 0);
                                }

                            }

                            @Override
                            public void fail(int code, String message, ProtocolError error) {
                                requesting = false;
                                enabled = false;
                                postResult(false, 0);
                            }

                        });
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    // Empty on purpose of the flow: the subscriber only receives the null produced
                    // by map.
                    public void handleResult(final CountResult countResult) {
                    }

                    @Override
                    public void call(Object o) {
                        this.handleResult((CountResult) o);
                    }
                });
            }
        } else {
            this.postResult(false, 0);
        }
    }

    public void postResult(boolean b, int i) {
        EventBus.getDefault().post(new CountEvent(b, i));
    }

    /**
     * Clears the enabled and foreground gates without posting an event or touching the in-flight
     * flag.
     */
    public void reset(){
        this.foreground = false;
        this.enabled = false;
    }
}
