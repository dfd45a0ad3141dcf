/*
 * Lists a user's published works in a three-column grid, fetching them from the opus service 30 at
 * a time. onCreate reads an optional user_id argument. onViewCreated starts loadData(1), which,
 * when the fragment has no arguments, needs a login and takes the logged-in user's id before
 * handing the page to the base class. createRequest, extractItems and onDataLoaded supply the
 * request, the items and the pull mode for the base class's paging, and onDataLoaded turns
 * load-more off once the server reports no next page. Tapping a cell opens the player on a copy of
 * the shown list at the tapped position.
 */
package com.zaltatro.android.app.video.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.base.BasePtrFragment;
import com.zaltatro.android.app.video.base.VideoHttp;
import com.zaltatro.android.app.video.entity.VideoListDataBean;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.VideoPlayerLauncher;
import com.zaltatro.android.child.R;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频: the videos a user has published, three to a row (the mine pages' video tab). With no
 * arguments it shows the logged-in user's own videos; with "user_id" that user's.
 */
public class MyVideoFragment extends BasePtrFragment<BaseResponse<VideoListDataBean>, OpusInfo> {

    /**
     * Filled from the arguments (Bundle.getLong gives 0 when user_id is absent), or from the
     * logged-in user on each load when there are no arguments.
     */
    long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong("user_id");
        }
    }

    public void reportPageShow() {
    }

    @Override
    public void loadData(int page) {
        // With no adapter there is no list to clear or fill, so the load is skipped.
        if (adapter == null) {
            return;
        }
        // No arguments means the viewer's own videos. The id is read again on every load, so a
        // login or an account switch since the last load is picked up. When logged out, the old
        // rows are cleared and the not-logged-in empty state is shown instead of sending a
        // request.
        if (getArguments() == null) {
            if (!EnvironmentHelper.isLogin()) {
                adapter.getDataList().clear();
                adapter.notifyDataSetChanged();
                super.onEmpty("您还没登录呢~");
                return;
            }
            userId = EnvironmentHelper.getUserId();
        }
        super.loadData(page);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.r3, null, false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    public VideoListAdapter createAdapter() {
        return new OpusImageAdapter() {
            @Override
            public void onItemClick(List<OpusInfo> list, int pos) {
                // The player gets its own ArrayList copy of the shown items, with the tapped index
                // unchanged.
                VideoPlayerLauncher.launchFromUser(userId, getActivity(), new ArrayList<>(list), pos,
                        getBIFoStr());
            }
        };
    }

    @Override
    public List<OpusInfo> extractItems(BaseResponse<VideoListDataBean> response) {
        return response.data.list;
    }

    @Override
    public VideoHttp.Request<BaseResponse<VideoListDataBean>> createRequest(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("page", page);
        params.put("size", 30);
        return new VideoHttp.Request<>(VideoApi.getOpusService().getUserVideos(params));
    }

    @Override
    public void onDataLoaded(BaseResponse<VideoListDataBean> response) {
        super.onDataLoaded(response);
        // A page with hasNext false disables pulling for more. Page 1 with more to come sets
        // PULL_FROM_END again, which turns load-more back on after a refresh of a list that had
        // run out. Later pages with more leave the mode unchanged.
        if (!response.data.hasNext) {
            ptrRecyclerView.setMode(Mode.DISABLED);
        } else if (currentPage == 1) {
            ptrRecyclerView.setMode(Mode.PULL_FROM_END);
        }
    }

    @Override
    public Mode getPullMode() {
        return Mode.PULL_FROM_END;
    }

    @Override
    public void onEmpty(String text) {
        // The base class's text is ignored. The message depends only on whether the shown user is
        // the logged-in one.
        super.onEmpty(userId == EnvironmentHelper.getUserId() ? "您还没有发布视频哦~" : "TA还没有发布视频");
    }

    @Override
    public String getPageFoTag() {
        return "视频";
    }
}
