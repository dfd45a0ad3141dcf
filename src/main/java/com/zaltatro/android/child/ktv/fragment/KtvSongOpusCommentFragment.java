/*
 * Shows the paged comment list of a work inside the detail page, loading 20 comments per page
 * through BasePtrFragment. The host calls setDataListener and then setLikeId, which stores childId
 * and loads page 1. The first page is passed to the DanmuListener as "tag_song_comment". EventBus
 * events drop the list to its empty state when the comment count reaches zero, or put a newly
 * posted comment at the top. When the server config sets closeCmt to 1, any loaded items are
 * replaced by the empty tip.
 */
package com.zaltatro.android.child.ktv.fragment;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.base.BasePtrFragment;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.adapter.CommentListAdapter;
import com.zaltatro.android.child.comment.request.CommentRequest;
import com.zaltatro.android.child.comment.event.CommentCountEvent;
import com.zaltatro.android.child.comment.entity.AddCommentResponse;
import com.zaltatro.android.child.comment.entity.CommentListEntity;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.ktv.DanmuListener;
import com.zaltatro.android.child.ktv.entity.KtvOpusCommentEvent;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.ktv.framework.common.utils.CollectionUtils;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表Fragment
 */
@PageId(id = 732434966)
public class KtvSongOpusCommentFragment extends BasePtrFragment<BaseResponse<CommentListEntity>, CommentListEntity.CommentItem> implements ChildOpusFragment {

    private DanmuListener dataListener;
    private String childId;
    /**
     * 作者id
     */
    private long authorId;
    private int songId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // song_id and author_id come from the arguments given by the host; authorId decides the
        // owner or visitor state in reports.
        songId = getArguments().getInt("song_id");
        this.authorId = getArguments().getLong("author_id");
        return inflater.inflate(R.layout.qk, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers only once, even if the view is created again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20179).addParam(
                "ivar1", childId).addParam(
                "svar1", getUserState()).addParam("svar2", "评论").addParam("source", this.getSourceName()));
    }

    private String getUserState() {
        // Gives owner state only when a user is logged in and is the author of the work.
        return EnvironmentHelper.isLogin() && this.authorId == EnvironmentHelper.getUserId() ? "主态" : "客态";
    }

    @Override
    public VideoListAdapter createAdapter() {
        return new CommentListAdapter(getContext());
    }

    @Override
    public List<CommentListEntity.CommentItem> extractItems(BaseResponse<CommentListEntity> response) {
        if (response != null && response.data != null) {
            CommentListAdapter adapter = (CommentListAdapter) mAdapter;
            // Keeps the response's children id as the adapter keyword; the CommentCountEvent
            // handler compares against it.
            adapter.setKeyword(response.data.getChildrenid());
            adapter.setListEmpty(CollectionUtils.isEmpty(response.data.getList()));
            // Always returns a list and never null, so an empty or missing page gives no items.
            return response.data.getList() != null ? response.data.getList() : new ArrayList<>();
        }
        return new ArrayList<>();
    }

    @Override
    public VideoHttp.Request<BaseResponse<CommentListEntity>> createRequest(int page) {
        // The page size of 20 must match the short-page check in onDataLoaded.
        return new VideoHttp.Request<>(CommentRequest.fetchCommentList(childId, page, 20));
    }

    @Override
    public void onDataLoaded(BaseResponse<CommentListEntity> data) {
        super.onDataLoaded(data);
        // Only the first page goes to the danmu listener and sends the id1=1 exposure.
        if (mPage == 1) {
            dataListener.onGet("tag_song_comment", data.data.getList());
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20256).addParam(
                    "id1", "1").addParam("source", this.getSourceName() +
                    "作品详情页" + this.getUserState()).addParam("ivar1", childId));
        }
        // A page with fewer than 20 items is taken as the last page, and pull-to-load is turned
        // off. A page of exactly 20 keeps loading enabled, even if the next page returns nothing.
        if (data.data.getList().size() < 20) {
            mPtrRecyclerView.setMode(Mode.DISABLED);
        } else {
            mPtrRecyclerView.setMode(getLoadMode());
        }
        if (data.data.getConfig() != null) {
            // Comments closed by config: loaded items are cleared and the config's empty tip is
            // shown.
            if (data.data.getConfig().getCloseCmt() == 1) {
                mAdapter.getDataList().clear();
                onEmpty(data.data.getConfig().getEmptyTip());
            }
        }
    }

    @Override
    public void onResultLoaded(BaseResponse<CommentListEntity> data) {
        if (data.data.getConfig() != null) {
            // Returns before super when comments are closed, so the result is not bound to the
            // list.
            if (data.data.getConfig().getCloseCmt() == 1) {
                onEmpty(data.data.getConfig().getEmptyTip());
                return;
            }
        }
        super.onResultLoaded(data);
    }

    @Override
    public void onEmpty(String emptyMsg) {
        super.onEmpty(emptyMsg);
        // id1 "0" marks the empty-state exposure, against "1" for a loaded first page.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20256).addParam(
                "id1", "0").addParam("source", this.getSourceName() +
                "作品详情页" + this.getUserState()).addParam("ivar1", childId));
    }

    protected String getSourceName() {
        return "唱歌";
    }

    public void onEventMainThread(CommentCountEvent event) {
        CommentListAdapter adapter = (CommentListAdapter) mAdapter;
        String keyword = adapter.getKeyword();
        // Reacts only when the event is for the same children id as the adapter keyword and the
        // count has dropped to zero or below.
        if (event != null && event.childrenId.equals(keyword) && event.count <= 0) {
            onEmpty("暂时没有内容哦~");
        }
    }

    public void onEventMainThread(KtvOpusCommentEvent event){
        // Accepts only comments posted to this childId. It builds a local item from the add
        // response and the current user's nickname and avatar, so the list updates without a
        // reload.
        if(event!=null&&event.addCommentResponse!=null&&childId.equals(event.addCommentResponse.special_child_id)){
            AddCommentResponse response = event.addCommentResponse;
            CommentListEntity.CommentItem item = new CommentListEntity.CommentItem();
            item.setCommentId(response.addid);
            item.setUserId(EnvironmentHelper.getUserId());
            item.setSpecialChildId(childId);
            item.setUpdateTime(response.addtime);
            item.setSpecialId(response.special_id);
            item.setContent(response.content);
            item.setUserName(ChildManager.getInstance().getNickname());
            item.setUserPic(ChildManager.getInstance().getAvatarUrl());
            if(mAdapter!=null&&mAdapter.getDataList()!=null){
                try{
                    // The new comment goes to index 0, and the list scrolls to the top so it is
                    // visible. Any exception here is swallowed, and the list then stays as it was.
                    mAdapter.getDataList().add(0,item);
                    ((CommentListAdapter) mAdapter).nextPage();
                    mAdapter.notifyDataSetChanged();
                    mPtrRecyclerView.getRefreshableView().scrollToPosition(0);
                    onGetData();
                }catch (Exception ex){

                }
            }
        }
    }

    @Override
    public View getContent() {
        return mPtrRecyclerView;
    }

    @Override
    public Mode getLoadMode() {
        return Mode.PULL_FROM_END;
    }

    @Override
    public void setLikeId(String childId) {
        this.childId = childId;
        // Setting the id always reloads from page 1, so the id must be set before any comments
        // appear.
        loadPage(1);
    }

    @Override
    public void setDataListener(DanmuListener listener) {
        this.dataListener = listener;
    }

    @Override
    public void onFail(boolean isRetry, String msg) {
        super.onFail(isRetry, msg);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus before the base teardown, matching the register in
        // onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
