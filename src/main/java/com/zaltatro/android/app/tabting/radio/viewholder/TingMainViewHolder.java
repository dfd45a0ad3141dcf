/*
 * Hosts the tab's header area and relays page lifecycle events to it. The constructor adds a
 * TingHeaderView to an existing layout when the host fragment is an XTingMainFragment. It creates
 * a flow view and presenter only when flowEnabled is set. Show, hide, pause, resume and start
 * calls from the page are forwarded to whichever of those exist. When the page is shown or made
 * visible with first window focus, refreshTimedData compares static timestamps on
 * XTingMainFragment with the elapsed real-time clock and resets stored filter choices after twelve
 * hours.
 */
package com.zaltatro.android.app.tabting.radio.viewholder;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.tabting.XTingMainFragment;
import com.zaltatro.android.app.tabting.x.header.TingHeaderView;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.utils.SharedPrefUtil;
import com.zaltatro.android.netmusic.discovery.flow.mvp.FlowContract;
import com.zaltatro.android.netmusic.discovery.flow.mvp.FlowPresenter;
import com.zaltatro.android.netmusic.discovery.flow.ui.subview.FlowSubView;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;

public class TingMainViewHolder extends BaseCardViewHolder {

    private KtvScrollableLayout headerScrollLayout;
    private KtvScrollableLayout contentScrollLayout;
    private TingHeaderView headerView;

    /**
     * Read by the constructor and initHeaderViews after this initializer has run, so the flow view
     * and presenter are created only when this is true at that point; otherwise both stay null and
     * each method that uses them checks for null.
     */
    private boolean flowEnabled = false;
    private FlowContract.FlowView flowView;
    private FlowContract.Presenter flowController;

    public TingMainViewHolder(View view, DelegateFragment fragment, KtvScrollableLayout headerScrollLayout, KtvScrollableLayout contentScrollLayout) {
        super(view, fragment);
        // The holder's root view takes no clicks or long clicks itself.
        view.setClickable(false);
        view.setLongClickable(false);
        // The header is built before the presenter, since initFlowController hands it the flowView
        // that initHeaderViews creates.
        initHeaderViews();
        if (flowEnabled) {
            initFlowController();
            refreshFlow();
        }
        this.headerScrollLayout = headerScrollLayout;
        this.contentScrollLayout = contentScrollLayout;
    }

    private void initFlowController() {
        this.flowController = new FlowPresenter(flowView);
    }

    /**
     * 刷新数据
     */
    private void refreshFlow() {
        // Without network the presenter shows its error state instead of loading;
        // checkNetwork(true) may also show the no-network tip.
        if (!checkNetwork(true)) {
            this.flowController.showNetworkError();
        } else {
            this.flowController.refresh();
        }
    }

    /**
     * Two checks in order: no network connection returns false silently; an offline app state
     * returns false and, when showToast is set, shows the no-network tip. The result is true only
     * when both pass.
     */
    public boolean checkNetwork(boolean showToast) {
        if(!DisplayUtils.isNetworkAvailable(hostFragment.getContext())) {
            return false;
        }
        if (!EnvManager.isOnline()) {
            if (showToast) {
                DisplayUtils.showNoNetworkTip(hostFragment.getContext());
            }
            return false;
        }

        return true;
    }

    private void initHeaderViews() {
        LinearLayout headerLayoutContainer = (LinearLayout) findView(R.id.irf);

        // Nothing is added when the host is not an XTingMainFragment; headerView then stays null
        // and the lifecycle methods skip it.
        if (hostFragment instanceof XTingMainFragment) {
            XTingMainFragment fragment = (XTingMainFragment) hostFragment;
            if (flowEnabled) {
                flowView = new FlowSubView(hostFragment.getContext(), 1);
                hostFragment.addSkinUpdate(flowView);
                if (flowView instanceof FlowSubView) {
                    ((FlowSubView) flowView).setOnFlowStatusChangeListener(new FlowSubView.OnFlowStatusChangeListener() {
                        @Override
                        public void onFlowStatusChanged(boolean isFlow) {
                        }
                    });
                }
            }

            this.headerView = new TingHeaderView(hostFragment);
            // The header's view is appended to the holder's irf container.
            headerLayoutContainer.addView(headerView.getView());
        }
    }

    /**
     * 换肤
     */
    public void onSkinChanged() {
        if (flowView != null) {
            flowView.updateSkin();
        }
        if (this.headerView != null) {
            headerView.refresh();
        }
    }

    public void onHidden() {
        if (headerView != null) {
            headerView.onPause();
        }
    }

    /**
     * Forwards to the header and, only when the window had focus first, checks whether timed data
     * is due for a reset.
     */
    public void onFragmentVisible(boolean hadWindowFocusFirst) {
        if (headerView != null) {
            headerView.onFragmentVisible(hadWindowFocusFirst);
        }
        // 刷新过滤条件
        if (hadWindowFocusFirst) {
            refreshTimedData();
        }
    }

    public void onShown(boolean hadWindowFocusFirst) {
        if (headerView != null) {
            headerView.onShown(hadWindowFocusFirst);
        }
        if (flowView != null) {
            flowView.resume();
        }
        // 刷新过滤条件
        if (hadWindowFocusFirst){
            refreshTimedData();
        }
    }

    public void onPaused() {
        if (headerView != null) {
            headerView.onPause();
        }
        if (flowView != null) {
            flowView.pause();
        }
    }

    public void onResumed() {
        if (headerView != null) {
            headerView.refresh();
        }
        if (flowView != null) {
            flowView.updateSkin();
        }
    }

    public void onStart() {
        if (headerView != null) {
            headerView.onStart();
        }
    }

    public void onStopped() {
        if (flowView != null){
            flowView.resume();
        }
    }

    /** The list is done with the header: its slideshow stops sliding. */
    public void release() {
        if (headerView != null) {
            headerView.onPause();
        }
    }

    public void onPageLeave() {
        if (flowView != null) {
            flowView.pause();
        }
    }

    /**
     * 定时刷新页面数据
     */
    private void refreshTimedData() {
        // A zero timestamp means no time was recorded, and the matching check is skipped. Past
        // 21600000 ms (6 hours), this branch writes only a debug log.
        if (XTingMainFragment.lastFilterTime != 0 &&
                SystemClock.elapsedRealtime() - XTingMainFragment.lastFilterTime >= 21600000L) {
            if (KGLog.DEBUG) {
                KGLog.debug("");
            }
        }
        // Past 43200000 ms (12 hours) since lastFilterTime, the stored filter and tag id are
        // cleared and the presenter, if any, refreshes. This method does not update
        // lastFilterTime, so the reset repeats on later calls while that value stays unchanged.
        if (XTingMainFragment.lastFilterTime != 0 &&
                SystemClock.elapsedRealtime() - XTingMainFragment.lastFilterTime >= 43200000L) {
            // 过滤器 code 12小时
            clearFilterPrefs();
            if (flowController != null) {
                flowController.refresh();
            }
        }

        // The same 12-hour reset keyed on lastFlowRefreshTime, which is then set to now, so this
        // branch next fires 12 hours later. Both branches may run in one call.
        if (XTingMainFragment.lastFlowRefreshTime != 0 &&
                SystemClock.elapsedRealtime() - XTingMainFragment.lastFlowRefreshTime >= 43200000L) {
            clearFilterPrefs();
            if (flowController != null) {
                flowController.refresh();
            }
            XTingMainFragment.lastFlowRefreshTime = SystemClock.elapsedRealtime();
        }
    }

    private void clearFilterPrefs() {
        // Resets the filter value to 0 and the tag id to an empty string in the "selected"
        // preferences.
        SharedPrefUtil.putLong(hostFragment.getContext(), "selected", "filter", 0L);
        SharedPrefUtil.putString(hostFragment.getContext(), "selected", "tagid", "");
    }

}
