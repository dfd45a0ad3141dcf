/*
 * Runs the red-packet square page: a paged room list from the base classify fragment, placed below
 * a tips bar that shows until closed once, under a title bar, with a tappable bar that announces
 * new packets. Page loads go from RedPacketPageListener to RedPacketRoomLoader, and its results
 * return as UI-handler messages handled in handleCustomMsg. After each page result a poll for new
 * packets is posted 30 seconds out. Its answer either shows the refresh bar or posts the poll
 * again, and loading, pausing or destroying the view cancels a pending poll. exposedRoomIds stops
 * exposure events from repeating for rooms that stay on screen between passes.
 */
package com.zaltatro.android.app.fanxing.classify.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.fanxing.classify.entity.Room;
import com.zaltatro.android.app.fanxing.classify.helper.ClickGuard;
import com.zaltatro.android.app.fanxing.classify.helper.RedPacketRoomLoader;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.fanxing.core.common.storage.SharedPrefUtil;
import com.zaltatro.fanxing.livehall.logic.PageLoadListener;
import com.zaltatro.fanxing.pro.imp.SRoomRedSquareList;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.fanxing.util.FxLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@PageId(489347693)
public class RedPacketSquareMainFragment extends BaseClassifyFragment {
    /**
     * elapsedRealtime taken at the last onResume; onPause reports the gap since then, in
     * milliseconds, as the stay time.
     */
    private long resumeTime;
    private View tipsView;
    private View tipsCloseView;
    private TextView refreshTipView;
    private RedPacketRoomLoader roomLoader;
    /**
     * Time taken from the latest page result (321) or poll answer (323), and passed to
     * checkNewRedPackets on the next poll.
     */
    private long lastRequestTime;
    /**
     * Room ids visible in the last exposure pass; rooms in it are skipped on the next pass.
     */
    private List<Integer> exposedRoomIds = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The base list view is laid out below the tips view (rule 3 is RelativeLayout.BELOW) and
        // added at the tips view's child index minus one; if the tips view is the first child,
        // that index is -1, which appends the list at the end.
        ViewGroup viewGroup2 = (ViewGroup) layoutInflater.inflate(R.layout.tc, viewGroup, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        View findViewById = viewGroup2.findViewById(R.id.fw8);
        layoutParams.addRule(3, R.id.fw8);
        viewGroup2.addView(onCreateView, viewGroup2.indexOfChild(findViewById) - 1, layoutParams);
        return viewGroup2;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The loader gets the UI handler, so its results arrive as messages in handleCustomMsg; it
        // is built before initData so that the first load can find it.
        this.roomLoader = new RedPacketRoomLoader(getActivity(), getUiHandler());
        initTitle(view);
        initTips(view);
        this.refreshTipView = (TextView) view.findViewById(R.id.fw_);
        this.refreshTipView.setOnClickListener(this);
        initData();
    }

    private void initTips(View view) {
        this.tipsView = view.findViewById(R.id.fw8);
        this.tipsCloseView = view.findViewById(R.id.fw9);
        // The stored flag defaults to false, so on a first visit the tips are visible.
        boolean tipsClosed = ((Boolean) SharedPrefUtil.get(getActivity(), "pre_key_has_show_red_square_tips", false)).booleanValue();
        // Tips show until closed once; closing stores the flag, and from then on they are gone.
        this.tipsView.setVisibility(tipsClosed ? View.GONE : View.VISIBLE);
        this.tipsCloseView.setOnClickListener(this);
    }

    private void initTitle(View view) {
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) "红包广场");
        getTitleDelegate().setOnBackClickListener(new FragmentMenuDelegate.OnBackClickListener() {
            @Override
            public void onBackClick(View view2) {
                RedPacketSquareMainFragment.this.finish();
            }
        });
        getTitleDelegate().setBackButtonVisible(true);
        getTitleDelegate().setMenuVisible(false);
        getTitleDelegate().setSearchVisible(false);
        getTitleDelegate().setShareVisible(false);
    }

    public void showRefreshTip() {
        if (this.refreshTipView == null) {
            return;
        }
        this.refreshTipView.setText("有新红包，点击刷新");
        this.refreshTipView.setAlpha(0.0f);
        this.refreshTipView.setVisibility(View.VISIBLE);
        // With keyframes 0, 0, 1 over 300 ms, the bar stays clear for the first 150 ms and fades
        // in over the last 150 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.refreshTipView, "alpha", 0.0f, 0.0f, 1.0f);
        ofFloat.setDuration(300L);
        ofFloat.start();
        UmsEvent.onEvent(getActivity(), "fx_hongbao_square_page_crossbar_exposure");
    }

    public void hideRefreshTip() {
        if (this.refreshTipView == null) {
            return;
        }
        this.refreshTipView.setVisibility(View.GONE);
    }

    @Override
    protected void showEmptyView(boolean failed) {
        super.showEmptyView(failed);
        // Without network the base class's empty text is kept; the custom text only replaces it
        // when the network is up.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            TextView emptyTextView = getEmptyTextView();
            if (emptyTextView != null) {
                emptyTextView.setText("还没有人发起红包或者抢币哦");
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // Exposure is reported only once the list stops moving.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            reportRoomExposure();
        }
    }

    @Override
    protected void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        if (message == null) {
            return;
        }
        // Code 322 is also handled by handleCustomMsg; here it only adds a toast, and only when
        // rooms are already listed.
        if (message.what == 322 && !roomList.isEmpty()) {
            showToast(getString(R.string.a5i));
        }
    }

    @Override
    protected boolean handleCustomMsg(Message message) {
        if (message == null) {
            return false;
        }
        if (message.what == 323) {
            // Any new red packets reported by the poll show the refresh tip
            if (message.arg1 <= 0 && message.arg2 <= 0) {
                scheduleLoad();
            } else {
                // Once the tip is shown, no poll is posted again, so polling rests until a load
                // through the listener brings a new page result.
                showRefreshTip();
            }
            // The answer's time becomes the baseline for the next poll, whichever branch ran.
            this.lastRequestTime = ((Long) message.obj).longValue();
            return true;
        } else if (message.what == 324) {
            // Code 324 posts the poll again and leaves lastRequestTime unchanged.
            scheduleLoad();
            return true;
        } else if (message.what != 322 && message.what != 321) {
            if (message.what == 325) {
                if (this.roomLoader != null) {
                    // The poll's answer comes back later as code 323.
                    this.roomLoader.checkNewRedPackets(getContext(), this.lastRequestTime);
                }
            } else if (message.what == 326) {
                reportRoomExposure();
            } else if (message.what == 10109 && this.roomList != null) {
                // The click is reported with a 1-based position: the room at index 0 is sent as
                // "1", and a room not in the list (indexOf -1) as "0".
                Room room = (Room) message.obj;
                int indexOf = this.roomList.indexOf(room);
                UmsEvent.onEventWithValues(getActivity(), "fx_hongbao_square_page_click_room", "", String.valueOf(indexOf + 1), "");
            }
            return false;
        } else {
            // Codes 321 and 322 both end with the poll restarted and onDataLoaded; only 321
            // carries an SRoomRedSquareList in obj.
            if (message.what == 321) {
                this.lastRequestTime = ((SRoomRedSquareList) message.obj).time;
                if (((SRoomRedSquareList) message.obj).page == 1) {
                    // A first page replaces the list, so the view jumps back to the top with no
                    // animation (duration 0).
                    getPullToRefreshView().getRefreshableView().smoothScrollToPositionFromTop(0, 0, 0);
                }
                // The exposure pass is posted 300 ms later as code 326 rather than run now, so the
                // visible rows are read after the list has taken the new data.
                getUiHandler().sendEmptyMessageDelayed(326, 300L);
            }
            scheduleLoad();
            onDataLoaded();
            return false;
        }
    }

    // Polls for new red packets again after 30 seconds
    public void scheduleLoad() {
        // Before the handler exists, or after it is gone, no poll is queued.
        if (getUiHandler() != null) {
            getUiHandler().sendEmptyMessageDelayed(325, 30000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the page is hidden; refresh in onResume leads to a page result that
        // posts it again.
        cancelScheduledLoad();
        UmsEvent.onEventWithValues(getActivity(), "fx_hongbao_square_page_stay_time", "", String.valueOf(SystemClock.elapsedRealtime() - this.resumeTime), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageLoadListener != null) {
            pageLoadListener = createPageLoadListener();
        }
        // Each resume reloads page 1 through the page listener.
        refresh();
        this.resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelScheduledLoad();
    }

    public void handleViewClick(View view) {
        // A click refused by ClickGuard.canClick is dropped before any view id is checked.
        if (!ClickGuard.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fuv:
                refresh();
                return;
            case R.id.fw9:
                if (this.tipsView != null) {
                    this.tipsView.setVisibility(View.GONE);
                    // Stored as true so that initTips hides the tips on every later visit.
                    SharedPrefUtil.put(getActivity(), "pre_key_has_show_red_square_tips", true);
                }
                return;
            case R.id.fw_:
                refresh();
                UmsEvent.onEvent(getActivity(), "fx_hongbao_square_page_crossbar_click");
                return;
            default:
                super.onClick(view);
                return;
        }
    }

    public void cancelScheduledLoad() {
        if (getUiHandler() != null) {
            // Only the pending poll (325) is removed; queued exposure passes (326) and other
            // messages stay.
            getUiHandler().removeMessages(325);
        }
    }

    @Override
    protected PageLoadListener createPageLoadListener() {
        return new RedPacketPageListener();
    }

    /**
     * Turns the base list's load and refresh requests into loader calls, with refresh fixed to
     * page 1.
     */
    private class RedPacketPageListener implements PageLoadListener {
        @Override
        public void onLoadPage(int page) {
            // The pending poll is dropped and the tip hidden before loading, so a poll queued with
            // the old baseline cannot fire during the load; the page result restarts polling.
            RedPacketSquareMainFragment.this.cancelScheduledLoad();
            RedPacketSquareMainFragment.this.hideRefreshTip();
            if (RedPacketSquareMainFragment.this.roomLoader != null) {
                RedPacketSquareMainFragment.this.roomLoader.loadPage(RedPacketSquareMainFragment.this.getContext(), page);
            }
            FxLog.debug("RedPacketSquare", "redpacket page:" + page);
        }

        @Override
        public void onRefresh() {
            RedPacketSquareMainFragment.this.cancelScheduledLoad();
            RedPacketSquareMainFragment.this.hideRefreshTip();
            if (RedPacketSquareMainFragment.this.roomLoader != null) {
                RedPacketSquareMainFragment.this.roomLoader.loadPage(RedPacketSquareMainFragment.this.getContext(), 1);
            }
        }
    }

    @Override
    protected void updateFooter(boolean loading) {
        // With no more pages and loading false, pull-up loading is turned off and the footer reads "last
        // page"; in every other case the footer is removed.
        if (noMoreData && !loading) {
            addLoadMoreFooter();
            setPullMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // If there is no footer view, pull-up loading is still turned off, but no "last page"
            // text is set.
            if (footerView != null) {
                TextView textView = (TextView) footerView.findViewById(R.id.fv0);
                ImageView imageView = (ImageView) footerView.findViewById(R.id.fuz);
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setText("最后一页");
                return;
            }
            return;
        }
        removeLoadMoreFooter();
    }

    @Override
    protected void requestData() {
        requestRooms(false, false, this);
    }

    @Override
    protected String getCategoryName() {
        return null;
    }

    @Override
    protected void initExtraViews() {
    }

    @Override
    protected boolean needShowTopBanner() {
        return false;
    }

    @Override
    protected String getStatisticSource() {
        return "";
    }

    // Reports rooms that became visible since the last check
    public void reportRoomExposure() {
        // Worked pass: rooms A, B and C visible are all reported, and the set becomes {A, B, C};
        // after a scroll to C, D and E, only D and E are reported and the set becomes {C, D, E};
        // scrolling back to B and C then reports B again.
        List<Room> visibleRooms = getVisibleRooms();
        if (visibleRooms == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (Room room : visibleRooms) {
            if (room != null) {
                arrayList.add(Integer.valueOf(room.getRoomId()));
            }
            if (room != null && !this.exposedRoomIds.contains(Integer.valueOf(room.getRoomId()))) {
                // The position is 1-based from roomList, so the first room is "2" only if it is
                // not at index 0; a room missing from roomList is sent as "0".
                int indexOf = this.roomList.indexOf(room);
                HashMap hashMap = new HashMap();
                hashMap.put("p1", "红包广场");
                hashMap.put("p2", String.valueOf(indexOf + 1));
                hashMap.put("aid", String.valueOf(room.kugouId));
                UmsEvent.onEventWithMap(getActivity(), "fx_hongbao_square_page_exposure", "", hashMap);
            }
        }
        // The set is replaced by all rooms visible in this pass.
        this.exposedRoomIds.clear();
        this.exposedRoomIds.addAll(arrayList);
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public String getPagePath() {
        return null;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public void onClick(View view) {
        try {
            // Any Throwable from click tracking is swallowed, so tracking can never block the
            // click handling that follows.
            DataCollector.getInstance().trackClick(view);
        } catch (Throwable unused) {
        }
        handleViewClick(view);
    }
}
