/*
 * Swaps one view of an activity for a frame that holds it, then shows one child of that frame at a
 * time: the view itself, a loading view or an error view. init takes the view's place in its
 * parent, at the same index and with the same layout params. The setters only record layout ids
 * and a listener. Each state view is inflated on its first show, so its layout id and listener
 * must be set before then. Later setter calls do not replace a view that is already inflated.
 */
package com.garsavik.aic.common.statusview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps one view of a page and shows, in its place, the view itself, a loading view or an error
 * view. The state views are inflated from their layouts the first time they show.
 */
public class StatusView extends FrameLayout {

    private final View contentView;
    private int loadingLayoutId;
    private int errorLayoutId;
    private View loadingView;
    private View errorView;
    private StatusViewConvertListener errorConvertListener;

    private StatusView(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
    }

    /** Puts a StatusView where the activity's view {@code viewId} stands, holding that view. */
    public static StatusView init(Activity activity, int viewId) {
        View content = activity.findViewById(viewId);
        // The view must already sit in a ViewGroup. Its index and params are kept so the frame can
        // take exactly its place.
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // The view leaves its parent before it is added to the frame, because a view that still
        // has a parent cannot be added to another.
        parent.removeViewAt(index);
        StatusView statusView = new StatusView(activity, content);
        // Inside the frame the content fills it. Its old params go to the frame itself.
        statusView.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(statusView, index, params);
        return statusView;
    }

    public void setLoadingView(int layoutId) {
        loadingLayoutId = layoutId;
    }

    public void setErrorView(int layoutId) {
        errorLayoutId = layoutId;
    }

    public void setOnErrorViewConvertListener(StatusViewConvertListener listener) {
        errorConvertListener = listener;
    }

    public void showContentView() {
        show(contentView);
    }

    public void showLoadingView() {
        // The loading view is built only once. A layout id of 0 leaves it null.
        if (loadingView == null && loadingLayoutId != 0) {
            loadingView = inflate(loadingLayoutId, null);
        }
        show(loadingView);
    }

    public void showErrorView() {
        if (errorView == null && errorLayoutId != 0) {
            errorView = inflate(errorLayoutId, errorConvertListener);
        }
        show(errorView);
    }

    private View inflate(int layoutId, StatusViewConvertListener listener) {
        // The parent is passed but not attached to, so the layout's root gets FrameLayout params;
        // addView then attaches it.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        if (listener != null) {
            // The listener runs exactly once for each view, because inflate is only reached while
            // that view is still null.
            listener.onConvert(new ViewHolder(view));
        }
        return view;
    }

    private void show(View shown) {
        // When shown is null, because no layout id was set, every child ends GONE, including the
        // content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }
}
