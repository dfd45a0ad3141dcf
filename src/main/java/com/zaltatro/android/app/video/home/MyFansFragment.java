/*
 * Shows the paginated fans list of the user whose id arrives in the "user_id" argument, built on
 * BasePtrFragment. createRequest fetches pages of 20 through getFansList, extractItems hands each
 * page's list to the base class, and onDataLoaded switches the pull mode after every page. Between
 * onViewCreated and onDestroyView the fragment is registered on EventBus, so a FollowEvent posted
 * by a FollowListAdapter button rewrites the matching row's is_follow. Every onResume reloads page
 * 1, and the title and empty text depend on whether the viewed user is the current user.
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
 * 我的粉丝界面
 */
@PageId(id = 769476484)
public class MyFansFragment extends BasePtrFragment<BaseResponse<MyFollowList>,MyFollowList.MyFollow> {

    /**
     * Set in onCreate from the arguments; a missing "user_id" key gives 0, and missing arguments
     * make getArguments() return null, so onCreate throws.
     */
    long userId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getLong("user_id");
    }


    /**
     * Called on the main thread by EventBus; it updates the first row whose userid matches and
     * stops, and with no adapter or an empty list it does nothing.
     */
    public void onEventMainThread(FollowEvent followEvent) {
        if (adapter != null && adapter.getDataList().size()>0)
        {
            for (MyFollowList.MyFollow follow : adapter.getDataList()) {
                if(follow.user_info.userid == followEvent.userId)
                {
                    follow.is_follow = followEvent.follow ? 1 : 0;
                    // The whole list is refreshed rather than one item, since the matched row's
                    // index is not tracked in the loop.
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qt,null,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister in onDestroyView. Without this, follow taps would not change the
        // rows.
        EventBus.getDefault().register(this);
        enableTitleDelegate();
        getTitleDelegate().init();
        getTitleDelegate().setBackgroundColorRes(R.color.zn);
        String title = "";
        // Compares the viewed user with the logged-in account to choose between the own-page and
        // other-user title.
        if(userId == EnvironmentHelper.getUserId())
        {
            title = "我的粉丝";
        }else {
            title = "TA的粉丝";
        }
        getTitleDelegate().setTitle((CharSequence) title);
        getTitleDelegate().setTitleColor(getResources().getColor(R.color.cj));
        getTitleDelegate().getMenuView().setVisibility(View.GONE);
        getTitleDelegate().applyStyle();
        getTitleDelegate().setBackIconColor(getResources().getColor(R.color.cj));
        getTitleDelegate().getBackView().setOnClickListener(new View.OnClickListener() {
            public void handleClick(View view) {
                FragmentActivity activity = getActivity();
                // Inside SvFragmentContainerActivity the whole host activity is closed; elsewhere
                // only the fragment finishes, and when detached (activity null) nothing happens.
                if (activity instanceof SvFragmentContainerActivity) {
                    activity.finish();
                } else if (activity != null) {
                    MyFansFragment.this.finish();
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
    public boolean canSlide() {
        return true;
    }

    @Override
    public VideoListAdapter createAdapter() {
        // The page tag from getBIFoStr becomes the tag FollowListAdapter passes when opening a
        // guest page.
        return new FollowListAdapter(userId,getBIFoStr());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume refreshes the list after returning from another screen,
        // such as a guest page.
        loadData(1);
    }

    @Override
    public List<MyFollowList.MyFollow> extractItems(BaseResponse<MyFollowList> response) {
        // Assumes response.data is non-null; a null data object throws here.
        return response.data.list;
    }

    @Override
    public void onDataLoaded(BaseResponse<MyFollowList> response) {
        super.onDataLoaded(response);
        // An empty page turns off loading more and leaves only pull-to-refresh; any non-empty page
        // enables both. For example, if page 3 returns 0 items, the mode becomes PULL_FROM_START.
        if(response.data.list.size() == 0)
        {
            ptrRecyclerView.setMode(Mode.PULL_FROM_START);
        }else {
            ptrRecyclerView.setMode(Mode.BOTH);
        }
    }

    @Override
    public VideoHttp.Request<BaseResponse<MyFollowList>> createRequest(int page) {
        // Pages hold at most 20 fans.
        return new VideoHttp.Request<>(VideoApi.getUserService().getFansList(userId, page, 20));
    }

    @Override
    public void onEmpty(String text) {
        if(userId == EnvironmentHelper.getUserId())
        {
            super.onEmpty("您还没有粉丝");
        }else {
            super.onEmpty("TA还没有粉丝");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so events stop reaching a fragment whose view
        // is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getPageFoTag() {
        return "我的粉丝";
    }
}
