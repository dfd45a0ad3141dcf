/*
 * Adapts a list of Playlist rows for a recycler view. Rows with list id -1 or -2 are group headers
 * (made and collected lists) drawn by GroupViewHolder, and every other row is a playlist drawn by
 * PlaylistViewHolder. setPlaylists reads the open state of both groups from a bit mask, filters
 * the input, and then setData finds the first made list and the first collected list. A row's more
 * button goes through selectItem, refreshMenu and showMoreDialog, and a chosen menu item goes to
 * operationListener with the stored selectedPosition. Its play button hands the list to
 * PlaylistHelper.playPlaylist, and song results come back through the NetMusicHelper callbacks,
 * which start playback.
 */
package com.zaltatro.android.mymusic.playlist;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.personalfm.middlepage.PersonalFmLauncher;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.android.common.adapter.OnItemMenuSelectedListener;
import com.zaltatro.android.common.constant.LoaderConstants;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.android.common.widget.KGSpanTextView;
import com.zaltatro.android.mymusic.playlist.importotherplaylist.util.ImportPlaylistUtils;
import com.zaltatro.android.mymusic.widget.PostTextView;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skin.SkinManager;
import com.zaltatro.common.skinpro.widget.SkinBasicTransIconBtn;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.KGTransTextView;
import com.zaltatro.common.widget.PlaylistTagView;
import com.zaltatro.common.widget.button.KGCommonButton;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.netmusic.helper.NetMusicHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener of each row's menu grid, as the action listener passed to
 * PlaylistHelper, and as the song data listener of its own NetMusicHelper.
 */
public class PlaylistAdapter2 extends AbstractKGRecyclerAdapter<Playlist>
        implements AdapterView.OnItemClickListener, PlaylistActionListener, NetMusicHelper.OnSongDataListener {

    private DelegateFragment mFragment;
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Only the value 1 is checked, in bindPlaylist, where it hides the download icon of a list
     * that is waiting to download and has nothing downloaded yet.
     */
    private int displayMode;
    /**
     * -1 means no row is selected; refreshMenu builds items only while this lies inside the data,
     * and dispatchMenuItem reports this position, not the grid index.
     */
    private int selectedPosition = -1;
    /**
     * One menu shared by all rows and rebuilt on each selection; its size also sets the column
     * count of every row's menu grid.
     */
    private Menu menu;
    private OnItemMenuSelectedListener operationListener;
    protected boolean showHeader = true;
    /**
     * Non-null only while a more dialog is showing: showMoreDialog creates it and the dialog's
     * dismiss listener sets it back to null.
     */
    private ListMoreDialog.MenuAdapter menuAdapter;
    private NetMusicHelper songLoader;
    private PlaylistAdapterListener listener;
    private String sourcePath;

    /**
     * View type ids returned by getItemType: typeNormal for group header rows, typeCloud for
     * playlist rows.
     */
    private final int typeNormal = 1;
    private final int typeCloud = 2;

    public static interface PlaylistAdapterListener {
    }

    public PlaylistAdapter2(DelegateFragment delegateFragment, ArrayList<Playlist> datas, int displayMode,
                            OnItemMenuSelectedListener operationListener, View.OnClickListener itemClickListener,
                            String sourcePath) {
        super(datas);
        mContext = delegateFragment.getActivity();
        mFragment = delegateFragment;
        this.itemClickListener = itemClickListener;
        // The loader reports back to this adapter through onGetSongDataComplete and
        // onGetRadioSongDataComplete.
        this.songLoader = new NetMusicHelper(mFragment, this, sourcePath);
        this.songLoader.setLoadType(LoaderConstants.DEFAULT_TYPE);
        this.inflater = delegateFragment.getLayoutInflater(null);

        this.operationListener = operationListener;
        this.displayMode = displayMode;
        menu = DisplayUtils.createMenu(mContext);

        this.sourcePath = sourcePath;

        // selectedPosition is still -1 here, so this only clears the new menu, which stays empty
        // until a row is selected.
        refreshMenu();

        // Converts 2 dp to pixels with the fragment's display metrics, for example 6 px at a
        // density of 3.
        cornerRadius = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mFragment.getResources().getDisplayMetrics());
    }

    /**
     * Values of giveUpType matched by the switch in filterPlaylists.
     */
    protected final int filterAll = 3;
    protected final int filterSpecial = 2;
    protected final int filterUser = 1;

    private boolean selectionActive = false;

    /**
     * Clamps the position into the data instead of failing: with 5 rows, position 7 reads row 4
     * and position -3 reads row 0.
     */
    public Playlist getPlaylist(int position) {
        if (position < 0)
            position = 0;
        else if (position >= getDatas().size())
            position = getDatas().size() - 1;
        return (Playlist) super.getItem(position);
    }

    @Override
    public Playlist getItem(int position) {
        return getPlaylist(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids use getId, while getAllIds reports getListId.
        return getPlaylist(position) != null ? getPlaylist(position).getId() : -1;
    }

    @Override
    public void onGetSongDataComplete(KGSong[] moreSongs) {
        // Callback of NetMusicHelper: a non-empty result is queued and played at once under an
        // Initiator built from the page key.
        if (moreSongs != null && moreSongs.length > 0) {
            Initiator mInitiator = Initiator.create(mFragment.getPageKey());
            PlaybackServiceUtil.playAll(mContext, moreSongs, -1, -3L, mInitiator,
                    mFragment.getContext().getMusicFeesDelegate());
        } else {
            // A null or empty result only shows a toast saying that the song list could not be
            // fetched.
            mFragment.showToast("获取歌曲列表失败");
        }
    }

    @Override
    public void onGetRadioSongDataComplete(KGSong[] moreSongs, int prefetchSize, int operation, Channel channel) {
        // do nothing
    }

    /**
     * Works like onGetSongDataComplete, but it passes on the start position and operation it is
     * given, and it does nothing when there are no songs.
     */
    @Override
    public void playSongsAt(KGSong[] moreSongs, long startPlayPosition, final int operation) {
        if (moreSongs != null && moreSongs.length > 0) {
            Initiator mInitiator = Initiator.create(mFragment.getPageKey());
            PlaybackServiceUtil.playAll(mContext, moreSongs, -1, -3L, mInitiator,
                    mFragment.getContext().getMusicFeesDelegate(), startPlayPosition, operation);
        }
    }

    @Override
    public void setSelectionCallback(ListSelectionUtils.SelectionCallback callback) {
        // do nothing
    }

    @Override
    public int[] getAllIndices() {
        // Returns 0 to n-1 for n rows, which means every row, headers included.
        int[] indices = new int[mDatas.size()];
        for (int i = 0; i < mDatas.size(); i++) {
            indices[i] = i;
        }
        return indices;
    }

    @Override
    public long[] getAllIds() {
        long[] ids = new long[getDatas().size()];
        for (int i = 0; i < getDatas().size(); i++) {
            // Collects each row's list id in row order; header rows add their -1 or -2.
            ids[i] = ((Playlist) getDatas().get(i)).getListId();
        }
        return ids;
    }

    protected boolean editMode;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Shared by the like button of the "我喜欢" row and by that button's parent view, as set in
     * bindPlaylist.
     */
    private View.OnClickListener likeClickListener = new View.OnClickListener() {

        public void handleClick(View v) {
            // Records a trace event before opening the personal FM page through
            // openFavoriteRecommend.
            BackgroundServiceUtil.trace(EasyTraceIds.FAVORITE_PAGE_CLICK, "收藏页面");
            openFavoriteRecommend();
        }

        @Override
        public void onClick(View v) {
            // 统计失败不影响点击处理
            try {
                DataCollector.getInstance().onViewClick(v);
            } catch (Throwable e) {
            }
            handleClick(v);
        }
    };

    private void refreshMenu() {
        menu.clear();
        // The bound check keeps a selection that is stale after the data shrank from reading past
        // the end; the menu then stays empty.
        if (selectedPosition != -1 && selectedPosition < mDatas.size()) {
            Playlist playlist = mDatas.get(selectedPosition);
            // This item is offered only on a MyCloudPlayListFragment page, for lists that are not
            // system lists, while the user is logged in.
            if (mFragment != null && mFragment instanceof MyCloudPlayListFragment && !playlist.isSystemList()
                    && EnvironmentHelper.isLogin()) {
                menu.add(0, R.id.cyo, 0, R.string.c55).setIcon(R.drawable.de);
            }
            // Added for every selected row, before the items that PlaylistHelper adds for this
            // list.
            menu.add(0, R.id.cy4, 0, R.string.c4k).setIcon(R.drawable.cz);
            PlaylistHelper.addMenuItems(menu, playlist);

            // Added for every list of type 1, and for lists of type 0 unless they are named "我喜欢"
            // or "默认收藏".
            if ((!"我喜欢".equals(playlist.getName()) && !"默认收藏".equals(playlist.getName())
                    && playlist.getListType() == 0) || playlist.getListType() == 1) {
                menu.add(0, R.id.cy3, 0, R.string.c4j).setIcon(R.drawable.cy);
            }
        }
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {

        // Each type inflates its own layout with no parent; the holders then set full-width,
        // wrap-height layout params themselves.
        if(viewType == typeNormal) {
            View view = inflater.inflate(R.layout.arj, null);
            return new GroupViewHolder(view);
        } else if(viewType == typeCloud){
            View view = inflater.inflate(R.layout.ark, null);
            return new PlaylistViewHolder(view);
        }
        // Any other view type gets no holder, and onBoundViewHolder skips null holders.
        return null;
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        if(holder != null) {
            holder.refresh(getPlaylist(position), position);
        }
    }

    @Override
    public int getItemType(int position) {
        Playlist playlist = getPlaylist(position);
        // The header ids -1 and -2 give typeNormal (GroupViewHolder); any other list id gives
        // typeCloud (PlaylistViewHolder).
        return (playlist.getListId() != -1 && playlist.getListId() != -2) ? typeCloud : typeNormal;
    }

    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        public void handleClick(View v) {
            // Reads the row position that bindPlaylist stored on the more button under R.id.c6y.
            int index = (Integer) v.getTag(R.id.c6y);
            selectItem(index);
        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().onViewClick(v);
            } catch (Throwable e) {
            }
            handleClick(v);
        }
    };

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        public void handleClick(View v) {
            int index = (Integer) v.getTag(R.id.c6y);
            // The stored index is checked against the current data, because the list may have
            // changed since the row was bound.
            if (getDatas() != null && getDatas().size() > index && index >= 0) {
                Playlist playlist = (Playlist) getDatas().get(index);
                // Plays only when some songs can be played or PlaylistHelper judges the list
                // playable, with this adapter as the action listener.
                if (playlist != null && (playlist.getPlayableCount() > 0 || PlaylistHelper.isPlayable(playlist))) {
                    PlaylistHelper.playPlaylist(mContext, playlist, PlaylistAdapter2.this,
                            mFragment.getPageKey(), mFragment.getSourcePath());
                }
            }
        }

        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().onViewClick(v);
            } catch (Throwable e) {
            }
            handleClick(v);
        }
    };

    @Override
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Maps the clicked grid position to an item of the open dialog's menu adapter, so it relies on
     * menuAdapter being set.
     */
    public void onPopupItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
        MenuItem item = menuAdapter.getMenuItem(position);
        if (item != null && item.isEnabled()) {
            // The selection is cleared before the item is handed on, and dispatchMenuItem still
            // reports the stored selectedPosition.
            clearSelection();
            dispatchMenuItem(item, view);
        }
    }

    private void dispatchMenuItem(MenuItem item, View view) {
        if (operationListener != null) {
            // The position passed on is the selected row, not the position of the clicked menu
            // entry.
            operationListener.onItemMenuSelected(item, selectedPosition, view);
        }
    }

    /**
     * The menu is rebuilt for the new row before the dialog is shown, so showMoreDialog displays
     * items for this row.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        refreshMenu();

        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
        if (getDatas() != null && getDatas().size() > position && position >= 0) {
            Playlist p = (Playlist) getDatas().get(position);
            if (p != null) {
                // Statistics are recorded only when the position is inside the data and the row is
                // not null.
                PlaylistStatistics.getInstance().traceMoreClick(p.getListType(), p.getName(), 20);
            }
        }

        showMoreDialog();
    }

    private void showMoreDialog() {
        // A new adapter is made for each dialog; its item clicks go to dispatchMenuItem, just like
        // the grid clicks.
        menuAdapter = new ListMoreDialog.MenuAdapter(new ListMoreDialog.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(MenuItem item, View view) {
                dispatchMenuItem(item, view);
            }
        });

        if (menuAdapter != null) {
            menuAdapter.setMenu(menu);
        }

        ListMoreDialog dialog = new ListMoreDialog(mContext, menuAdapter);
        // getPlaylist clamps the position, so the title comes from the nearest row if the
        // selection is out of range.
        Playlist playlist = getPlaylist(selectedPosition);
        dialog.setTitleText(playlist.getName());
        String downStr;
        // The word appended to the subtitle depends on offline mode: one string when the setting
        // is on, the download tip otherwise.
        if (SettingsManager.getInstance().isOfflineMode()) {
            downStr = KGCommonApplication.getContext().getString(com.zaltatro.common.R.string.downcache_offnet_listen);
        } else {
            downStr = KGCommonApplication.getContext().getString(com.zaltatro.common.R.string.download_tips);
        }

        // With 10 of 10 songs downloaded the subtitle is "10首，全部" plus that word; with 4 of 10 it
        // is the song count string, then "，4首" and the word; with 0 downloaded, or more downloaded
        // than songs, it is only the song count.
        if (playlist.getDownloadedCount() == playlist.getSongCount() && playlist.getDownloadedCount() != 0) {
            dialog.setSubtitleText(playlist.getDownloadedCount() + "首，全部" + downStr);
        } else if (playlist.getDownloadedCount() > 0 && playlist.getDownloadedCount() <= playlist.getSongCount()) {
            dialog.setSubtitleText(mContext.getResources()
                    .getString(com.zaltatro.common.R.string.numofsongs, playlist.getSongCount()) + "，"
                    + playlist.getDownloadedCount() + "首" + downStr);
        } else {
            dialog.setSubtitleText(mContext.getResources()
                    .getString(com.zaltatro.common.R.string.numofsongs, playlist.getSongCount()));
        }

        dialog.show();
        // The listener is attached after show(); dismissing the dialog drops menuAdapter, which
        // ends onPopupItemSelected's access to it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                menuAdapter = null;
            }
        });
    }

    public void clearSelection() {
        // The collapse animation runs only while a selection is active and a row is selected;
        // without a fragment there is no recycler view to animate.
        if (selectionActive && selectedPosition >= 0 && mFragment != null) {
            ListSelectionUtils.animateSelection(-1, selectedPosition,
                    mFragment.getRecyclerViewDelegate().getRecyclerView());
        }
        selectionActive = false;
        // Redraws only the selected row, passing false as the payload.
        notifyItemChanged(selectedPosition, false);
    }

    public void setAdapterListener(PlaylistAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        try {
            DataCollector.getInstance().onItemClick(adapterView, view, i, l);
        } catch (Throwable e) {
        }
        // Statistics failures are swallowed so that the menu entry is still handled.
        onPopupItemSelected(adapterView, view, i, l);
    }

    private float cornerRadius = 0;

    private boolean selfBuiltCloudOpen;
    private boolean favoriteGroupOpen;
    private View.OnClickListener itemClickListener;

    /**
     * Set by updateTopPlaylists; a field is set only when a matching row is found.
     */
    private Playlist firstUserPlaylist = null;
    private Playlist firstCollectPlaylist = null;

    public void setCloudGroupStatus(int giveUpType) {
        // Bit 2 opens the made-lists group and bit 1 opens the collected group; for example 3
        // opens both and 2 opens only the made lists.
        selfBuiltCloudOpen = (giveUpType & 2) > 0;
        if (KGLog.DEBUG) {
            KGLog.logDebug("PlayListAdapter", "setCloudGroupArrowStatus mSelfBuiltCloudIsOpen: " + selfBuiltCloudOpen);
        }
        favoriteGroupOpen = (giveUpType & 1) > 0;
    }

    /**
     * The same giveUpType value sets the group flags and picks the filter, and it must be set
     * before setData so the rows bind with the new flags.
     */
    public void setPlaylists(ArrayList<Playlist> list, int giveUpType) {
        setCloudGroupStatus(giveUpType);
        setData(filterPlaylists(list, giveUpType));
    }

    @Override
    public void setData(List<Playlist> list) {
        // The top lists are searched again after every data change.
        super.setData(list);
        updateTopPlaylists();
    }

    /**
     * 找出第一个自建歌单（不含我喜欢、默认收藏）和第一个收藏歌单
     */
    protected void updateTopPlaylists() {
        long startTime = SystemClock.elapsedRealtime();
        if (mDatas == null || mDatas.isEmpty()) {
            firstUserPlaylist = null;
            firstCollectPlaylist = null;
            return;
        }
        // Assumes the layout: made-list header, its lists, collected header, then collected lists;
        // favoritePos starts at the first collected list behind a header whose group is empty.
        int selfPos = 0;
        int favoritePos = 2;
        // 首先确定开头是否含有自建歌单分组
        if (mDatas.get(selfPos).getListId() == -1) {
            if (!isFirstGroupEmpty()) {
                // The header's song count serves as its number of child rows: with 3 made lists,
                // rows 1 to 3 are lists, row 4 is the -2 header and row 5 (3 + 2) is the first
                // collected list.
                favoritePos = mDatas.get(selfPos).getSongCount() + 2;
            }
            selfPos++;
        } else {
            // Without a leading header, both searches start at row 0.
            favoritePos = 0;
        }

        // Finds the first type-0 list other than "我喜欢" or "默认收藏", and stops early at the first
        // type-1 list, where collected lists begin.
        for (; selfPos < getCount(); selfPos++) {
            Playlist playlist = mDatas.get(selfPos);
            if (playlist.getListType() == 0) {
                if (!("我喜欢".equals(playlist.getName()) || "默认收藏".equals(playlist.getName()))) {
                    firstUserPlaylist = playlist;
                    break;
                }
            } else if (playlist.getListType() == 1) {
                break;
            }
        }

        // Finds the first type-1 list at or after favoritePos.
        for (; favoritePos < getCount(); favoritePos++) {
            Playlist playlist = mDatas.get(favoritePos);
            if (playlist.getListType() == 1) {
                firstCollectPlaylist = playlist;
                break;
            }
        }

        if (KGLog.isVerbose() && KGLog.DEBUG) {
            KGLog.logInfo("MyCloudPlayListAdapter",
                    "checkTopPlaylist pay time:" + (SystemClock.elapsedRealtime() - startTime));
        }
    }

    private boolean isFirstGroupEmpty() {
        // True when row 0 is the made-list header and it is either the only row or is followed
        // directly by the collected header.
        return mDatas != null && !mDatas.isEmpty() && mDatas.get(0).getListId() == -1
                && (mDatas.size() <= 1 || mDatas.get(1).getListId() == -2);
    }

    /**
     * Returns a new list and never changes the input; a null input gives an empty list.
     */
    protected ArrayList<Playlist> filterPlaylists(ArrayList<Playlist> list, int giveUpType) {
        ArrayList<Playlist> playlists = new ArrayList<Playlist>();
        if (list == null)
            return playlists;

        final int count = list.size();
        for (int i = 0; i < count; i++) {
            Playlist playlistItem = list.get(i);
            // Null entries and header rows, whose ids are negative, are dropped whatever the
            // filter.
            if (playlistItem != null && playlistItem.getListId() >= 0) {
                switch (giveUpType) {
                    case filterAll:
                        playlists.add(playlistItem);
                        break;
                    case filterSpecial:
                        final int type = playlistItem.getListType();
                        break;
                    // Keeps lists of type 0 or 1, leaving out the list named "我喜欢".
                    case filterUser:
                        if (!playlistItem.getName().equals("我喜欢")) {
                            if (playlistItem.getListType() == 1 || playlistItem.getListType() == 0) {
                                playlists.add(playlistItem);
                            }
                        }
                        break;
                }
            }
        }
        return playlists;
    }

    public void renamePlaylist(long id, String name) {
        if (mDatas != null) {
            for (Playlist playlist : mDatas) {
                // Compares the id's decimal text with each list's global id, and renames every
                // match; rows are not redrawn here.
                if (playlist != null && String.valueOf(id).equals(playlist.getGlobalId())) {
                    playlist.setName(name);
                }
            }
        }
    }

    public boolean hasFavoritePlaylist() {
        // A -2 row means the collected-lists header is present.
        for (Playlist playlist : mDatas) {
            if (playlist.getListId() == -2)
                return true;
        }
        return false;
    }

    public boolean isCloudGroupOpen() {
        return selfBuiltCloudOpen;
    }

    public boolean isFavoriteGroupOpen() {
        return favoriteGroupOpen;
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    protected void openFavoriteRecommend() {
        // Opens the personal FM page from this fragment with fixed title texts and false as its
        // flag.
        PersonalFmLauncher.open(mFragment, "收藏",false, "猜你喜欢 为你推荐");
    }

    public int countDailyPlaylists() {
        if (mDatas == null) {
            return 0;
        }
        int count = 0;
        for (Playlist playlist : mDatas) {
            // Counts every type-1 list plus type-0 lists whose name contains "每日儿歌推荐"; all other
            // rows are skipped.
            if (playlist.getListType() != 1
                    && (playlist.getListType() != 0 || !playlist.getName().contains("每日儿歌推荐"))) {
                continue;
            }
            count++;
        }
        return count;
    }

    @Override
    public void refreshList() {
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one playlist row; every view is rebound on each refresh, because holders
     * are reused for other rows.
     */
    private class PlaylistViewHolder extends KGRecyclerView.ViewHolder {

        ImageView playIcon; // 下载状态图标
        ImageView coverImage;
        ImageView coverSide;
        ImageView coverLoading;
        View coverShade;
        TextView titleView; // 歌单名称
        TextView ownerView; // 创建者
        TextView countView; // 歌曲数目
        ImageView moreButton; // 更多
        GridView subGrid;
        CheckBox checkBox; // 复选
        ImageView badge;
        ImageView privateIcon; // 私有
        PostTextView postState; // 动态状态
        View hiddenView;
        View dividerView;
        View headerView;
        KGCommonButton likeButton;
        ImageView hotIcon;
        ImageView redDot;
        PlaylistTagView tagView;

        @Override
        public void refresh(Object data, int position) {
            bindPlaylist((Playlist)data, position);
        }

        public PlaylistViewHolder(View view) {
            super(view);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            playIcon = (ImageView) view.findViewById(R.id.cu0);
            coverImage = (ImageView) view.findViewById(R.id.cub);
            coverSide = (ImageView) view.findViewById(R.id.i1g);
            coverLoading = (ImageView) view.findViewById(R.id.i1f);
            coverShade = view.findViewById(R.id.h6j);
            titleView = (TextView) view.findViewById(R.id.cu5);
            ownerView = (TextView) view.findViewById(com.zaltatro.common.R.id.playlist_by_name);
            countView = (TextView) view.findViewById(R.id.cua);
            moreButton = (ImageView) view.findViewById(R.id.na);
            moreButton.setOnClickListener(moreClickListener);
            subGrid = (GridView) view.findViewById(R.id.c3d);
            badge = (ImageView) view.findViewById(R.id.cud);
            privateIcon = (ImageView) view.findViewById(com.zaltatro.common.R.id.iv_private);
            privateIcon.setVisibility(View.GONE);
            postState = (PostTextView) view.findViewById(com.zaltatro.common.R.id.tv_poststate);
            badge.setVisibility(View.GONE);
            hiddenView = view.findViewById(R.id.a52);
            dividerView = view.findViewById(R.id.b84);
            headerView = view.findViewById(R.id.hra);
            likeButton = (KGCommonButton) view.findViewById(R.id.hrb);
            hotIcon = (ImageView) view.findViewById(R.id.cue);
            redDot = (ImageView) view.findViewById(com.zaltatro.common.R.id.iv_reddot);
            tagView = (PlaylistTagView) view.findViewById(R.id.hbp);
            // The tag view is reset once, when the holder is created.
            tagView.reset();

            if (menu.size() == 1) {
                subGrid.setNumColumns(1);
            }
            // 为grid控件注册监听器
            subGrid.setOnItemClickListener(PlaylistAdapter2.this);
            // Sizes the grid to the menu as it is when the holder is made; bindPlaylist sets the
            // size again because the menu changes with each selection.
            subGrid.setNumColumns(menu.size());

            checkBox = (CheckBox) view.findViewById(R.id.py);
        }

        public void bindPlaylist(Playlist playlist, int position) {

            subGrid.setNumColumns(menu.size());
            subGrid.setBackgroundResource(SkinManager.getInstance().getMenuBackgroundResId());
            // A reused holder may still be spinning from another row's download state, so the old
            // animation is stopped first.
            playIcon.clearAnimation();

            // The checkbox shows only in edit mode; its checked state comes from EnvManager by
            // position, and the position is stored as its tag.
            checkBox.setVisibility(isEditing() ? View.VISIBLE : View.GONE);
            checkBox.setChecked(EnvManager.isEditItemSelected(position));
            checkBox.setTag(position);
            // Without downloaded songs the icon is hidden; it is shown again below only for
            // download states 2 and 3.
            if (playlist.getDownloadedCount() <= 0)
                playIcon.setVisibility(View.GONE);

            hiddenView.setVisibility(View.GONE);
            PlaylistHelper.bindActionButton(playlist, moreButton, moreClickListener, actionClickListener);

            redDot.setVisibility(View.GONE);

            PlaylistHelper.bindPrivateIcon(playlist, privateIcon);
            PlaylistHelper.bindPostState(mContext, postState, playlist);

            // The icon is changed only for lists flagged 1 for download: state 2 shows a spinning
            // icon with linear timing, state 3 a fixed icon.
            if (playlist.getDownloadFlag() == 1) {
                if (playlist.getDownloadState() == 1) {
                    if (displayMode == 1 && playlist.getDownloadedCount() <= 0) {
                        playIcon.setVisibility(View.GONE);
                    }
                } else if (playlist.getDownloadState() == 2) {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setBackgroundResource(R.drawable.axm);
                    Animation rotate = AnimationUtils.loadAnimation(mContext,
                            com.zaltatro.common.R.anim.downloading_music_rotate);
                    rotate.setInterpolator(new LinearInterpolator());
                    playIcon.startAnimation(rotate);
                } else if (playlist.getDownloadState() == 3) {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.setBackgroundResource(R.drawable.axn);
                }
            }

            PlaylistHelper.bindTitle(playlist, titleView);
            countView.setText(playlist.getSongCount() + "首");
            PlaylistHelper.bindOwner(playlist, ownerView);
            // The owner text is bound by PlaylistHelper and then always hidden in this row.
            ownerView.setVisibility(View.GONE);

            // The list whose name equals string b0d stretches its cover to fit; all others are
            // cropped to the centre.
            coverImage.setScaleType(
                    mContext.getString(R.string.b0d).equals(playlist.getName()) ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);

            moreButton.setTag(R.id.c6y, position);

            String playlistIcon = playlist.getIconUrl(76);

            // Fallback cover: e_b for the b0d list, e_d for a list with songs, e_e for an empty
            // list.
            int defaultResId = 0;
            if (mContext.getString(R.string.b0d).equals(playlist.getName())) {
                defaultResId = R.drawable.e_b;
            } else if (playlist.getSongCount() > 0) {
                defaultResId = R.drawable.e_d;
            } else {
                defaultResId = R.drawable.e_e;
            }

            boolean isShowOEMImg = DisplayUtils.isOemVersion() && EnvironmentHelper.isOemMode();

            if (KGLog.DEBUG) {
                KGLog.log("playlistIcon:" + playlistIcon);
            }

            // Lists of source type 1 load their 76 px icon URL with Glide, but keep the fallback
            // cover when the list is empty, has no URL, or is the b0d list.
            if (playlist.getSourceType() == 1) {
                if (playlist.getSongCount() <= 0 || TextUtils.isEmpty(playlistIcon) || mContext.getString(R.string.b0d).equals(
                        playlist.getName())) {
                    coverImage.setImageResource(defaultResId);
                } else {
                    if (isShowOEMImg) {
                        // In OEM mode the placeholder shown while loading is e_g instead of the
                        // fallback cover.
                        Glide.with(mFragment.getActivity()).load(playlistIcon).placeholder(R.drawable.e_g).error(defaultResId)
                                .dontAnimate().into(coverImage);
                    } else {
                        Glide.with(mFragment.getActivity()).load(playlistIcon).placeholder(defaultResId).error(defaultResId)
                                .dontAnimate().into(coverImage);
                    }
                }
            } else {
                // Other lists let PlaylistHelper load the cover into all three cover views.
                PlaylistHelper.loadCover(mFragment.getActivity(), playlist, coverImage);
                PlaylistHelper.loadCover(mFragment.getActivity(), playlist, coverSide);
                PlaylistHelper.loadCover(mFragment.getActivity(), playlist, coverLoading);
            }

            // Paints a top-to-bottom gradient from transparent to black_40 over the cover, with
            // only the last two corners rounded (20 dp and 5 dp).
            BackgroundDrawableBuilder.create().setCornerRadii(0, 0, DisplayUtils.dip2px(20.0F), DisplayUtils.dip2px(5.0F))
                    .setGradient(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0, mContext.getResources().getColor(com.zaltatro.common.R.color.black_40)}).applyTo(coverShade);

            // The menu grid shows only on the active selected row; while a row is animating its
            // visibility is left alone so the animation is not cut short.
            if (selectedPosition == position && selectionActive) {
                if (!ListSelectionUtils.isAnimating(position)) {
                    subGrid.setVisibility(View.VISIBLE);
                }
            } else {
                if (!ListSelectionUtils.isAnimating(position)) {
                    subGrid.setVisibility(View.GONE);
                }
            }

            // The like button and its parent appear only on a type-0 list named "我喜欢" that has
            // songs; any other row hides both.
            if (playlist.getName().equals("我喜欢") && playlist.getSongCount() > 0 && playlist.getListType() == 0) {
                likeButton.setVisibility(View.VISIBLE);
                likeButton.setTag(playlist);
                likeButton.setOnClickListener(likeClickListener);
                ((View) likeButton.getParent()).setVisibility(View.VISIBLE);
                ((View) likeButton.getParent()).setOnClickListener(likeClickListener);
            } else {
                ((View) likeButton.getParent()).setVisibility(View.GONE);
                likeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds a group header row; it is used only for rows with list id -1 or -2.
     */
    private class GroupViewHolder extends KGRecyclerView.ViewHolder {
        KGSpanTextView titleView;
        SkinBasicTransIconBtn arrowButton;
        View groupHeader;
        View moreView;
        KGTransTextView manageText;
        View divider;
        View expandedBlock;
        View countHint;


        @Override
        public void refresh(Object data, int position) {
            bindGroup((Playlist) data, position);
        }

        public GroupViewHolder(View view) {
            super(view);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            titleView = (KGSpanTextView) view.findViewById(R.id.cty);
            arrowButton = (SkinBasicTransIconBtn) view.findViewById(R.id.ctw);
            groupHeader = view.findViewById(R.id.awt);
            moreView = view.findViewById(R.id.i1d);
            manageText = (KGTransTextView) view.findViewById(R.id.i1c);
            divider = view.findViewById(R.id.e90);
            expandedBlock = view.findViewById(R.id.i1e);
            countHint = view.findViewById(R.id.i1b);
        }

        public void bindGroup(Playlist playlist, int position) {

            // When logged out, the made-lists header view is hidden.
            if (playlist.getListId() == -1 && !EnvironmentHelper.isLogin()) {
                groupHeader.setVisibility(View.GONE);
            } else {
                groupHeader.setVisibility(View.VISIBLE);
            }

            // The list id is stored as the tag on the title, arrow and more views, so the single
            // itemClickListener can tell which group was clicked.
            arrowButton.setTag(playlist.getListId());
            titleView.setTag(playlist.getListId());
            titleView.setOnClickListener(itemClickListener);
            arrowButton.setOnClickListener(itemClickListener);
            moreView.setTag(playlist.getListId());
            moreView.setOnClickListener(itemClickListener);
            manageText.setOnClickListener(itemClickListener);

            if (playlist.getListId() == -1) {
                countHint.setVisibility(View.GONE);
                titleView.setSpanText("自建歌单/", String.valueOf(playlist.getSongCount()));
                // The more view shows from 3 made lists when logged in and from 2 when logged out;
                // for example 2 lists show it only when logged out.
                int showMoreCount = EnvironmentHelper.isLogin() ? 3 : 2;
                moreView.setVisibility(playlist.getSongCount() < showMoreCount ? View.GONE: View.VISIBLE);
                // The down arrow with the "收起" description marks an open group; the up arrow with
                // "展开" marks a closed one.
                if (selfBuiltCloudOpen) {
                    expandedBlock.setVisibility(View.VISIBLE);
                    arrowButton.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
                    arrowButton.setContentDescription("收起");
                } else {
                    expandedBlock.setVisibility(View.GONE);
                    arrowButton.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
                    arrowButton.setContentDescription("展开");
                }
                // The manage text and divider follow ImportPlaylistUtils.isEnabled.
                manageText.setVisibility(ImportPlaylistUtils.isEnabled() ? View.VISIBLE : View.GONE);
                divider.setVisibility(ImportPlaylistUtils.isEnabled() ? View.VISIBLE : View.GONE);
            } else if (playlist.getListId() == -2) {
                titleView.setSpanText("收藏歌单/", String.valueOf(playlist.getSongCount()));
                // The collected group shows its more view as soon as it has one list.
                moreView.setVisibility(playlist.getSongCount() < 1 ? View.GONE : View.VISIBLE);
                if (favoriteGroupOpen) {
                    expandedBlock.setVisibility(View.VISIBLE);
                    arrowButton.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_down);
                    arrowButton.setContentDescription("收起");
                } else {
                    expandedBlock.setVisibility(View.GONE);
                    arrowButton.setImageResource(com.zaltatro.common.R.drawable.kg_downloadm_group_arrow_up);
                    arrowButton.setContentDescription("展开");
                }
                // This hint depends on the made-lists group being open, not the collected group.
                countHint.setVisibility(selfBuiltCloudOpen && playlist.getSongCount() > 0 ? View.VISIBLE : View.GONE);
                manageText.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
    }

    // What the my-playlists page asks of its list.

    /** Told of the list's changes; the page's own listener. */
    public interface Listener {
    }

    /**
     * Stored by setListener; Listener declares no methods.
     */
    private Listener pageListener;
    /**
     * Last visibility reported to setFragmentVisible.
     */
    private boolean fragmentVisible;

    public void setListener(Listener listener) {
        this.pageListener = listener;
    }

    private boolean isEditing() {
        return editMode;
    }

    /** The playlists shown, without the group header rows (ids -1 and -2). */
    public int getPlaylistCount() {
        // Null rows are not counted either.
        int count = 0;
        for (Playlist playlist : mDatas) {
            if (playlist != null && playlist.getListId() >= 0) {
                count++;
            }
        }
        return count;
    }

    public void clearPlaylists() {
        clearData();
    }

    /** The row's menu opens (the menu of that list). */
    public void showItemMenu(int position) {
        selectItem(position);
    }

    /** Rows are drawn again when the page shows once more. */
    public void setFragmentVisible(boolean visible) {
        // Redraws only on a change from hidden to visible: calls with false then true redraw once,
        // and a second true does nothing.
        boolean shown = visible && !fragmentVisible;
        fragmentVisible = visible;
        if (shown) {
            notifyDataSetChanged();
        }
    }

    /** A list's download state changed (from any thread); its row is drawn again. */
    public void updatePlaylistState(int playlistId, int state) {
        // Matches by getId and redraws every row, posted to the UI thread once for each matching
        // list.
        for (final Playlist playlist : mDatas) {
            if (playlist != null && playlist.getId() == playlistId) {
                playlist.setDownloadState(state);
                mFragment.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /** Both groups (made and collected lists) are closed. */
    public boolean isCollapsed() {
        // True only when both open flags from setCloudGroupStatus are off.
        return !selfBuiltCloudOpen && !favoriteGroupOpen;
    }

    /** With the groups closed, no row's menu stays open. */
    public void applyCollapsed() {
        // Drops the active selection, so on redraw bindPlaylist hides every row's menu grid.
        selectionActive = false;
        notifyDataSetChanged();
    }

    public void applyExpanded() {
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public ArrayList<Playlist> getDatas() {
        // When the data is an ArrayList it is returned itself, so changes to it change the
        // adapter; otherwise a copy is returned.
        return mDatas instanceof ArrayList ? (ArrayList<Playlist>) mDatas : new ArrayList<>(mDatas);
    }
}
