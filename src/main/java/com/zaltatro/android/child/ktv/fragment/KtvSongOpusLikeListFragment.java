/*
 * Shows who liked a work as a paged grid of 20 users per page. Arguments are read in onCreateView,
 * and page 1 is loaded in onViewCreated. The first page goes to the DanmuListener as
 * "tag_song_like". A KtvOpusLikeEvent for the same likeId updates the grid locally. An unlike
 * removes the current user and shows the empty tip if nothing is left. A like refetches through
 * onGetData and puts a local entry for the user at the front if one is not there yet.
 */
package com.zaltatro.android.child.ktv.fragment;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.base.BasePtrFragment;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.newHttp.entity.CommUserInfo;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.ktv.DanmuListener;
import com.zaltatro.android.child.ktv.adapter.SongOpusLikeAdapter;
import com.zaltatro.android.child.ktv.entity.KtvOpusLikeEvent;
import com.zaltatro.android.child.ktv.entity.SongOpusLikeList;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 点赞列表Fragment
 */
@PageId(id = 769476492)
public class KtvSongOpusLikeListFragment extends BasePtrFragment<BaseResponse<SongOpusLikeList>, SongOpusLikeList.SongOpusLike> implements ChildOpusFragment {
    protected int opusId;
    protected int songId;
    protected long authorId;
    private DanmuListener listener;
    private String likeId;

    public void onEventMainThread(KtvOpusLikeEvent event) {
        // Ignores events that arrive before the adapter or likeId exist, or that belong to another
        // work.
        if (mAdapter == null || likeId == null || !likeId.equals(event.likeId))
            return;
        // Any isLike value other than 1 counts as an unlike.
        if (event.isLike != 1) {
            SongOpusLikeList.SongOpusLike remove = null;
            List<SongOpusLikeList.SongOpusLike> likes = mAdapter.getDataList();
            // Removes only the first entry of the current user; the loop stops at the first match.
            for (SongOpusLikeList.SongOpusLike like : likes) {
                if (like.user_info.userid == EnvironmentHelper.getUserId()) {
                    remove = like;
                    break;
                }
            }
            if (remove != null) {
                likes.remove(remove);
                mAdapter.notifyDataSetChanged();
            }
            // Runs even when nothing was removed, so an already empty list shows the tip again.
            if (mAdapter.getDataList().size() == 0) {
                onEmpty("暂时没有内容哦~");
            }
            return;
        }
        onGetData();
        List<SongOpusLikeList.SongOpusLike> likes = mAdapter.getDataList();
        // Prevents a duplicate entry when the current user is already in the list.
        for (SongOpusLikeList.SongOpusLike like : likes) {
            if (like.user_info.userid == EnvironmentHelper.getUserId()) {
                return;
            }
        }
        SongOpusLikeList.SongOpusLike like = new SongOpusLikeList.SongOpusLike();
        // Uses the local clock in milliseconds as the praise time of the inserted entry.
        like.praise_time = System.currentTimeMillis();
        like.user_info = new CommUserInfo();
        like.user_info.avatar = ChildManager.getInstance().getDisplayName();
        like.user_info.setNickname(ChildManager.getInstance().getNickname());
        like.user_info.userid = EnvironmentHelper.getUserId();
        mAdapter.getDataList().add(0, like);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.opusId = getArguments().getInt("opus_id");
        this.songId = getArguments().getInt("song_id");
        this.authorId = getArguments().getLong("author_id");
        // Registers here, before the view exists; onDestroy unregisters after the base teardown.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.qk, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) mPtrRecyclerView.getLayoutParams();
        // Indents the grid 20dp on each side.
        mp.leftMargin = DisplayUtil.dip2px(getContext(), 20.0F);
        mp.rightMargin = DisplayUtil.dip2px(getContext(), 20.0F);
        loadPage(1);
    }

    @Override
    public VideoListAdapter createAdapter() {
        // Passes likeId as it stands when the adapter is created; a later setLikeId does not reach
        // this adapter.
        return new SongOpusLikeAdapter(songId, authorId, likeId);
    }

    @Override
    public List<SongOpusLikeList.SongOpusLike> extractItems(BaseResponse<SongOpusLikeList> response) {
        // Returns the server list as it is, without a null check on data or list.
        return response.data.list;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The grid has 6 columns on tablets and 4 elsewhere.
        return new GridLayoutManager(getContext(), DisplayUtil.isTablet(getContext()) ? 6 : 4);
    }

    @Override
    public VideoHttp.Request<BaseResponse<SongOpusLikeList>> createRequest(int page) {
        return new VideoHttp.Request<>(VideoApi.getInstance().getSongOpusPraiseList(opusId, songId, authorId, page, 20));
    }

    @Override
    public void onDataLoaded(BaseResponse<SongOpusLikeList> baseData) {
        super.onDataLoaded(baseData);
        if (mPage == 1) {
            listener.onGet("tag_song_like", baseData.data.list);
        }
        // Fewer than 20 items marks the last page and turns off pull-to-load, the same as in the
        // comment list.
        if (baseData.data.list.size() < 20) {
            mPtrRecyclerView.setMode(Mode.DISABLED);
        } else {
            mPtrRecyclerView.setMode(getLoadMode());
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
    public void setDataListener(DanmuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setLikeId(String likeId) {
        // Only stores the id used to filter like events; unlike the comment tab, it does not
        // trigger a reload.
        this.likeId = likeId;
    }
}
