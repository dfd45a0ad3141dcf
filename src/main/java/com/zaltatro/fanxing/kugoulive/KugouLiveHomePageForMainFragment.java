/*
 * A main-tab version of the live home page fragment. initViews binds the views, shows the header,
 * sets up list refresh and friction, then loads or refreshes data, adds debug-only features and
 * registers a login-state receiver. That receiver lives in loginReceiver from initViews until
 * onDestroyView unregisters and clears it. A logout broadcast is handed to
 * UserSessionManager.onUserLogout. The MainTabCallback hooks are part of the tab contract; of
 * them, only scrollToTop and setUserVisibleHint act on the fragment.
 */
package com.zaltatro.fanxing.kugoulive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.base.MainTabCallback;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.user.UserSessionManager;

import net.wequick.small.a.f_2;
import net.wequick.small.g;

import rx.functions.Action1;

public class KugouLiveHomePageForMainFragment extends KugouLiveHomePageFragment implements MainTabCallback
{
    /**
     * Set by registerLoginReceiver during initViews and cleared to null on unregister, so null
     * means no receiver is currently registered.
     */
    private LoginStateReceiver loginReceiver;

    @Override
    protected void initViews(View view)
    {
        // Must run first: the next lines dereference headerView and refreshListView, and initData
        // works on the list through refreshList or requestData.
        findViews(view);
        this.headerView.setVisibility(View.VISIBLE);
        LiveHomeRefreshHelper.init(getActivity(), this.refreshListView.getRefreshableView(), true);
        this.refreshListView.setFriction(1.8f);
        initData();
        initFanxingFeatures();
        registerLoginReceiver();
    }

    private void initFanxingFeatures()
    {
        // 仅调试环境
        if (KGLog.isDebug()) {

            net.wequick.small.a.f_2.a(KGCommonApplication.getContext()).c(net.wequick.small.g.ANDROIDFANXING);

            this.titleView.setOnLongClickListener(new View.OnLongClickListener()
            {
                public boolean longPressed(View view) {
                    KugouLiveHomePageForMainFragment.this.handleLongPress();
                    return false;
                }

                @Override
                public boolean onLongClick(View view) {
                    try {
                        // Any failure in the data collector is swallowed so the long press still
                        // reaches longPressed.
                        DataCollector.getInstance().onViewLongClick(view);
                    } catch (Throwable th) {}

                    // longPressed always returns false, so the long click is reported as not
                    // consumed.
                    return longPressed(view);
                }
            });

            applyDevConfig();
        }
    }

    private void applyDevConfig()
    {
        // The config is replaced only once the module instance is emitted asynchronously; errors
        // from that stream go to SimpleErrorAction1 instead of being thrown here.
        FanxingModule.getInstanceAsynchronous().subscribe(new Action1()
        {
            @Override
            public void call(Object o) {
                applyConfig((IFanxingTargetWrapperManager) o);
            }

            public void applyConfig(IFanxingTargetWrapperManager iFanxingTargetWrapperManager) {
                // A null manager emitted by the module is ignored, leaving the config unchanged.
                if (iFanxingTargetWrapperManager != null) {
                    iFanxingTargetWrapperManager.getFanxingTargetWrapper().replaceKugouLiveDevConfig();
                }
            }
        }, new SimpleErrorAction1());
    }

    private void handleLongPress()
    {

    }

    @Override
    public void initData()
    {
        // Example: an adapter with a null or empty list records requestStartTime and requests
        // data; an adapter with items, or a null adapter, takes the refreshList branch instead.
        if (this.adapter != null && (this.adapter.getDataList() == null || this.adapter.getDataList().isEmpty())) {
            this.requestStartTime = System.currentTimeMillis();
            requestData();
        } else {
            refreshList();
        }
    }

    @Override
    public void scrollToTop()
    {
        this.refreshListView.getRefreshableView().smoothScrollToPosition(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page becomes hidden, onInvisible runs before the superclass updates its
        // visibility state.
        if (!isVisibleToUser) {
            onInvisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /*
        ------------------------------------------------- MainTabCallback

     */
    @Override
    public void onTabSelected(int i) {

    }

    @Override
    public void onTabUnselected(int i) {

    }

    @Override
    public void onFragmentFirstStart() {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs after the superclass teardown; the null check inside makes repeated calls harmless.
        unregisterLoginReceiver();
    }

    private void registerLoginReceiver()
    {
        // A new receiver is created on every call, so each initViews registers again;
        // onDestroyView must unregister in between.
        this.loginReceiver = new LoginStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.user_login_success");
        intentFilter.addAction("com.zaltatro.android.user_logout");
        BroadcastHelper.registerReceiver(this.loginReceiver, intentFilter);
    }

    private void unregisterLoginReceiver()
    {
        // The null check turns a call made before registration, or a second call, into a no-op.
        if (this.loginReceiver != null) {
            BroadcastHelper.unregisterReceiver(this.loginReceiver);
            this.loginReceiver = null;
        }
    }

    private class LoginStateReceiver extends BroadcastReceiver {
        private LoginStateReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.user_login_success".equals(action)) {
            } else if ("com.zaltatro.android.user_logout".equals(action)) {
                // Only the logout action leads to a session call here.
                UserSessionManager.onUserLogout();
            }
        }
    }
}
