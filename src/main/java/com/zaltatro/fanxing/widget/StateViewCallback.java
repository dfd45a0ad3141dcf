package com.zaltatro.fanxing.widget;

/**
 * A page that shows a state (no network, load failure) in its own state view: an icon and a
 * message, or nothing.
 */
public interface StateViewCallback {

    void showStateView(int drawableResId, String message);

    void hideStateView();
}
