/*
 * Answers whether a container's scrollable child is scrolled to its top, and forwards fling
 * gestures to that child. The container supplies the view through ScrollableContainer on each
 * call, so the view can change between calls. Both the top check and the fling choose their
 * behaviour from the view's runtime type.
 */
package com.zaltatro.common.widget.scrollayout;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;

public class KGScrollableHelper {
    private ScrollableContainer scrollableContainer;

    public void setScrollableContainer(ScrollableContainer scrollableContainer) {
        this.scrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        return scrollableContainer == null ? null : scrollableContainer.getScrollableView();
    }

    /**
     * With no container or no view the content counts as being at the top; unsupported view types
     * throw instead of returning an answer.
     */
    public boolean isScrollableTop() {
        View scrollableView = getScrollableView();
        if (scrollableView == null)
            return true;

        if (scrollableView instanceof AdapterView<?>) {
            return isAdapterViewTop((AdapterView<?>) scrollableView);
        } else if (scrollableView instanceof ScrollView) {
            return isScrollViewTop((ScrollView) scrollableView);
        } else if (scrollableView instanceof KGRecyclerView) {
            // This branch comes before the generic RecyclerView one, so a KGRecyclerView gets its
            // own top check.
            return KGScrollableUtils.isRecyclerTop((KGRecyclerView) scrollableView);
        } else if (scrollableView instanceof RecyclerView) {
            return ScrollableHelper.isRecyclerViewTop((RecyclerView) scrollableView);
        } else if (scrollableView instanceof WebView) {
            return isWebViewTop((WebView) scrollableView);
        } else {
            throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
        }
    }

    private static boolean isAdapterViewTop(AdapterView<?> adapterView) {
        if (adapterView != null) {
            int firstVisiblePosition = adapterView.getFirstVisiblePosition();
            View firstChild = adapterView.getChildAt(0);
            // The top means the first adapter position is showing and its view's top edge sits at
            // 0; an AdapterView with no children yet counts as being at the top.
            if (firstChild != null) {
                return firstVisiblePosition == 0 && firstChild.getTop() == 0;
            }
            return true;
        }
        return false;
    }

    private static boolean isScrollViewTop(ScrollView scrollView) {
        if (scrollView != null) {
            // Any scroll offset of 0 or less, including overscroll above the content, counts as
            // the top.
            return scrollView.getScrollY() <= 0;
        }
        return false;
    }

    private static boolean isWebViewTop(WebView webview) {
        if (webview != null)
            return webview.getScrollY() <= 0;
        return false;
    }

    /**
     * Flings the scrollable view vertically by dy; AdapterViews that are not AbsListViews, and any
     * other view type, are ignored without error.
     */
    @SuppressLint("NewApi")
    public void fling2(int dy, int duration, int vy) {
        View scrollableView = getScrollableView();
        if (scrollableView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) scrollableView;
            // AbsListView.fling exists only from API 21, so older releases fall back to
            // smoothScrollBy with the duration and vy arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                absListView.fling(dy);
            } else {
                absListView.smoothScrollBy(duration, vy);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(dy);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, dy);
        } else if (scrollableView instanceof WebView) {
            ((WebView) scrollableView).flingScroll(0, dy);
        }
    }


    public interface ScrollableContainer {
        /**
         * @return 用于判断滚动位置的View
         */
        View getScrollableView();
    }
}
