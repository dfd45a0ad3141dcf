/*
 * Lists favourited playlists and albums and routes each tap. The adapter is built over the
 * playlists list in onCreate and attached in initViews, and showPlaylists fills it or shows the
 * empty state. Taps pass through onItemClick, which tracks them, to handleItemClick. That method
 * opens an album page, opens a playlist detail page, or plays the list directly. Nothing in this
 * class loads data itself, and retry does nothing.
 */
package com.zaltatro.android.mymusic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.mymusic.playlist.PlaylistHelper;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.classfication.AlbumDetailFragment;
import com.zaltatro.common.utils.StatTrace;
import com.zaltatro.common.statistics.trace.StatisticsSender;
import com.zaltatro.common.statistics.trace.task.ClickTraceTask;
import com.zaltatro.common.statistics.trace.task.TraceEvents;
import com.zaltatro.common.userCenter.GuestSpecialListEntity;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

import java.util.ArrayList;
import java.util.List;

@com.zaltatro.common.base.annotation.PageId(id = 191755435)
public class FavGuestPlayListFragment extends BaseFavListFragment {

    protected com.zaltatro.android.mymusic.playlist.PlaylistAdapter2 adapter;
    protected ArrayList<Playlist> playlists = new ArrayList<Playlist>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built over the shared playlists list with the third argument 1 and this page's source
        // path.
        adapter = new com.zaltatro.android.mymusic.playlist.PlaylistAdapter2(this, playlists, 1,
                                                                                 null, null,
                                                                                 getSourcePath());
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        View view = new View(getContext());
        view.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.fav_list_footer_height));
        recyclerView.addFooterView(view);


        recyclerView.setOnItemClickListener(new KGRecyclerView.OnItemClickListener() {
            // A null playlist is ignored. Items with a category id of 0 or less that aren't
            // special lists open a detail page. All other items are played directly through
            // PlaylistHelper.playPlaylist.
            public void handleItemClick(KGRecyclerView kgRecyclerView, View view, int position, long id) {
                Playlist playlist = adapter.getPlaylist(position);
                if (playlist == null) {
                    return;
                }
                Playlist item = (Playlist)playlist;
                if (item.getCategoryId() <= 0 && !PlaylistHelper.isSpecialList(item)) {
                    // List type 2 is counted as an album ("专辑") and anything else as a playlist
                    // ("歌单").
                    final boolean isAlbum = item.getListType() == 2;
                    StatisticsSender.send(new ClickTraceTask(TraceEvents.FAV_ITEM_CLICK)
                                      .put("type", isAlbum ? "专辑" : "歌单")
                                      .put("svar1", item.getName()));
                    // The trace is started under key 42127 before its tab parameter is added.
                    StatTrace.start("42127");
                    StatTrace.addParam("42127", "tab", com.zaltatro.android.app.tab.PlaylistTabHelper.getTab(item.getType(), item.getName()));
                    // Online or net playlists open AlbumDetailFragment when the list type is 2,
                    // and SpecialDetailFragment otherwise.
                    if (item.isOnline() || PlaylistHelper.isNetPlaylist(item)) {
                        if (KGLog.DEBUG) {
                            KGLog.debug("fav_guest_nav", "globalid: " + item.getGlobalId());
                        }
                        if (item.getListType() == 2) {
                            Bundle bundle = PlaylistHelper.buildAlbumArgs(item, (GuestSpecialListEntity) null);
                            startFragment(AlbumDetailFragment.class, bundle);
                        }
                        else {
                            startFragment(SpecialDetailFragment.class,
                                          PlaylistHelper.buildDetailArgs(3, false, item));
                        }

                        // The new flag is cleared only after navigation has started.
                        if (item.isNew()) {
                            item.setNew(false);
                        }
                        return;
                    }
                    // The update flag is cleared only when hasUpdate is set, the update count is
                    // non-zero and the update type is 2.
                    final boolean needUpdateVol = item.hasUpdate() && item.getUpdateCount() != 0 && item.getUpdateType() == 2;
                    if (needUpdateVol) {
                        item.setHasUpdate(false);
                    }
                    startFragment(SpecialDetailFragment.class,
                                  PlaylistHelper.buildDetailArgs(3, false, item));

                    return;
                }
                // Reached only for items with a category id above 0 or for special lists.
                PlaylistHelper.playPlaylist(getContext(), item, adapter, getPageKey(), getSourcePath());
            }

            @Override
            public void onItemClick(KGRecyclerView kgRecyclerView, View itemView, int position, long id) {
                try {
                    // Tracking errors are swallowed so they never block handleItemClick.
                    com.zaltatro.common.datacollect.DataCollector.getInstance().trackItemClick(kgRecyclerView, itemView, position, id);
                }
                catch (Throwable t) { }
                handleItemClick(kgRecyclerView, itemView, position, id);
            }
        });
        onLoading(true);
    }

    /**
     * Null or empty input shows the empty state. Otherwise the title shows the adapter's count,
     * e.g. 5 lists gives "5个歌单". onGetData runs even when the adapter is null.
     */
    public void showPlaylists(List<Playlist> playlists) {
        if (playlists != null && playlists.size() != 0) {
            if (adapter != null) {
                adapter.setData(playlists);
                adapter.notifyDataSetChanged();
                setTitle(adapter.getCount() + "个歌单");
            }
            onGetData();
        }
        else {
            onEmpty("暂无收藏歌单");
        }
    }

    @Override
    public View getContent() {
        return recyclerView;
    }

    @Override
    public void retry() {
    }
}
