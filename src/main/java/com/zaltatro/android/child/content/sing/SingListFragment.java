/*
 * Paged list of sing lists that refreshes itself when login state changes. onViewCreated registers
 * a login broadcast receiver, sets up the recycler view and loads page 1; onDestroyView
 * unregisters the receiver, so the two must stay paired. Each response's list feeds the
 * SingAdapter rows, and a short page stops further loading. An empty result shows a button that
 * switches the parent KTV pager. Row clicks read the entry from the row's tag and open its detail
 * as a web page.
 */
package com.zaltatro.android.child.content.sing;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.base.BasePtrFragment;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.content.entity.SingBean;
import com.zaltatro.android.child.ktv.fragment.ChildKtvPageFragment;
import com.zaltatro.android.child.ktv.fragment.KtvRefreshEvent;
import com.zaltatro.common.apm.monitor.entity.ApmError;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.ToastlessStats;
import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerBaseView;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import de.greenrobot.event.EventBus;

import java.util.List;

@PageId(id = 757574849)
public class SingListFragment extends BasePtrFragment<BaseResponse<SingBean>, SingBean.ListBean> implements View.OnClickListener {

    /**
     * Any of the three accepted actions reloads from page 1; other actions delivered here are
     * ignored.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.user_login_success".equals(action) || "com.zaltatro.android.user_login".equals(action) || "com.zaltatro.android.user_logout".equals(action)) {
                onUserStateChanged();
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fl, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only actions added to this filter reach the receiver, so an action it checks for must
        // also be added here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.user_login_success");
        intentFilter.addAction("com.zaltatro.android.login_faild");
        intentFilter.addAction("com.zaltatro.android.user_logout");
        BroadcastHelper.registerReceiver(this.loginReceiver, intentFilter);
        setupRecyclerView(view);
        loadFirstPage();
    }

    @Override
    public void onDestroyView() {
        BroadcastHelper.unregisterReceiver(this.loginReceiver);
        super.onDestroyView();
    }

    @Override
    public VideoListAdapter createAdapter() {
        return new SingAdapter(this);
    }

    private void setupRecyclerView(View view) {
        // The refreshable view gets the pull friction, no item animator, and a vertical
        // LinearLayoutManager for the rows.
        pullToRefreshView.setFriction(1.8f);
        KGUIRecyclerBaseView refreshableView = pullToRefreshView.getRefreshableView();
        refreshableView.setItemAnimator(null);
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void loadFirstPage() {
        loadPage(1);
    }

    @Override
    public void loadPage(int page) {
        super.loadPage(page);
    }

    @Override
    public void onLoadSuccess(BaseResponse<SingBean> response) {
        // 20 items counts as a full page. With 12 items, say, only pull-from-start is left, so no
        // further page is requested. 20 or more restores the base mode from getPtrMode().
        if (response.data.list.size() < 20) {
            pullToRefreshView.setMode(Mode.PULL_FROM_START);
        } else {
            pullToRefreshView.setMode(getPtrMode());
        }
    }

    @Override
    public List<SingBean.ListBean> extractItems(BaseResponse<SingBean> response) {
        return response.data.list;
    }

    @Override
    public VideoHttp.Request<BaseResponse<SingBean>> createRequest(int page) {
        return new VideoHttp.Request<>(VideoApi.getInstance().getHotSing());
    }

    @Override
    public void retry() {
        // Besides the base retry, a KtvRefreshEvent is posted on the default EventBus so its
        // subscribers can refresh too.
        super.retry();
        EventBus.getDefault().post(new KtvRefreshEvent());
    }

    @Override
    public void onEmpty(String string) {
        super.onEmpty(string);
        // Hides the list content and turns the refresh view's extra button into a "go sing"
        // action.
        getContent().setVisibility(View.GONE);
        mRefreshView.setText("现在没有唱歌单哦");
        mRefreshView.getExtraBtn().setVisibility(View.VISIBLE);
        mRefreshView.getExtraBtn().setText("去唱歌");
        mRefreshView.getExtraBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Click tracking is wrapped so that any Throwable from the collector cannot
                    // stop the navigation that follows.
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {}
                goToSing(v);
            }

            public void goToSing(View v) {
                // The button moves the pager to page index 1 with a smooth scroll only when the
                // parent is a ChildKtvPageFragment; under any other parent the click does nothing
                // more.
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof ChildKtvPageFragment) {
                    ((ChildKtvPageFragment) parentFragment).getViewPager().setCurrentItem(1, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {}
        onItemClick(v);
    }

    public void onItemClick(View v) {
        // A click is acted on only when DisplayUtil.isClickEnabled(500L) allows it, and only the
        // row id f6k is handled; other ids fall through with no effect.
        if (DisplayUtil.isClickEnabled(500L)) {
            if (v.getId() == R.id.f6k) {
                SingBean.ListBean tag = (SingBean.ListBean) v.getTag();
                // A row with no entry in its tag shows a toast instead of opening a page.
                if (tag == null) {
                    ToastUtils.show(getContext(), "数据异常");
                    return;
                }
                // The entry's workid is inserted into a URL-encoded detail path inside the query.
                // The bundle asks for a full-page view with a back arrow in the title.
                String url = "https://miniapp.service.example/node/v2?type=1&id=90&path=%2findex.html%23%2Fmobile%2fsong%2fstudentdetail%2f" + tag.workid + "%3Floading=1";
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_full_page", true);
                bundle.putBoolean("is_show_title_back_arrow", true);
                ChildManager.openWebPage(url, "唱歌单", false, false, bundle);
            }
        }
    }

    @Override
    public void onLoadError(int errorCode, String message) {
        // The exact server-failure message records errorCode as an HTTP code; any other message
        // records type E2 with the code as a string. Both are reported as a failure at position 2.
        super.onLoadError(errorCode, message);
        ApmError error = new ApmError();
        if ("服务器开小差了".equals(message)) {
            error.setHttpCode(errorCode);
        } else {
            error.setErrorType("E2");
            error.setErrorCode(String.valueOf(errorCode));
        }
        error.setPosition(2);
        ToastlessStats.reportStateDetail("110177", false, error, 2);
    }

    protected void onUserStateChanged() {
        // Reloads from page 1 so the list reflects the new login state.
        loadPage(1);
    }
}
