/*
 * Shows the paginated list of likes received, rendered by LikeAdapter, with the title and empty
 * text chosen by whether "user_id" is the current user. Page 1 is loaded once when the view is
 * created, not on every resume, and pages of 30 come from getPraiseList. onDataLoaded uses the
 * page size to decide whether more pages may exist.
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
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.entity.MyLikeList;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.shortvideo.SvFragmentContainerActivity;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import http.Call;

import java.util.List;

/**
 * 我的点赞界面
 */
@PageId(id = 769476484)
public class MyLikeFragment extends BasePtrFragment<BaseResponse<MyLikeList>,MyLikeList.MyLike> {

    /**
     * Taken from the "user_id" argument in onCreate; it picks the title and empty text and is
     * passed to LikeAdapter, but the request itself carries only page and size.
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


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().init();
        getTitleDelegate().setBackgroundColorRes(R.color.zn);
        String title = "";
        if(userId == EnvironmentHelper.getUserId())
        {
            title = "收到的点赞";
        }else {
            title = "TA收到的点赞";
        }
        getTitleDelegate().setTitle((CharSequence) title);
        getTitleDelegate().setTitleColor(getResources().getColor(R.color.cj));
        getTitleDelegate().getMenuView().setVisibility(View.GONE);
        getTitleDelegate().applyStyle();
        getTitleDelegate().setBackIconColor(getResources().getColor(R.color.cj));
        getTitleDelegate().getBackView().setOnClickListener(new View.OnClickListener() {
            public void handleClick(View view) {
                FragmentActivity activity = getActivity();
                if (activity instanceof SvFragmentContainerActivity) {
                    activity.finish();
                } else if (activity != null) {
                    MyLikeFragment.this.finish();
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
        // Loaded once here, after the title is set up; unlike the fans and follow lists, resuming
        // does not reload.
        loadData(1);

    }

    @Override
    public boolean canSlide() {
        return true;
    }

    @Override
    public VideoListAdapter createAdapter() {
        return new LikeAdapter(userId,getBIFoStr());
    }

    @Override
    public List<MyLikeList.MyLike> extractItems(BaseResponse<MyLikeList> response) {
        return response.data.list;
    }

    @Override
    public void onDataLoaded(BaseResponse<MyLikeList> response) {
        super.onDataLoaded(response);
        // Fewer than 30 items means the last page, so only refresh stays enabled; a full first
        // page enables both directions, and later full pages keep the current mode. For example,
        // pages of 30, 30 and 12 give BOTH after page 1, no change after page 2, and
        // PULL_FROM_START after page 3.
        if(response.data.list.size() < 30)
        {
            ptrRecyclerView.setMode(Mode.PULL_FROM_START);
        }else {
            if(currentPage ==1) ptrRecyclerView.setMode(Mode.BOTH);
        }

    }


    @Override
    public VideoHttp.Request<BaseResponse<MyLikeList>> createRequest(int page) {
        // The size here must match the 30 used as the threshold in onDataLoaded, or the last-page
        // test breaks.
        return new VideoHttp.Request<>(VideoApi.getUserService().getPraiseList(page,30));
    }

    @Override
    public void onEmpty(String text) {

        // The incoming text is replaced by getEmptyText.
        super.onEmpty(getEmptyText());
    }

    protected String getEmptyText()
    {
        // The own-user message appears only when userId equals the logged-in user's id.
        if(userId == EnvironmentHelper.getUserId())
        {
            return "您还没有收获过点赞";
        }else {
            return "TA还没有收获过点赞";
        }
    }


    @Override
    public String getPageFoTag() {
        return "/收到的点赞";
    }
}
