/*
 * Lists the comments a user has received, using MyLikeFragment's paging: it reads "user_id",
 * builds a title bar worded for the user's own page or someone else's, supplies a comment adapter
 * and a comment-list request of 30 items per page, and loads page 1 once the view exists.
 */
package com.zaltatro.android.app.video.home;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.entity.MyLikeList;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.shortvideo.SvFragmentContainerActivity;

/**
 * 收到的评论列表
 */
@PageId(id = 769476484)
public class MyCommentedFragment extends MyLikeFragment {
    /**
     * Taken from the "user_id" argument; decides the title, the empty-list text and is handed to
     * the adapter.
     */
    long userId2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId2 = getArguments().getLong("user_id");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setupTitleBar();
        getTitleDelegate().setTitleBarBackgroundResource(R.color.zn);
        // A logged-out viewer is compared against UserEnvironment.getUserId() directly, with no
        // login check.
        String title = userId2 == UserEnvironment.getUserId() ? "收到的评论" : "TA收到的评论";
        getTitleDelegate().setTitle((CharSequence) title);
        getTitleDelegate().setTitleTextColor(getResources().getColor(R.color.cj));
        getTitleDelegate().getMenuButton().setVisibility(View.GONE);
        getTitleDelegate().hideTitleExtras();
        getTitleDelegate().setBackIconColor(getResources().getColor(R.color.cj));
        getTitleDelegate().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                // Inside SvFragmentContainerActivity the whole activity closes; elsewhere only
                // this fragment finishes, and nothing happens once detached.
                FragmentActivity act = getActivity();
                if (act instanceof SvFragmentContainerActivity) {
                    act.finish();
                } else if (act != null) {
                    finish();
                }
            }
        });
        // The first page is requested only after the title bar is configured.
        loadPage(1);
    }

    @Override
    public VideoListAdapter createAdapter() {
        return new CommentListAdapter(userId2, getBIFoStr());
    }

    @Override
    public VideoHttp.Request<BaseResponse<MyLikeList>> createRequest(int page) {
        // The request receives only the page number and a fixed size of 30; userId2 is not passed
        // to it.
        return new VideoHttp.Request<>(VideoApi.getInstance().getCommentList(page, 30));
    }

    @Override
    protected String getEmptyText() {
        if (userId2 == UserEnvironment.getUserId()) {
            return "您还没有收到过评论";
        }
        return "TA还没有收到过评论";
    }

    @Override
    public String getPageFoTag() {
        return "/收到的评论";
    }
}
