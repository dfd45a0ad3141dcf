package com.zaltatro.android.app.flexowebview;

import android.webkit.WebView;

import com.zaltatro.android.common.delegate.DelegateFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The web pages open now, oldest first, so that a page can go back to an earlier one (closing
 * those above it), reload one, or close the top ones.
 */
public class WebPageStack {

    private static final WebPageStack INSTANCE = new WebPageStack();
    private final List<AbsFlexoLogicFragment> pages = new ArrayList<>();

    public static WebPageStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(AbsFlexoLogicFragment page) {
        pages.remove(page);
        pages.add(page);
    }

    public synchronized void remove(AbsFlexoLogicFragment page) {
        pages.remove(page);
    }

    public synchronized int size() {
        return pages.size();
    }

    /** Closes every page above the one at {@code index}, leaving it in front. */
    public synchronized void resumePage(DelegateFragment from, int index, boolean anim) {
        if (index < 0 || index >= pages.size()) {
            return;
        }
        for (int i = pages.size() - 1; i > index; i--) {
            pages.remove(i).finish();
        }
    }

    /** Reloads the page at {@code index}. */
    public synchronized void reloadPage(int index) {
        if (index < 0 || index >= pages.size()) {
            return;
        }
        WebView webView = pages.get(index).mWebView;
        if (webView != null) {
            webView.reload();
        }
    }

    /** Closes the top {@code count} pages. */
    public synchronized void popPages(int count) {
        for (int i = 0; i < count && !pages.isEmpty(); i++) {
            pages.remove(pages.size() - 1).finish();
        }
    }

    /** The pages open now, oldest first, each held weakly for a reader that keeps the list. */
    public synchronized List<WeakReference<AbsBaseFlexoWebFragment>> getFragments() {
        List<WeakReference<AbsBaseFlexoWebFragment>> fragments = new ArrayList<>(pages.size());
        for (AbsFlexoLogicFragment page : pages) {
            fragments.add(new WeakReference<AbsBaseFlexoWebFragment>(page));
        }
        return fragments;
    }
}
