/*
 * Fragment that shows a paged list of sing works from the same-city endpoint, building on
 * BaseSingContentFragment, which drives loading through requestPage and calls the onDataLoaded,
 * onEmpty and onLoadError hooks. The first of those three outcomes sends one exposure trace,
 * guarded by exposureReported. After that, every time the tab becomes visible it sends the trace
 * again. Each user-action hook calls super first and then sends a CITY_OPUS_CLICK trace whose
 * svar1 labels the action. When the list is empty, the extra button switches the parent
 * ChildKtvPageFragment's pager to page index 1.
 */
package com.zaltatro.android.child.content.city;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import retrofit2.Call;

import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.content.tosing.BaseSingContentFragment;
import com.zaltatro.android.child.content.tosing.SingContentBean;
import com.zaltatro.android.child.ktv.fragment.ChildKtvPageFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.TraceSender;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;

import java.util.HashMap;

/**
 * 唱歌同城作品列表
 */
@PageId(id = 974712132)
public class CityOpusListFragment extends BaseSingContentFragment implements View.OnClickListener {

    /**
     * Becomes true on the first load outcome and never resets. It stops duplicate exposure traces
     * from load callbacks and lets setUserVisibleHint report only after a first load has finished.
     */
    private boolean exposureReported = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Installs a no-op listener, so taps on the extra button do nothing until onEmpty replaces
        // it.
        mRefreshView.getExtraBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public Call<BaseResponse<SingContentBean>> requestPage(int pageNumber) {
        // Every request sends page; userid and token are added only when logged in, so anonymous
        // requests carry the page number alone.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        if (EnvironmentHelper.isLoggedIn()) {
            map.put("userid", EnvironmentHelper.getUserId());
            map.put("token", EnvironmentHelper.getToken());
        }
        return VideoApi.getSingService().getSameCity(map);
    }

    @Override
    public void onEmpty(String text) {
        // The text argument is ignored and the fixed empty message is always passed to super.
        super.onEmpty("暂时没有作品哦");
        View view = mRefreshView.getMainText();
        // The cast assumes the main text view's layout params are MarginLayoutParams and would
        // throw ClassCastException otherwise; setting them back applies the zero top margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = 0;
        view.setLayoutParams(params);
        mRefreshView.setSubText("快来抢占第一吧！");
        mRefreshView.getExtraBtn().setVisibility(View.VISIBLE);
        mRefreshView.getExtraBtn().setText("去唱歌");
        mRefreshView.getExtraBtn().setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                Fragment pf = getParentFragment();
                // Switches tabs only when the parent is a ChildKtvPageFragment, but the action
                // trace below is sent in either case.
                if (pf instanceof ChildKtvPageFragment) {
                    ((ChildKtvPageFragment) pf).getViewPager().setCurrentItem(1, true);
                }
                reportAction("无作品-去唱歌");
            }

            @Override
            public void onClick(View v) {
                // Click-tracking errors are swallowed so the navigation in handleClick still runs.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });
        if (!exposureReported) {
            exposureReported = true;
            reportExposure();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends the trace on every later visible switch, but never before the first load outcome,
        // so the empty-adapter value is not reported before data could arrive.
        if (isVisibleToUser && exposureReported) {
            reportExposure();
        }
    }

    protected void reportExposure() {
        // ivar1 is "0" when the adapter holds no items and "1" otherwise, so it reflects the list
        // size at send time.
        TraceSender.send(new TypedTraceRecord(StatEventRegistry.SING_OPUS_EXPOSURE).addParam("source", getTabName())
                .addParam("svar2", "同城作品").addParam("ivar1", adapter.getItemCount() == 0 ? "0" : "1"));
    }

    @Override
    public void onDataLoaded(BaseResponse<SingContentBean> t) {
        super.onDataLoaded(t);
        if (!exposureReported) {
            exposureReported = true;
            reportExposure();
        }
    }

    @Override
    public void onLoadError(int statusCode, String msg) {
        super.onLoadError(statusCode, msg);
        if (!exposureReported) {
            exposureReported = true;
            reportExposure();
        }
    }

    @Override
    protected void onCommentDone() {
        // Like the hooks after it, super runs before the trace, so the base handling finishes even
        // if sending the trace fails.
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
        TraceSender.send(new TypedTraceRecord(StatEventRegistry.CITY_OPUS_CLICK).addParam("svar1", "点赞")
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
        TraceSender.send(new TypedTraceRecord(StatEventRegistry.CITY_OPUS_CLICK).addParam("svar1", action));
    }

    @Override
    protected String getSourcePage() {
        return "唱歌同城作品";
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
