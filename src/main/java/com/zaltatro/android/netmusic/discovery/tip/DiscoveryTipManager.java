package com.zaltatro.android.netmusic.discovery.tip;

import android.view.View;

import java.lang.ref.WeakReference;

/** The one tip bubble of the discovery pages; the player page hides it as it changes mode. */
public class DiscoveryTipManager {
    private static final DiscoveryTipManager INSTANCE = new DiscoveryTipManager();
    private WeakReference<View> tipView = new WeakReference<>(null);

    public static DiscoveryTipManager getInstance() {
        return INSTANCE;
    }

    public void hideTip() {
        View tip = tipView.get();
        if (tip != null) {
            tip.setVisibility(View.GONE);
        }
        tipView.clear();
    }
}
