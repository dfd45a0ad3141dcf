package com.zaltatro.android.netmusic.bills.special.superior.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.delegate.ListDelegate;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mymusic.playlist.BaseSongAdapter;
import com.zaltatro.android.netmusic.bills.special.superior.presenter.SpecialDataSource;
import com.zaltatro.common.userCenter.GuestSpecialListEntity;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;

import java.util.List;

/**
 * The base of a playlist (special) detail page: it reads the list's identity from the page's
 * arguments (specialid, global_collection_id, list_id, playlist_name, list_user_id, source_type,
 * ...), takes the loaded Playlist over them, and keeps the page's state (last tapped row, the
 * user's favourite copy of the list, the download trace) for the header, the song list and the
 * data presenter. The page itself gives its song list, adapter and edit mode.
 */
public abstract class BaseSpecialDetailFragment extends DelegateFragment {
    /** Shares the playlist from a button. */
    public interface ShareDelegate {
        void share(android.view.View anchor);
    }

    /** Where the page was opened from: a radio, or a recommendation (discovery's lists). */
    public static class SpecialSource {
        private final boolean fromRadio;
        private final boolean fromRecommend;

        SpecialSource(Bundle args) {
            fromRadio = args.getBoolean("from_radio");
            fromRecommend = args.getBoolean("from_discovery");
        }

        public boolean isFromRadio() {
            return fromRadio;
        }

        public boolean isFromRecommend() {
            return fromRecommend;
        }
    }

    public SpecialSource specialSource;
    /** Mode 0 loads a playlist by its ids, 1 a guessed list, 2 a shared list. */
    protected int mode;
    protected SpecialDataSource dataPresenter;
    protected GuestSpecialListEntity ownerInfo;
    protected Playlist loadedPlaylist;
    protected int specialId;
    protected int listId;
    protected int sourceType;
    protected int listType;
    protected long ownerUserId;
    protected String collectionId;
    protected String originalGlobalId;
    protected String playlistName;
    protected String creatorName;
    protected String coverUrl;
    protected String avatarUrl;
    protected String listSource;
    protected String customIdentifier;
    protected boolean customIdentifierLoaded;
    protected boolean useIdentifierSource;
    protected boolean needLocateIssue;
    protected int funnelSourceId;
    protected int contentOption;
    protected int playOption;
    protected int sourceOption;
    public String shareFrom;
    /** The song count the playlist had when it first loaded, -1 before. */
    public int originalSongCount = -1;
    /** Whether the page told the others (PlaylistLoadedEvent) that its playlist loaded. */
    public boolean playlistEventPosted;
    protected String sourceTag;
    private boolean autoPlay;
    private boolean listVisible;

    private int lastClickPosition = -1;
    private boolean itemClicked;
    private boolean loading;
    private int lastErrorCode;
    private int favListId;
    private int playListSize;
    private DownloadTraceModel downloadTraceModel;
    private Object headerDelegate;

    /** Reads the list's identity from the arguments; call from onCreate. */
    protected void initBaseState() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        mode = args.getInt("special_mode", 0);
        specialSource = new SpecialSource(args);
        specialId = args.getInt("specialid");
        listId = args.getInt("list_id");
        sourceType = args.getInt("source_type");
        listType = args.getInt("list_type");
        ownerUserId = args.getLong("list_user_id");
        collectionId = args.getString("global_collection_id");
        originalGlobalId = collectionId;
        playlistName = !TextUtils.isEmpty(args.getString("playlist_name")) ? args.getString("playlist_name") : args.getString("title_key");
        creatorName = args.getString("list_user_name");
        coverUrl = !TextUtils.isEmpty(args.getString("extra_image_url")) ? args.getString("extra_image_url") : args.getString("imageurl");
        avatarUrl = args.getString("userimageurl");
        listSource = args.getString("module_source");
        useIdentifierSource = args.getBoolean("key_use_identifier_source");
        needLocateIssue = args.getBoolean("key_locate_issue");
        funnelSourceId = args.getInt("key_funnel_source");
        shareFrom = args.getString("from_source");
        sourceTag = args.getString("key_identifier");
        autoPlay = args.getBoolean("isauto_play");
        Object owner = args.getSerializable("guest_special_list_entity");
        if (owner instanceof GuestSpecialListEntity) {
            ownerInfo = (GuestSpecialListEntity) owner;
        }
    }

    protected void initArguments() {
        if (playlistName == null) {
            initBaseState();
        }
    }

    /** Starts the first load once the page shows; the page loads through its data presenter. */
    protected void onFirstStartLoad() {
        if (dataPresenter != null) {
            dataPresenter.loadData();
        }
    }

    /** Called when a non-empty batch of songs reached the list. */
    protected void onSongListLoaded() {
        itemClicked = false;
    }

    public abstract List<KGMusicForUI> getSongList();

    /** Loads the page's playlist and songs through its data presenter. */
    public abstract void loadData();

    public abstract void registerReceivers();

    /** Scrolls the page so that the section of the list at that position shows. */
    public abstract void scrollToSection(int position);

    public void loadContent() {
        loadData();
    }

    /** Before a reload: no error, no load running, the loaded event may be posted again. */
    public void resetLoadState() {
        lastErrorCode = 0;
        loading = false;
        playlistEventPosted = false;
    }

    public List<KGMusicForUI> getMusicList() {
        return getSongList();
    }

    public abstract BaseSongAdapter getSongAdapter();

    public abstract EditModeDelegate getEditModeDelegate();

    /** The page's song list, whose rows the click handler reads. */
    public abstract ListDelegate getListDelegate();

    public BaseSongAdapter getAdapter() {
        return getSongAdapter();
    }

    public int getSongCount() {
        return getSongList() == null ? 0 : getSongList().size();
    }

    public int getDataSize() {
        return getSongCount();
    }

    public boolean isSuperiorMode() {
        return sourceType == 3 && mode == 0;
    }

    /** The network comes first while it is there; else the cached list shows first. */
    public boolean isNetFirst() {
        return NetworkUtils.isNetworkAvailable(getApplicationContext());
    }

    public boolean isDataReady() {
        return loadedPlaylist != null;
    }

    /** The loaded playlist takes over the ids and names that the arguments gave. */
    public void setPlaylist(Playlist playlist) {
        this.loadedPlaylist = playlist;
        if (playlist == null) {
            return;
        }
        if (playlist.getListId() > 0) {
            listId = playlist.getListId();
        }
        if (playlist.getSpecialId() > 0) {
            specialId = (int) playlist.getSpecialId();
        }
        if (!TextUtils.isEmpty(playlist.getGlobalId())) {
            collectionId = playlist.getGlobalId();
        }
        if (!TextUtils.isEmpty(playlist.getName())) {
            playlistName = playlist.getName();
        }
        if (!TextUtils.isEmpty(playlist.getCreatorName())) {
            creatorName = playlist.getCreatorName();
        }
        if (playlist.getCreatorId() > 0) {
            ownerUserId = playlist.getCreatorId();
        }
        if (!TextUtils.isEmpty(playlist.getCoverUrl())) {
            coverUrl = playlist.getCoverUrl();
        }
        if (originalSongCount < 0) {
            originalSongCount = playlist.getSongCount();
        }
    }

    public Playlist getPlaylist() {
        return loadedPlaylist;
    }

    /** The page's header (SpecialHeadView), when it has one. */
    @SuppressWarnings("unchecked")
    public <T> T getHeaderDelegate() {
        return (T) headerDelegate;
    }

    protected void setHeaderDelegate(Object headerDelegate) {
        this.headerDelegate = headerDelegate;
    }

    public int getSpecialId() {
        return specialId;
    }

    public int getSpecialListId() {
        return listId > 0 ? listId : specialId;
    }

    public int getListId() {
        return listId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getGlobalCollectionId() {
        return collectionId;
    }

    public void setGlobalCollectionId(String globalId) {
        this.collectionId = globalId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getGlobalSpecialId() {
        return !TextUtils.isEmpty(collectionId) ? collectionId : String.valueOf(specialId);
    }

    public long getOwnerUserId() {
        return ownerUserId;
    }

    public long getSpecialUserId() {
        return ownerUserId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public String getListName() {
        return playlistName;
    }

    public long getUserId() {
        return ownerUserId;
    }

    public String getIntro() {
        return loadedPlaylist == null ? null : loadedPlaylist.getIntro();
    }

    public String getListSource() {
        return listSource;
    }

    public String getTraceSource() {
        return getSourcePath();
    }

    /** Discovery's cards hear when the playlist they opened has loaded. */
    public boolean isPlaylistEventEnabled() {
        return getArguments() != null && getArguments().getBoolean("from_discovery");
    }

    /** Opened to show the list in play: playing it again is skipped when it already plays. */
    public boolean isFromPlayingQueue() {
        return getArguments() != null && getArguments().getBoolean("is_check_queue_diff");
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setListVisible(boolean listVisible) {
        this.listVisible = listVisible;
    }

    public boolean isListVisible() {
        return listVisible;
    }

    public String getSpecialName() {
        return playlistName;
    }

    public String getTitleName() {
        return playlistName;
    }

    public String getCreatorName() {
        if (TextUtils.isEmpty(creatorName) && ownerInfo != null) {
            return ownerInfo.getNickName();
        }
        return creatorName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSubtitle() {
        return getArguments() == null ? null : getArguments().getString("key_sub_title");
    }

    public String getShareDesc() {
        return loadedPlaylist == null ? "" : loadedPlaylist.getIntro();
    }

    public String getShareSource() {
        return shareFrom;
    }

    public String getPagePath() {
        return getSourcePath();
    }

    public String getCloudIdentifySourceName() {
        return TextUtils.isEmpty(playlistName) ? getSourcePath() : getSourcePath() + "/" + playlistName;
    }

    /** The page's extra arguments ride along with the song list request. */
    public Bundle getListParams() {
        return getExtraParams();
    }

    public long getExtraSource() {
        return getArguments() == null ? 0L : getArguments().getLong("key_extra_source");
    }

    public int getThisPage() {
        return 2;
    }

    public void setLastClickPosition(int position) {
        this.lastClickPosition = position;
    }

    public int getLastClickPosition() {
        return lastClickPosition;
    }

    public void setItemClicked(boolean clicked) {
        this.itemClicked = clicked;
    }

    public boolean isItemClicked() {
        return itemClicked;
    }

    /** The id of the user's own favourite copy of this list, 0 when there is none. */
    public void setFavListId(int favListId) {
        this.favListId = favListId;
    }

    public int getLocalFavListId() {
        return favListId;
    }

    public void setDownloadTraceModel(DownloadTraceModel model) {
        this.downloadTraceModel = model;
    }

    /** Stamps a download trace with this list's identity and the page it came from. */
    public void fillDownloadTrace(DownloadTraceModel traceModel) {
        traceModel.setSourcePath(getSourcePath());
        traceModel.setListId(String.valueOf(getSpecialListId()));
        traceModel.setSourceName(playlistName);
        this.downloadTraceModel = traceModel;
    }

    /** The locate button over the list in the list's mode (normal or editable); it has no view of its own. */
    public void enableLocationViewDeleagate(Object helper, Object listener, int offset, boolean showAtStart, int listMode) {
        enableLocationViewDeleagate(helper, listener, offset, showAtStart, null);
    }

    /** Stamps the trace with this list and sends it; returns the list's id, which names the trace's sender. */
    public int startDownloadTrace(DownloadTraceModel traceModel) {
        if (traceModel != null) {
            fillDownloadTrace(traceModel);
            traceModel.report();
        }
        return getSpecialListId();
    }

    public void showTips(String text) {
        showTip(text);
    }

    public void onLoadStart() {
        loading = true;
    }

    public void onLoadEnd() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Records a load failure of the data presenter (21..26: playlist or songs, cache or net). */
    public void reportError(int code) {
        lastErrorCode = code;
        KGLog.d("SpecialDetail", "load error " + code + " for " + getGlobalSpecialId());
    }

    public int getLastErrorCode() {
        return lastErrorCode;
    }

    public void onSongsResult(boolean hasResult, List<SongWrapper> songs) {
        if (!hasResult) {
            reportError(25);
        }
    }

    public void onPlayListSize(int size) {
        this.playListSize = size;
    }

    public void onPlayAllStarted(int position) {
        this.lastClickPosition = position;
        this.itemClicked = true;
    }

    /** The share button shares the playlist through the data presenter; none before there is one. */
    public ShareDelegate getShareDelegate() {
        if (dataPresenter == null) {
            return null;
        }
        return new ShareDelegate() {
            @Override
            public void share(android.view.View anchor) {
                dataPresenter.onShareClick(anchor);
            }
        };
    }

    public void showTip(String text) {
        if (getActivity() != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void turnToEditMode() {
        EditModeDelegate editModeDelegate = getEditModeDelegate();
        if (editModeDelegate != null) {
            editModeDelegate.enterEditMode(getSongAdapter(), null);
        }
    }

    public void onRetryClick(android.view.View view) {
        if (dataPresenter != null) {
            dataPresenter.loadData();
        }
    }
}
