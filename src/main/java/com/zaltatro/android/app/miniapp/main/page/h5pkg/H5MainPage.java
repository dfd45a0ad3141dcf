/*
 * Shows an offline H5 package page in a web fragment. A FlexoDelegate is looked up by package pid
 * and path: attach runs on view creation, init on fragment init and detach on view destruction.
 * The page's script is told about a package update only once two things have happened, in either
 * order: the page finished loading and a RouteChangeEvent arrived. It also saves a nonzero scroll
 * offset on each ZoneScrollEvent, restores it after a return to portrait, and shows or dismisses
 * the host activity's progress dialog together with the loading bar.
 */
package com.zaltatro.android.app.miniapp.main.page.h5pkg;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.flexowebview.delegate.FlexoDelegateManager;
import com.zaltatro.android.app.flexowebview.delegate.FlexoDelegate;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.android.netmusic.discovery.flow.zone.event.ZoneScrollEvent;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.base.page.ProgressDialogHelper;
import com.zaltatro.common.utils.DebugLog;

/**
 * 离线包H5主页面
 */
@PageId(id = 314227975)
public class H5MainPage extends KGFelxoWebFragment {
    /**
     * Shown or hidden with the loading bar, unless fromStartPage is set.
     */
    private View pageView;
    /**
     * pageReady and updateReady are the two flags checkCallH5 waits on; only updateReady is
     * cleared after the call, so each later RouteChangeEvent on a loaded page notifies the script
     * again.
     */
    private boolean pageReady = false;
    private boolean updateReady = false;
    /**
     * Set by H5StartPage before the page is added; when true, setLoadingBarVisible leaves pageView
     * alone and never dismisses the progress dialog, though it still shows one.
     */
    public boolean fromStartPage = false;
    /**
     * Last nonzero vertical scroll taken on a ZoneScrollEvent; reset to 0 once the delayed restore
     * has run.
     */
    private int savedScrollY = 0;
    /**
     * Only a page created with this argument reloads on a ChildBabyEvent that asks for a refresh.
     */
    private boolean isMainPage = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects arguments to be set; a missing Bundle throws here.
        isMainPage = getArguments().getBoolean("isMainPage");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setInvokeFragmentFirstStartBySelf();

        // The delegate is looked up again in each lifecycle callback rather than kept in a field,
        // so each step uses whatever the manager holds for the same key at that time.
        FlexoDelegate delegate = readPackageArgs();
        if (delegate != null) {
            delegate.attach(this);
        }
        getWebView().setVerticalScrollBarEnabled(false);
    }


    @Override
    protected void onFragmentInit() {
        super.onFragmentInit();

        FlexoDelegate delegate = readPackageArgs();
        if (delegate != null) {
            delegate.init(this);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    protected void onLoadFinished(String url) {
        super.onLoadFinished(url);
        // Either this or a RouteChangeEvent may come first; whichever comes second makes
        // checkCallH5 call the script.
        pageReady = true;
        checkCallH5();
    }

    @Override
    public boolean canShowLoadingBar() {
        return true;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public int getStatusBarActionType() {
        return 3;
    }
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mWebView == null){
                return;
            }
            // restore the scroll position saved before the orientation change
            if(mWebView.getScrollY() != savedScrollY){
                // The runnable runs 400 ms later and checks mWebView again, because the view may be
                // gone by then; savedScrollY is cleared only once it has run.
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mWebView != null){
                            mWebView.scrollTo(0,savedScrollY);
                        }
                        savedScrollY = 0;
                    }
                },400);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same key as attach, looked up after the base view teardown.
        FlexoDelegate delegate = readPackageArgs();
        if (delegate != null) {
            delegate.detach(this);
        }
    }

    @Override
    public void setLoadingBarVisible(boolean visible) {
        if (pageView != null && !fromStartPage){
            pageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // Hiding dismisses the dialog only for a page not opened from H5StartPage; showing opens
        // the dialog whenever it is not already up.
        if (!visible) {
            if (!fromStartPage) {
                FragmentActivity activity = getActivity();
                if (activity instanceof AbsFrameworkActivity) {
                    AbsFrameworkActivity frameworkActivity = (AbsFrameworkActivity) activity;
                    if (frameworkActivity.isProgressDialogShowing()) {
                        frameworkActivity.dismissProgressDialog();
                    }
                }
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof AbsFrameworkActivity) {
                AbsFrameworkActivity frameworkActivity = (AbsFrameworkActivity) activity;
                if (!frameworkActivity.isProgressDialogShowing()) {
                    frameworkActivity.showProgressDialog(ProgressDialogHelper.get(getContext()),
                            1, false);
                }
            }
        }
    }

    /**
     * Writes the new route into the shared arguments so later reads of app_route_entity see it,
     * then notifies the script if the page has already loaded.
     */
    public void onEventMainThread(RouteChangeEvent event) {
        updateReady = true;
        // 刷新信息
        getArguments().putParcelable("app_route_entity", event.routeEntity);

        checkCallH5();
    }
    /**
     * A scroll of 0 is not recorded, so an earlier saved position survives. Assumes mWebView
     * exists.
     */
    public void onEventMainThread(ZoneScrollEvent event){
        if (mWebView.getScrollY() != 0){
            savedScrollY = mWebView.getScrollY();
        }
    }
    public void onEventMainThread(ChildBabyEvent event) {
        if (event.needRefresh && isMainPage){
            reFresh();
        }
    }
    /**
     * Swaps this fragment for a new H5MainPage that gets the same arguments Bundle, including any
     * route stored by a RouteChangeEvent, plus the two extra flags.
     */
    public void onEventMainThread(ReloadH5Event e) {
        Bundle arguments = getArguments();
        if (DebugLog.isDebug) {
            DebugLog.log("kg_miniapp", "reload H5: " + arguments);
        }
        arguments.putBoolean("iscontious", true);
        arguments.putBoolean("viewpager_framework_delegate_open_two_fragment", true);
        replaceFragment(H5MainPage.class, arguments);
    }

    private void checkCallH5() {
        if (DebugLog.isDebug) {
            DebugLog.log("kg_miniapp", String.format("checkCallH5: %s, %s", pageReady, updateReady));
        }
        // Example: the load finishes first, so the call does nothing; a later RouteChangeEvent
        // sets updateReady, the script is called once, and updateReady goes back to false.
        if (updateReady && pageReady) {
            updateReady = false;
            mWebView.loadUrl(wrapJavascript("javascript:KgWebMobileCall.onOfflinePackageUpdateReady()"));
        }
    }
    /**
     * pkgPid and pkgPath come from the base class; returns null unless both are non-empty. With
     * pid 123 and path home, the key is 123&path=home.
     */
    public FlexoDelegate readPackageArgs() {
        if (!TextUtils.isEmpty(pkgPid) && !TextUtils.isEmpty(pkgPath)) {
            return FlexoDelegateManager.getInstance().get(String.format("%s&path=%s", pkgPid, pkgPath));
        }
        return null;
    }
}
