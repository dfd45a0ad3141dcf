/*
 * Accessibility delegate that turns accessibility click events into a callback. When a listener is
 * set, a TYPE_VIEW_CLICKED event reaching dispatchPopulateAccessibilityEvent goes to onAccessClick
 * and is reported as handled. Every other override only calls the platform's default behaviour.
 */
package com.zaltatro.android.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.zaltatro.common.utils.LogUtil;

public class LocalViewAccessDelegate extends View.AccessibilityDelegate {
    /**
     * Null when built with the no-argument constructor; the delegate then behaves like the default
     * one.
     */
    private AccessClickListener listener;

    public LocalViewAccessDelegate() {
        super();
    }

    public LocalViewAccessDelegate(AccessClickListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * These pass-through overrides add no behaviour; dispatchPopulateAccessibilityEvent is the
     * only method that differs from View.AccessibilityDelegate.
     */
    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        super.sendAccessibilityEvent(host, eventType);
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return super.performAccessibilityAction(host, action, args);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        super.sendAccessibilityEventUnchecked(host, event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // Logs every dispatched event; a host without a tag prints null.
        LogUtil.debug("LocalViewAccessDelegate", "dispatchPopulateAccessibilityEvent host :" + host.getTag() + "---eventType :" + event.getEventType() + "--eventAction :" + event.getAction());
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            if (this.listener != null) {
                this.listener.onAccessClick(host, event);
                // Returning true without calling super skips the default population, so the event
                // gets no text from the host. Without a listener the default path runs.
                return true;
            }
        }
        return super.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return super.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        return super.getAccessibilityNodeProvider(host);
    }

    /**
     * Implemented by callers that want the host view and the click event.
     */
    public static interface AccessClickListener {

        public void onAccessClick(View host, AccessibilityEvent event);

    }

}
