/*
 * Fragment that shows a paged list of sing works from followed users, building on
 * BaseSingContentFragment. While logged out it replaces the list with a login prompt.
 * onLoginStateChanged clears the adapter and calls onFail(true, ""), and onFail shows the prompt
 * whenever the failure is empty and no user is logged in. Loading a page clears tab flag 0 on the
 * parent ChildKtvPageFragment, and becoming visible while that flag is set triggers the same
 * clearing. retry always posts a KtvRefreshEvent but reloads only when logged in. User actions
 * send FOLLOW_OPUS_CLICK traces labelled in svar1.
 */
package com.zaltatro.android.child.content.follow;

import android.support.v4.app.Fragment;
import android.view.View;

import retrofit2.Call;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.content.tosing.BaseSingContentFragment;
import com.zaltatro.android.child.content.tosing.SingContentBean;
import com.zaltatro.android.child.ktv.fragment.ChildKtvPageFragment;
import com.zaltatro.android.child.ktv.fragment.KtvRefreshEvent;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.TraceSender;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 唱歌关注列表
 */
@PageId(id = 774727884)
public class FollowOpusListFragment extends BaseSingContentFragment implements View.OnClickListener {

    @Override
    public Call<BaseResponse<SingContentBean>> requestPage(int pageNumber) {
        // Every request sends page; userid and token are added only when logged in.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        if (EnvironmentHelper.isLoggedIn()) {
            map.put("userid", EnvironmentHelper.getUserId());
            map.put("token", EnvironmentHelper.getToken());
        }
        return VideoApi.getSingService().getFollowOpusList(map);
    }

    @Override
    public void onPageLoaded(int position) {
        // Super runs first; then flag 0 on the parent's swipe tab view is cleared, and that step
        // is skipped when the parent is not a ChildKtvPageFragment.
        super.onPageLoaded(position);
        Fragment pf = getParentFragment();
        if (pf instanceof ChildKtvPageFragment) {
            ((ChildKtvPageFragment) pf).getSwipeTabView().setTabFlag(0, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Fragment pf = getParentFragment();
            // Runs onPageLoaded(1) only to clear a pending flag 0 when the tab is shown; if the
            // flag is not set, nothing happens beyond super.
            if (pf instanceof ChildKtvPageFragment && ((ChildKtvPageFragment) pf).getSwipeTabView().hasTabFlag(0)) {
                onPageLoaded(1);
            }
        }
    }

    @Override
    protected void onLoginStateChanged() {
        // Logged in uses the base handling. Logged out clears any items, hides the content view
        // and goes through onFail with empty set to true, which shows the login prompt.
        if (EnvironmentHelper.isLoggedIn()) {
            super.onLoginStateChanged();
        } else {
            if (adapter.getItemCount() != 0) {
                // The raw List cast chooses the List overload of setData for the null argument;
                // skipped when the adapter is already empty.
                adapter.setData((List) null);
            }
            getContent().setVisibility(View.GONE);
            onFail(true, "");
        }
    }

    @Override
    public void onEmpty(String msg) {
        // Super runs first, then this method overrides its text with the fixed follow message and
        // adds a button that switches the parent pager to page index 2.
        super.onEmpty(msg);
        getContent().setVisibility(View.GONE);
        mRefreshView.setText("现在没有关注的好友哦");
        mRefreshView.getExtraBtn().setVisibility(View.VISIBLE);
        mRefreshView.getExtraBtn().setText("去关注");
        mRefreshView.getExtraBtn().setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                Fragment pf = getParentFragment();
                if (pf instanceof ChildKtvPageFragment) {
                    ((ChildKtvPageFragment) pf).getViewPager().setCurrentItem(2, true);
                }
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });
    }

    @Override
    public void onFail(boolean empty, String msg) {
        // Only an empty failure while logged out shows the login prompt; a non-empty failure while
        // logged out, or any failure while logged in, falls through to super.
        if (empty && !EnvironmentHelper.isLoggedIn()) {
            getContent().setVisibility(View.GONE);
            mRefreshView.showEmpty(R.drawable.d7w, msg);
            mRefreshView.setText("登录才能看到关注的作品哦~");
            mRefreshView.getExtraBtn().setText("立即登录");
            mRefreshView.getExtraBtn().setVisibility(View.VISIBLE);
            mRefreshView.getExtraBtn().setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    // Passes the same label that getSourcePage returns.
                    NavigationUtils.startLoginFragment(FollowOpusListFragment.this, "唱歌我的关注");
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }
                    handleClick(v);
                }
            });
        } else {
            super.onFail(empty, msg);
        }
    }

    @Override
    public void retry() {
        // The event is posted before the login check, so listeners are told to refresh even when
        // the list itself is not reloaded.
        EventBus.getDefault().post(new KtvRefreshEvent());
        if (EnvironmentHelper.isLoggedIn()) {
            super.retry();
        }
    }

    @Override
    protected void onCommentDone() {
        // Like the hooks after it, super runs before the FOLLOW_OPUS_CLICK trace is sent.
        super.onCommentDone();
        reportAction("用户头像");
    }

    @Override
    protected void onPlayStarted() {
        super.onPlayStarted();
        reportAction("作品播放");
    }

    @Override
    protected void onOpusPlayed() {
        super.onOpusPlayed();
        reportAction("歌曲");
    }

    @Override
    protected void onKtvSingStarted() {
        super.onKtvSingStarted();
        reportAction("我也唱");
    }

    @Override
    protected void onLikeStateChanged(boolean isLike) {
        super.onLikeStateChanged(isLike);
        // Adds svar2 from isLike: true sends the success label, false sends the cancel label.
        TraceSender.send(new TypedTraceRecord(StatEventRegistry.FOLLOW_OPUS_CLICK).addParam("svar1", "点赞")
                .addParam("svar2", isLike ? "成功" : "取消"));
    }

    @Override
    protected void onShareDone() {
        super.onShareDone();
        reportAction("分享");
    }

    @Override
    protected void onReportDone() {
        super.onReportDone();
        reportAction("举报");
    }

    @Override
    protected void onActionDone() {
        super.onActionDone();
        reportAction("评论");
    }

    private void reportAction(String action) {
        TraceSender.send(new TypedTraceRecord(StatEventRegistry.FOLLOW_OPUS_CLICK).addParam("svar1", action));
    }

    @Override
    protected String getSourcePage() {
        return "唱歌我的关注";
    }

    @Override
    protected String getSourceTag() {
        return "唱歌作品";
    }

    @Override
    protected int getNavigationSource() {
        return 3;
    }
}
