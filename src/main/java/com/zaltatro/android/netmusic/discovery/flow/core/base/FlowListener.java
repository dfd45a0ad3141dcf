package com.zaltatro.android.netmusic.discovery.flow.core.base;

/** A part of a flow page (its presenter, its data loader) that the page releases when it closes. */
public interface FlowListener {
    void release();
}
