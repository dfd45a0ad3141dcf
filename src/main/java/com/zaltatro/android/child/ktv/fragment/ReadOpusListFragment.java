/*
 * Shows the paged list of reading performances for one song on top of BasePtrFragment. The base
 * class handles requests, paging and the pull-to-refresh view, while this class supplies the
 * request, the item extraction and the adapter. Pages hold 20 items, and a shorter page turns off
 * pull-up loading. The first page's items are also handed to listCache under "tag_song_opus", so
 * setListCache must be called before data arrives. Clicks are reported with fixed reading labels.
 */
package com.zaltatro.android.child.ktv.fragment;

import com.zaltatro.android.app.video.base.VideoHttp;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.app.video.base.BasePtrFragment;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.DanmuListener;
import com.zaltatro.android.child.ktv.adapter.OpusAdapter;
import com.zaltatro.android.child.ktv.entity.SongOpusList;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.CommonEnvironment;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.uilib.widget.recyclerview.pulltorefresh.Mode;

import java.util.List;

@PageId(id = 769476491)
public class ReadOpusListFragment extends BasePtrFragment<BaseResponse<SongOpusList>, SongOpusList.SongOpus> implements ChildOpusFragment {
    /**
     * Given to the adapter; each click reports the page tag, the author's label and fixed who-read
     * and source labels.
     */
    protected View.OnClickListener statsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                DataCollector.get().onViewClick(v);
            } catch (Throwable ignored) {}
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20180)
                .addParam("ivar1", pageTag)
                .addParam("svar1", CommonEnvironment.getUserStatLabel(authorId))
                .addParam("svar2", "谁读过")
                .addParam("source", "朗读"));
        }
    };
    protected String pageTag;
    protected DanmuListener listCache;
    protected int songId;
    protected long authorId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids come from the arguments; a missing key reads as 0, and songId drives every page
        // request.
        songId = getArguments().getInt("song_id");
        authorId = getArguments().getLong("author_id");
        return inflater.inflate(R.layout.qk, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page loads as soon as the view exists.
        loadData(1);
    }

    @Override
    public VideoListAdapter createAdapter() {
        return new OpusAdapter(songId, authorId, statsClickListener);
    }

    @Override
    public List<SongOpusList.SongOpus> extractItems(BaseResponse<SongOpusList> response) {
        // The items are the list inside the response body.
        return response.data.list;
    }

    @Override
    public VideoHttp.Request<BaseResponse<SongOpusList>> createRequest(int page) {
       // Asks for 20 items per page, the size the check in onDataLoaded relies on.
       return new VideoHttp.Request<>(VideoApi.getInstance().getReadList(songId, page, 20));
    }

    @Override
    public void onDataLoaded(BaseResponse<SongOpusList> response) {
        // Runs the base handling first, then adjusts the cache and the pull mode for this list.
        super.onDataLoaded(response);

        // Only the first page is passed to listCache.
        if (currentPage == 1) {
            listCache.onGet("tag_song_opus", response.data.list);
        }

        // A page of 20 keeps pull-up on through getPullMode; a page of 13 turns it off.
        if (response.data.list.size() < 20) {
            pullToRefreshView.setMode(Mode.DISABLED);
        } else {
            pullToRefreshView.setMode(getPullMode());
        }
    }

    @Override
    public View getContent() {
        return pullToRefreshView;
    }

    @Override
    public Mode getPullMode() {
        // Pull-up only, used to load the next page.
        return Mode.PULL_FROM_END;
    }

    @Override
    public void setPageTag(String pageTag) {
        // Set by the host and used only in the click stats.
        this.pageTag = pageTag;
    }

    @Override
    public void setListCache(DanmuListener listCache) {
        this.listCache = listCache;
    }
}
