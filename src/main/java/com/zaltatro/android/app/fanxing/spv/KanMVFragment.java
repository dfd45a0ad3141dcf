/*
 * Shows an MV list on top of NewMvBaseFragment, adding lazy loading, title and skin setup for
 * standalone pages, tracing, fee events and parent scroll control. Loading is gated by two flags:
 * onActivityCreated marks the activity ready and onLazyLoad marks a pending load, and loadIfReady
 * fetches only once both are set. When none of the mode flags is set, onActivityCreated instead
 * loads at once under the "推荐" title. EventBus registration spans onViewCreated to onDestroyView,
 * so MusicFeesEvent reaches onEventMainThread only while a view exists.
 */
package com.zaltatro.android.app.fanxing.spv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.tabting.XTingMainFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.delegate.ZoneController.ZoneDelegate;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.video.VideoFrameDelegate;
import com.zaltatro.android.netmusic.mv.NewMvBaseFragment;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.base.annotation.FragmentId;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinResourceManager;
import com.zaltatro.common.utils.CommonUtils;
import com.zaltatro.common.widget.listview.PullToRefreshListView;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.framework.musicfees.musicv3.MusicFeesEvent;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.TraceItem;
import com.zaltatro.framework.statistics.easytrace.task.TraceTask;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;

import de.greenrobot.event.EventBus;

/**
 * 看Tab - MV Fragment
 * 继承自 NewMvBaseFragment，复用现有的 MV 列表逻辑
 */
@FragmentId(id = 298475632)
public class KanMVFragment extends NewMvBaseFragment implements ScrollableHelper.ScrollableContainer {

    private PullToRefreshListView listView;
    /**
     * Set in onActivityCreated and cleared on view and fragment destruction. While it is false,
     * loadIfReady refuses to load, so a lazy-load request that arrives before the activity exists
     * is deferred rather than dropped.
     */
    private boolean activityCreated = false;
    /**
     * Set by onLazyLoad and cleared only when loadIfReady actually starts loading, so an offline
     * attempt leaves it set for a later retry.
     */
    private boolean pendingLoad = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so a recreated view registers again after
        // the earlier unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kan_mv, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // In any of these modes loading waits for onLazyLoad. If that callback already fired,
        // loadIfReady loads now; otherwise it does nothing here and onLazyLoad triggers the load
        // later.
        if (isFromHome || CommentInputPanel || isExposeEnabled || isFromSearch 
                || isTopicPage || isRelatedPage || isSpecialPage) {
            loadIfReady();
        } else {
            // 默认子Tab模式：直接以“推荐”加载
            tabTitle = "推荐";
            loadData();
        }
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // listView stays null when the base reports no list view, so later code must not assume it
        // is set.
        if (hasListView) {
            listView = (PullToRefreshListView) findViewById(R.id.kan_mv_list);
            listView.setLoadingLayoutMode(PullToRefreshBase.AnimationStyle.XFRAME_DARK_COLOR);
        }

        // Standalone pages (topic, related, special) leave fullscreen and show their own title bar
        // and skin background; onSkinAllChanged reapplies that background when the skin changes.
        if (isTopicPage || isRelatedPage || isSpecialPage) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setupTitleBar();
            initDelegates();
            getView().setBackgroundDrawable(SkinResourceManager.getInstance().getDrawable(SkinColorType.MAIN));
            findViewById(R.id.common_title_bar).setVisibility(View.VISIBLE);
            getTitleDelegate().setMenuVisible(false);
            getTitleDelegate().setTitle(titleText);
            if (isRelatedPage) {
                // Overrides the titleText set just above, for related pages only.
                getTitleDelegate().setTitle("相关视频");
            }
        }

        if (isExposeEnabled) {
            TraceItem easyTraceTask = new TraceItem(
                    15125,
                    "发现-视频",
                    "曝光",
                    "各页面有效曝光"
            );
            enableExposeFragmentDelegate(new TraceTask(easyTraceTask));
        }
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        if (isTopicPage || isRelatedPage || isSpecialPage) {
            getView().setBackgroundDrawable(SkinResourceManager.getInstance().getDrawable(SkinColorType.MAIN));
        }
    }

    @Override
    public void onSkinRefresh() {
        super.onSkinRefresh();
    }

    @Override
    protected void traceEnterPage() {
        BackgroundServiceUtil.trace(new TraceTask(getContext(),
                TraceItem.ENTER_MV)
                .setSource(getSourcePath()));
    }

    @Override
    protected void traceExposure() {
        BackgroundServiceUtil.trace(new TraceTask(getContext(),
                TraceItem.EXPOSE_MV)
                .setSource(getSourcePath()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    protected ApmDataEnum getApmDataEnum() {
        return ApmDataEnum.APM_KAN_ENTER_MV_TAB;
    }

    /**
     * 处理付费相关事件
     */
    public void onEventMainThread(MusicFeesEvent event) {
        applyFee(event.getValue());
    }

    /**
     * 空实现
     */
    @Override
    public void onRefreshData() {
    }

    /**
     * 懒加载回调：标记待加载并尝试加载
     */
    @Override
    public void onLazyLoad() {
        pendingLoad = true;
        loadIfReady();
    }

    /**
     * 注入区域代理与视频帧代理
     */
    public void setZoneDelegates(ZoneDelegate zoneDelegate, VideoFrameDelegate videoFrameDelegate) {
        // A null argument leaves the current delegate unchanged; a newly injected zone delegate is
        // immediately given this fragment's zoneId.
        if (zoneDelegate != null) {
            this.zoneDelegate = zoneDelegate;
            this.zoneDelegate.setZoneId(zoneId);
        }
        if (videoFrameDelegate != null) {
            this.videoFrameDelegate = videoFrameDelegate;
        }
    }

    /**
     * 请求父 Fragment（XTingMainFragment）禁止或恢复滚动
     */
    @Override
    public void requestParentDisableScroll(int value, boolean recycle) {
        super.requestParentDisableScroll(value, recycle);
        Fragment parent = getParentFragment();
        if (parent instanceof XTingMainFragment) {
            XTingMainFragment p = (XTingMainFragment) parent;
            // A value of 0 always re-enables parent scrolling; a nonzero value disables it only
            // when recycle is true, e.g. (5, false) leaves the parent scrollable. Parents of any
            // other type are untouched after the base call.
            if (value == 0) {
                p.setScrollDisabled(false);
            } else {
                if (recycle) {
                    p.setScrollDisabled(true);
                } else {
                    p.setScrollDisabled(false);
                }
            }
        }
    }

    /**
     * 检查所有条件是否满足，满足则开始加载数据
     */
    private void loadIfReady() {
        // Both flags are required: e.g. if onLazyLoad runs before onActivityCreated, only
        // pendingLoad is set, and the later call from onActivityCreated completes the load.
        if (!pendingLoad || !activityCreated) return;
        // When CommonUtils reports a network but EnvManager is not online, the offline view is
        // shown and pendingLoad stays true, so the next call retries.
        if (CommonUtils.isNetworkAvailable(getContext()) && !EnvManager.isOnline()) {
            CommonUtils.showNoNetworkToast(getContext());
            showOfflineView();
        } else {
            // Clearing pendingLoad first means a later onActivityCreated alone will not reload;
            // only a new onLazyLoad will.
            pendingLoad = false;
            loadingStarted = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Reset after the base teardown so loadIfReady defers until the activity is created again.
        activityCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityCreated = false;
    }

    /**
     * 获取可滚动的 View，供 ScrollableHelper 使用
     */
    @Override
    public View getScrollableView() {
        // refreshView comes from the base class and may be null before it is set up, in which case
        // ScrollableHelper receives null.
        if (refreshView == null) return null;
        return refreshView.getRefreshableView();
    }

    @Override
    protected String getPageId() {
        return "113";
    }
}
