package com.zaltatro.android.common.widget.offset;

import android.view.View;

import com.zaltatro.android.common.widget.offset.callback.HeaderOffsetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Fades a header's views as it scrolls: over the set offset (in px of scroll) the views go from
 * shown to gone (fade out) or from gone to shown (fade in); past the offset they stay at the end.
 */
public class HeaderOffsetHelper {

    private final List<View> views = new ArrayList<>();
    private int offset;
    private HeaderOffsetCallback callback = new HeaderOffsetCallback();

    public void addView(View view) {
        views.add(view);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setCallback(HeaderOffsetCallback callback) {
        this.callback = callback;
    }

    public void updateFadeOut(int distance) {
        dispatch(1F - fraction(distance));
    }

    public void updateFadeIn(int distance) {
        dispatch(fraction(distance));
    }

    private float fraction(int distance) {
        if (offset <= 0) {
            return distance > 0 ? 1F : 0F;
        }
        return Math.max(0F, Math.min(1F, distance * 1F / offset));
    }

    private void dispatch(float alpha) {
        if (callback == null) {
            return;
        }
        for (View view : views) {
            callback.onOffsetChanged(view, alpha);
        }
    }
}
