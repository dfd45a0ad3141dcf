/*
 * Base feed-tab fragment that blocks list content behind login and reacts to login and logout
 * broadcasts. The shown, refreshed and loaded page callbacks each show a lazily inflated login
 * prompt in place of the list when no user is logged in; otherwise they hand over to the base
 * class and hide the prompt. A receiver registered in onViewCreated and unregistered in
 * onDestroyView turns a login into a reload from page 1 plus a repost of the stored config, and
 * turns a logout into the prompt plus a config event with no config. Bottom spacing comes from
 * dimension c9, applied to the content padding and to the prompt's margin.
 */
package com.zaltatro.android.musiccircle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.musiccircle.bean.DynamicConfigInfo;
import com.zaltatro.android.musiccircle.dynamic.DynamicListAdapter;
import com.zaltatro.android.musiccircle.event.ConfigUpdateEvent;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;

import de.greenrobot.event.EventBus;

@com.zaltatro.common.base.annotation.PageId(value = 412340852)
public class DynamicTabFragment extends MusicZoneSubFragment {
    private View emptyView = null;
    /**
     * Stored only by onConfigUpdated while a user is logged in, then reposted on each later login.
     */
    private DynamicConfigInfo configInfo = null;
    /**
     * Created once and reused; it is registered on every onViewCreated and unregistered in
     * onDestroyView.
     */
    private BroadcastReceiver loginReceiver = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Written before super.onViewCreated, so key_fo is already in the arguments when the
            // base setup runs.
            arguments.putString("key_fo", getSourceFo());
        }
        super.onViewCreated(view, savedInstanceState);
        registerLoginReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterLoginReceiver();
    }

    @Override
    protected void resetBottomMargin() {
        super.resetBottomMargin();
        // Sets the bottom margin to zero on both the content container and the hkr view, each only
        // when it uses margin layout params.
        if (this.contentContainer != null) {
            ViewGroup.LayoutParams params = this.contentContainer.getLayoutParams();
            if (params != null && (params instanceof ViewGroup.MarginLayoutParams)) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = 0;
            }
        }
        View view = findViewById(R.id.hkr);
        if (view != null) {
            ViewGroup.LayoutParams params2 = view.getLayoutParams();
            if (params2 != null && (params2 instanceof ViewGroup.MarginLayoutParams)) {
                ((ViewGroup.MarginLayoutParams) params2).bottomMargin = 0;
            }
        }
    }

    @Override
    protected boolean isVisibleForUser() {
        return getUserVisibleHint();
    }

    @Override
    public void onPageShown() {
        // When logged out, the prompt replaces the page and the base handling is skipped; the
        // refreshed and loaded callbacks apply the same check.
        if (!EnvironmentHelper.isLoggedIn()) {
            showLoginPrompt();
            return;
        }
        super.onPageShown();
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageRefreshed() {
        if (!EnvironmentHelper.isLoggedIn()) {
            showLoginPrompt();
            return;
        }
        super.onPageRefreshed();
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageLoaded() {
        if (!EnvironmentHelper.isLoggedIn()) {
            showLoginPrompt();
            return;
        }
        super.onPageLoaded();
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    public void showLoginPrompt() {
        this.loginPromptFlag = true;
        applyFlags();
        // Hides every other state view and the list so that only the prompt remains.
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        if (this.failView != null) {
            this.failView.setVisibility(View.GONE);
        }
        if (this.noDataView != null) {
            this.noDataView.setVisibility(View.GONE);
        }
        if (this.listView != null) {
            this.listView.setVisibility(View.GONE);
        }
        // The stub is inflated at most once and later calls reuse emptyView; if the stub cannot be
        // found, no prompt is shown.
        if (this.emptyView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.hks);
            if (stub != null) {
                this.emptyView = stub.inflate();
                // The ux button calls this class's private startLoginFragment; the subclass method
                // with the same name is also private, so it does not override this one.
                this.emptyView.findViewById(R.id.ux).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().track(v);
                        } catch (Throwable e) {
                        }
                        DynamicTabFragment.this.startLoginFragment();
                    }
                });
                // Gives the prompt a bottom margin equal to the content view's bottom padding
                // (dimension c9).
                ViewGroup.LayoutParams params = this.emptyView.getLayoutParams();
                if (params != null && (params instanceof ViewGroup.MarginLayoutParams)) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = getResources().getDimensionPixelSize(R.dimen.c9);
                }
            }
        }
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void startLoginFragment() {
        KGSystemUtil.startLoginFragment(getContext(), false, "外部应用");
    }

    private void refreshAfterLogin() {
        if (this.dataSource == null) {
            return;
        }
        // Only a DynamicListAdapter data source is reset and reloaded; any other source is left as
        // it is.
        if (this.dataSource instanceof DynamicListAdapter) {
            showLoading();
            if (this.loadMoreHelper != null) {
                this.loadMoreHelper.reset();
            }
            // Paging goes back to 1 and the old rows are cleared before loadData, so earlier rows
            // are not kept next to the new ones.
            this.currentPage = 1;
            ((DynamicListAdapter) this.dataSource).clearData();
            this.dataSource.loadData();
        }
    }

    private void registerLoginReceiver() {
        if (this.loginReceiver == null) {
            this.loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any action other than these two is ignored.
                    if ("com.zaltatro.android.user_login_success".equals(intent.getAction())) {
                        DynamicTabFragment.this.onUserLoggedIn();
                    } else if ("com.zaltatro.android.user_logout".equals(intent.getAction())) {
                        DynamicTabFragment.this.onUserLoggedOut();
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.user_login_success");
        filter.addAction("com.zaltatro.android.user_logout");
        BroadcastHelper.registerReceiver(this.loginReceiver, filter);
    }

    private void onUserLoggedIn() {
        // The broadcast work is moved to the UI thread because it changes views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DynamicTabFragment.this.refreshAfterLogin();
                if (DynamicTabFragment.this.configInfo != null) {
                    // Reposts only when a config was stored earlier, using the same code 1 that
                    // onConfigUpdated uses.
                    EventBus.getDefault().post(new ConfigUpdateEvent(DynamicTabFragment.this.configInfo, 1));
                }
            }
        });
    }

    private void onUserLoggedOut() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DynamicTabFragment.this.showLoginPrompt();
                // After a logout, code 2 is sent with a null config.
                EventBus.getDefault().post(new ConfigUpdateEvent(null, 2));
            }
        });
    }

    private void unregisterLoginReceiver() {
        // Skipped when the receiver was never created.
        if (this.loginReceiver != null) {
            BroadcastHelper.unregisterReceiver(this.loginReceiver);
        }
    }

    @Override
    public void onConfigUpdated(DynamicConfigInfo info) {
        // Updates received while logged out are dropped and the previous configInfo is kept.
        if (EnvironmentHelper.isLoggedIn()) {
            this.configInfo = info;
            if (this.configInfo != null) {
                EventBus.getDefault().post(new ConfigUpdateEvent(this.configInfo, 1));
            }
        }
    }

    @Override
    protected View createContentView() {
        View contentView = super.createContentView();
        // Keeps the existing left, top and right padding and replaces only the bottom padding with
        // dimension c9.
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.c9));
        return contentView;
    }

    @Override
    protected String getSourceFo() {
        // A fixed source tag; onViewCreated stores it as key_fo, and the subclass's click
        // statistics report it.
        return "音乐圈X";
    }
}
