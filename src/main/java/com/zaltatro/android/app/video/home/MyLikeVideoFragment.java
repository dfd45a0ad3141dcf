/*
 * Shows liked videos in a three-column grid of OpusImageAdapter cells, in two modes. With
 * arguments it shows the "user_id" user's likes; without arguments it follows the logged-in
 * account, rereading its id on every load, showing an empty state when logged out, sending retry
 * to the login screen and reporting page exposure. Pages of 30 are requested through getMyLikes,
 * unwrapped to their OpusInfo videos, and paged with the response's hasNext flag. Tapping a cell
 * starts playback from that position and reports click statistics that differ between one's own
 * and another user's likes.
 */
package com.zaltatro.android.app.video.home;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.base.BasePtrFragment;
import com.zaltatro.android.app.video.entity.SVMineLikeListEntity;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.VideoPlayerLauncher;
import com.zaltatro.android.child.R;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import de.greenrobot.event.EventBus;
import http.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我喜欢的界面
 */
@PageId(id = 769476484)
public class MyLikeVideoFragment extends BasePtrFragment<BaseResponse<SVMineLikeListEntity>, OpusInfo>  {

    long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments userId stays 0 until loadData fills it from the logged-in account.
        if (getArguments() != null) {
            userId = getArguments().getLong("user_id");
        }
    }

    public void reportPageShow() {
        // Exposure is reported only in the no-argument, logged-in-user mode.
        if (getArguments() == null) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20135).addParam("svar1", getPageFoTag()));
        }
    }

    @Override
    public void retry() {
        // A logged-out user in the no-argument mode is sent to login instead of retrying a request
        // that needs an account.
        if (getArguments() == null && !EnvironmentHelper.isLogin()) {
            AppNavigator.openLogin((Context) this.getActivity());
        } else {
            super.retry();
        }
    }


    @Override
    public void loadData(int page) {
        // Does nothing until the base class has an adapter, so early calls are dropped rather than
        // queued.
        if (adapter != null) {
            if (getArguments() == null) {
                if (EnvironmentHelper.isLogin()) {
                    // Rereading the id on every load lets a login or account switch take effect on
                    // the next refresh.
                    userId = EnvironmentHelper.getUserId();
                    super.loadData(page);
                } else {
                    // Clearing before the empty state removes rows left from a previous login.
                    adapter.getDataList().clear();
                    adapter.notifyDataSetChanged();
                    onEmpty("您还没登录呢~");
                }
            } else {
                super.loadData(page);
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onFragmentResume also loads page 1 when the list is empty, so this first load may be
        // followed by another if it returns nothing.
        loadData(1);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.r3,null,false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Each row holds three cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        return gridLayoutManager;
    }

    @Override
    public VideoListAdapter createAdapter() {
        return new OpusImageAdapter() {
            @Override
            public void onItemClick(List<OpusInfo> list, int pos) {
                // Playback starts before statistics, so a failing report cannot stop playback.
                playOpus(list,pos);
                // Viewing another user's likes sends two click records with the video id under
                // svar2 and ivar1; viewing one's own sends a different record with the page tag
                // under svar2 and the id under svar3.
                if (userId != EnvironmentHelper.getUserId())
                {
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20154).addParam("svar1", getPageFoTag())
                    .addParam("svar2", list.get(pos).id));
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20209).addParam("svar1", getPageFoTag())
                            .addParam("ivar1", list.get(pos).id));

                }else {
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20137).addParam("svar2", getPageFoTag())
                            .addParam("svar3", list.get(pos).id));
                }

            }
        };
    }

    @SuppressWarnings("unchecked")
	public void playOpus(List<OpusInfo> list, int position) {
        // The raw ArrayList cast requires the adapter's list to really be an ArrayList, or it
        // throws ClassCastException.
        VideoPlayerLauncher.launchFromLikes(userId, getActivity(), (ArrayList)list, position, getBIFoStr());
    }

    @Override
    public List<OpusInfo> extractItems(BaseResponse<SVMineLikeListEntity> response) {
        // Builds a fresh list of each entity's video, keeping server order; a null video is added
        // as-is.
        List<OpusInfo> list = new ArrayList<>();
        for (SVMineLikeListEntity.SVMineLikeEntity entity : response.data.list) {
            list.add(entity.video);
        }
        return list;
    }

    @Override
    public VideoHttp.Request<BaseResponse<SVMineLikeListEntity>> createRequest(int page) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("userid",userId);
        params.put("page",page);
        // Page size 30; the server's hasNext, not the count, decides paging.
        params.put("size",30);
        return new VideoHttp.Request<>(VideoApi.getOpusService().getMyLikes(params));
    }

    @Override
    public void onDataLoaded(BaseResponse<SVMineLikeListEntity> response) {
        super.onDataLoaded(response);
        // With no next page both pulls are disabled, including refresh; when more exist, only the
        // first page switches to PULL_FROM_END, so later pages keep the mode.
        if(!response.data.hasNext)
        {
            ptrRecyclerView.setMode(Mode.DISABLED);
        }else {
            if (currentPage == 1) ptrRecyclerView.setMode(Mode.PULL_FROM_END);
        }
    }

    @Override
    public Mode getPullMode() {
        // Reported to the base class as load-more only, with no pull-to-refresh from the top.
        return Mode.PULL_FROM_END;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        reportPageShow();
        // Reloads only when the list is empty, so revisiting a filled list keeps its scroll
        // position and rows.
        if (adapter != null && adapter.getDataList().size() == 0)
        {
            loadData(1);
        }

    }

    @Override
    public void onEmpty(String text) {
        if(userId == EnvironmentHelper.getUserId())
        {
            super.onEmpty("您还没有喜欢的视频哦~");
            // The extra button is shown only for one's own empty list, and a tap posts a
            // UserLoginEvent on the default EventBus.
            mRefreshView.getExtraBtn().setVisibility(View.VISIBLE);
            mRefreshView.getExtraBtn().setOnClickListener(new View.OnClickListener() {
                public void handleClick(View view) {
                    EventBus.getDefault().post(new UserLoginEvent(1, 1));
                }

				@Override
				public void onClick(View v) {
					try {
						DataCollector.getInstance().collectClick(v);
					} catch (Throwable e) {
					}
					handleClick(v);
				}
            });
        }else {
            super.onEmpty("TA还没有喜欢的视频");
        }
    }

    @Override
    public String getPageFoTag() {
        return "喜欢";
    }
}
