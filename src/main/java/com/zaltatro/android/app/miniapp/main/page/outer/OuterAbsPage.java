package com.zaltatro.android.app.miniapp.main.page.outer;

import android.os.Bundle;
import android.support.v4.app.FragmentCompat;
import android.view.KeyEvent;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.main.page.PageCallback;
import com.zaltatro.android.app.miniapp.main.page.PageCallbacks;
import com.zaltatro.android.app.miniapp.main.page.delegate.AbsPageDelegate;
import com.zaltatro.android.app.miniapp.main.page.inner.InnerAboutPage;
import com.zaltatro.android.app.miniapp.main.process.CommentController;
import com.zaltatro.common.utils.KGLog;

/**
 * A page of the mini-app host activity that shows a mini-app's web page (OuterPage), made by its
 * delegate, which is the bridge that the page's script calls; back goes back in the web page
 * first. Its title bar's buttons reach it as the delegate's PageCallback.
 */
public abstract class OuterAbsPage extends FragmentCompat implements PageCallback {

    protected final AbsPageDelegate pageDelegate = new AbsPageDelegate(this, this);
    protected OuterPage webPage = (OuterPage) pageDelegate.getPageControl();
    private boolean redDot;

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && webPage != null && webPage.handleBackPress();
    }

    public AbsPageDelegate getPageContainer() {
        return pageDelegate;
    }

    /** Whether the menu's red dot shows (a game's page tells it once loaded). */
    public void showRedDot(boolean showRed) {
        redDot = showRed;
        pageDelegate.titleDelegate.setMenuRedDotVisibility(showRed ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public boolean isRedDotShown() {
        return redDot;
    }

    @Override
    public void showHomePage() {
        MiniAppManager.getInstance().getRuntime().post(PageCallbacks.createRefreshCallback(1));
    }

    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void openAboutPage(FragmentCompat parentFragment) {
        Bundle args = new Bundle();
        args.putParcelable("current_app_info", MiniAppManager.getInstance().getSession().getRuntimeInfo().getRoute());
        startPage(0, InnerAboutPage.class, args);
    }

    @Override
    public void startPage(int pageId, Class<? extends FragmentCompat> clazz, Bundle args) {
        if (getActivity() instanceof CommentController) {
            try {
                ((CommentController) getActivity()).pushPage(clazz, args, null);
            } catch (Exception e) {
                KGLog.printException(e);
            }
        }
    }

    /** The pages of the host activity that this page stands in. */
    public PageStack getPageStack() {
        return new PageStack(getActivity() instanceof CommentController ? (CommentController) getActivity() : null);
    }

    /**
     * Opens a page of the mini-app by mode: 1 over none of the others (reLaunch), 2 in place of this
     * one (redirectTo), 3 over it (navigateTo and the like), 4 back to the page below.
     */
    public void openPage(int mode, Class<? extends FragmentCompat> clazz, Bundle args) {
        if (!(getActivity() instanceof CommentController)) {
            return;
        }
        CommentController stack = (CommentController) getActivity();
        try {
            if (mode == 1) {
                stack.resetToPage(clazz, args, null);
            } else if (mode == 2) {
                stack.replacePage(clazz, args, null);
            } else if (mode == 3) {
                stack.pushPage(clazz, args, null);
            } else if (mode == 4) {
                stack.popBackStackIfPossible();
            }
        } catch (Exception e) {
            KGLog.printException(e);
        }
    }

    /** Plays the game again (its rematch). */
    public void rematch() {
        pageDelegate.rematchGame();
    }

    /** Loads url in the page, or the page shown again when it is null. */
    public void reload(String url) {
        pageDelegate.reloadPage(url);
    }

    /** The page's web view has no pull-down refresh: false, nothing done. */
    public boolean setRefreshing(boolean refreshing) {
        return false;
    }
}
