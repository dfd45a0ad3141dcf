/*
 * Shows the paginated list of users that the "user_id" user follows, built on BasePtrFragment with
 * FollowListAdapter rows. createRequest fetches pages of 20 through getFollowList; extractItems
 * passes each page's list to the base class, and onDataLoaded sets the pull mode. While its view
 * exists the fragment listens on EventBus for FollowEvent, so tapping a row's follow button
 * rewrites that row's is_follow and redraws it. Page 1 is reloaded on every onResume, and the
 * title and empty text differ between the current user and others.
 */
package com.zaltatro.android.app.video.home;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.base.BasePtrFragment;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.player.FollowEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.entity.MyFollowList;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.shortvideo.SvFragmentContainerActivity;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import de.greenrobot.event.EventBus;
import http.Call;

import java.util.List;

/**
 * 我的关注界面
 */
@PageId(id = 769476484)
public class MyFocusFragment extends BasePtrFragment<BaseResponse<MyFollowList>,MyFollowList.MyFollow> {

    /**
     * Read from the "user_id" argument in onCreate; a missing key gives 0, and missing arguments
     * throw there.
     */
    long userId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getLong("user_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qt,null,false);
    }

    /**
     * EventBus delivers this on the main thread; only the first row with a matching userid
     * changes, and a null adapter or empty list leaves everything as is.
     */
    public void onEventMainThread(FollowEvent followEvent) {


        if (adapter != null && adapter.getDataList().size()>0)
        {
            for (MyFollowList.MyFollow follow : adapter.getDataList()) {
                if(follow.user_info.userid == followEvent.userId)
                {
                    follow.is_follow = followEvent.follow ? 1 : 0;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unregistered in onDestroyView. Without registration, follow taps would not update the rows.
        EventBus.getDefault().register(this);
        enableTitleDelegate();
        getTitleDelegate().init();
        getTitleDelegate().setBackgroundColorRes(R.color.zn);
        String title = "";
        // The own-page title is used only when the viewed id equals the logged-in user's id.
        if(userId == EnvironmentHelper.getUserId())
        {
            title = "关注的人";
        }else {
            title = "TA关注的人";
        }
        getTitleDelegate().setTitle((CharSequence) title);
        getTitleDelegate().getMenuView().setVisibility(View.GONE);
        getTitleDelegate().applyStyle();
        getTitleDelegate().getBackView().setOnClickListener(new View.OnClickListener() {
            public void handleClick(View view) {
                FragmentActivity activity = getActivity();
                // Inside SvFragmentContainerActivity the host activity closes; otherwise only the
                // fragment finishes, and a detached fragment does nothing.
                if (activity instanceof SvFragmentContainerActivity) {
                    activity.finish();
                } else if (activity != null) {
                    MyFocusFragment.this.finish();
                }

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

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refreshes from page 1, so follow changes made on other screens show up on
        // return.
        loadData(1);
    }

    @Override
    public VideoListAdapter createAdapter() {
        return new FollowListAdapter(userId,getBIFoStr());
    }

    @Override
    public List<MyFollowList.MyFollow> extractItems(BaseResponse<MyFollowList> response) {
        // response.data must be non-null, or this throws.
        return response.data.list;
    }

    @Override
    public void onDataLoaded(BaseResponse<MyFollowList> response) {
        super.onDataLoaded(response);
        // A page with no items leaves only pull-to-refresh; a page with any items also allows
        // loading more.
        if(response.data.list.size() == 0)
        {
            ptrRecyclerView.setMode(Mode.PULL_FROM_START);
        }else {
            ptrRecyclerView.setMode(Mode.BOTH);
        }

    }


    @Override
    public VideoHttp.Request<BaseResponse<MyFollowList>> createRequest(int page) {
        // Pages hold at most 20 followed users.
        return new VideoHttp.Request<>(VideoApi.getUserService().getFollowList(userId,page,20));
    }

    @Override
    public void onEmpty(String text) {
        if(userId == EnvironmentHelper.getUserId())
        {
            super.onEmpty("您还没有关注过任何人");
        }else {
            super.onEmpty("TA还没有关注过");
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears down the view, ending event delivery as the view
        // goes away.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public String getPageFoTag() {
        return "我的关注";
    }
}
