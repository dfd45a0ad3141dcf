package com.zaltatro.android.netmusic.discovery.flow.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The discovery flow's input bar at the bottom of a web page: {@link #setShow} adds it to (or
 * takes it from) the page's bottom container and reports the change through
 * {@link #onShowStateChanged}.
 */
public class FlowInputWidget {

    private final DelegateFragment fragment;
    private final View root;
    private final ViewGroup bottomContainer;
    private final boolean autoWebView;
    private EditText input;
    private boolean show;

    public FlowInputWidget(DelegateFragment fragment, View root, ViewGroup bottomContainer, boolean autoWebView) {
        this.fragment = fragment;
        this.root = root;
        this.bottomContainer = bottomContainer;
        this.autoWebView = autoWebView;
    }

    /** Called when the bar is shown or hidden. */
    public void onShowStateChanged(boolean isShow) {
    }

    public void setShow(boolean isShow) {
        if (this.show == isShow || bottomContainer == null) {
            return;
        }
        this.show = isShow;
        if (isShow) {
            if (input == null) {
                input = new EditText(fragment.getContext());
                input.setSingleLine(true);
            }
            if (input.getParent() == null) {
                bottomContainer.addView(input, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            bottomContainer.setVisibility(View.VISIBLE);
        } else if (input != null) {
            bottomContainer.removeView(input);
        }
        onShowStateChanged(isShow);
    }

    public boolean isShow() {
        return show;
    }

    public void release() {
        setShow(false);
        input = null;
    }
}
