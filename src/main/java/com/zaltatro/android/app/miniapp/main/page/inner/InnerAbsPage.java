/*
 * Base for mini-app pages that hand view creation, view setup, the back key and teardown to an
 * AbsPageDelegate built with this page in both roles. It also observes runtime changes and passes
 * each AppRuntimeInfo to onPageStateChanged for subclasses. As the page callback, it posts a
 * refresh to the runtime for home, finishes itself on close and opens InnerAboutPage with the
 * current app's route.
 */
package com.zaltatro.android.app.miniapp.main.page.inner;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v4.app.FragmentCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.AppRuntimeInfo;
import com.zaltatro.android.app.miniapp.main.page.PageCallback;
import com.zaltatro.android.app.miniapp.main.page.delegate.AbsPageDelegate;
import com.zaltatro.android.app.miniapp.main.page.PageCallbacks;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;

public abstract class InnerAbsPage extends DelegateFragment implements Observer, PageCallback {
    /**
     * Created at field initialization, before onCreateView hands it the view creation.
     */
    protected AbsPageDelegate pageDelegate = new AbsPageDelegate(this, this);

    @Override
    public void onChanged(Object o) {
        // The cast is unchecked: a value that is not an AppRuntimeInfo throws ClassCastException.
        onPageStateChanged((AppRuntimeInfo) o);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return pageDelegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageDelegate.onViewCreated(view);
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the delegate first and reaches the base class only if the delegate did
            // not consume it; every other key returns false.
            return pageDelegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Empty hook for subclasses.
     */
    public void onPageStateChanged(AppRuntimeInfo runtimeInfo){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Delegate teardown runs after the base class's.
        pageDelegate.onDestroyView();
    }

    @Override
    public void showHomePage() {
        // Asks the runtime to refresh instead of navigating from this page.
        MiniAppManager.getInstance().getRuntime().post(PageCallbacks.createRefreshCallback(1));
    }

    @Override
    public void close() {
        finish();
    }

    /** The page is about to close (its script's exitMiniApp): its page load stops. */
    public void beforeFinish() {
        pageDelegate.onDestroyView();
    }

    public void resetDelegate() {
        getDelegate().reset();
    }

    @Override
    public void openAboutPage(FragmentCompat parentFragment) {
        // The route comes from the runtime's current app; InnerAboutPage reads it under
        // current_app_info.
        AppRouteEntity thisPage = MiniAppManager.getInstance().getRuntime().getCurrent().getRoute();

        Bundle args = new Bundle();
        args.putParcelable("current_app_info", thisPage);

        // The cast throws if parentFragment is not an AbsFrameworkFragment.
        getDelegate().startFragment((AbsFrameworkFragment) parentFragment,
                InnerAboutPage.class, args, true, false, false);
    }

    @Override
    public void startPage(int pageId, Class<? extends FragmentCompat> clazz, Bundle args) {
        throw new UnsupportedOperationException("not support now");
    }
}
