/*
 * Binds a playlist's songs to recycler rows and drives the actions on those rows. Each row's cover
 * comes from urlCache, which loadCoverUrls fills for at most the first eight songs from the cache,
 * the album-image table or a network search, then refreshes the list once every looked-up song is
 * counted. Check states survive data reloads through two maps keyed by mix id or song key;
 * cacheCheckedStates fills them and binding copies them back. Add taps queue row positions in
 * pendingPlayPositions, which playHandler moves into the playback queue on message 1. showMenu
 * prepares the shared menu and the more dialog for one row and records that row in menuPosition.
 */
package com.zaltatro.android.mymusic.playlist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.common.comment.menu.CommentMenuHelper;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.adapter.SongMenuCallback;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.AlbumImageInfo;
import com.zaltatro.android.common.entity.KGFileForUI;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.common.exception.ServiceException;
import com.zaltatro.common.fees.FeeFlags;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.common.widget.roundedimageview.RoundedImageView;
import com.zaltatro.framework.avatar.protocol.search.AlbumImageSearchProtocol;
import com.zaltatro.framework.avatar.protocol.search.entity.AlbumImageSearchResult;
import com.zaltatro.framework.common.utils.ContextHelper;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.AlbumImageDao;
import com.zaltatro.framework.database.entity.SongKey;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.feesmgr.FeesManager;
import com.zaltatro.framework.musicfees.helper.MusicFeeHelper;
import com.zaltatro.framework.musicfees.helper.MusicFeeInflater;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlaylistSongAdapter2 extends com.zaltatro.android.common.adapter.SongRecyclerAdapter {

    public boolean refreshPending = false;
    private boolean showCover = true;
    private String fromTag = "", fromSource = "";
    /**
     * When false, binding marks every unchecked song unavailable, whatever its fee state; changed
     * through setAutoDownload.
     */
    private boolean autoDownload = true;
    /**
     * Remembered check states for songs without a positive mix id, keyed by song key; selectedById
     * holds those that have one. Binding copies a stored value back onto the song object.
     */
    private HashMap<String, Boolean> selectedByHash = new HashMap<String, Boolean>();
    private HashMap<Long, Boolean> selectedById = new HashMap<Long, Boolean>();
    /**
     * Songs currently marked as added, keyed by mix id and hash. changedSongs keeps the latest
     * local toggle per key, true for add and false for remove, so mergeAddedSongs can drop keys
     * removed locally.
     */
    private ConcurrentHashMap<SongKey, Boolean> addedSongs = new ConcurrentHashMap<SongKey, Boolean>();
    private ConcurrentHashMap<SongKey, Boolean> changedSongs = new ConcurrentHashMap<SongKey, Boolean>();

    @Override
    public Object getItem(int position) {
        return getSongAt(position);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
        return createSongHolder(parent, viewType);
    }

    /**
     * Stores each song's checked flag under its mix id when that is positive, otherwise under its
     * song key if non-empty. Songs with neither are skipped, a null or empty list changes nothing,
     * and a repeated key keeps the last value.
     */
    public void cacheCheckedStates(List<KGFileForUI> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            for (KGFileForUI songForUI : dataList) {
                boolean checked = songForUI.isChecked();
                if (songForUI.getMixId() > 0) {
                    selectedById.put(songForUI.getMixId(), checked);
                } else {
                    String key = songForUI.getSongKey();
                    if (!TextUtils.isEmpty(key)) selectedByHash.put(key, checked);
                }
            }
        }
    }

    public void setTitleSpans(HashMap<Long, List<SpannableString>> spans) {
        titleSpans = spans;
    }

    private com.zaltatro.android.common.widget.SongListPopup listPopup;

    public void setListPopup(com.zaltatro.android.common.widget.SongListPopup listPopup) {
        this.listPopup = listPopup;
    }

    /**
     * Adopts the given map as addedSongs and mutates it. When pendingStatus is set and local
     * additions exist, the local entries are copied in first. Every key whose last local change
     * was a removal is then taken out, so local toggles win. Example: incoming {A}, local {B},
     * changedSongs {A:false, B:true} gives {B}.
     */
    public void mergeAddedSongs(ConcurrentHashMap<SongKey, Boolean> added, boolean pendingStatus) {
        if (pendingStatus && !addedSongs.isEmpty()) {
            added.putAll(addedSongs);
            for (SongKey entry : changedSongs.keySet()) {
                if (entry != null && !changedSongs.get(entry).booleanValue()) {
                    added.remove(entry);
                }
            }
        }
        this.addedSongs = added;
    }

    /**
     * Songs with no KGMusic are ignored. An add puts the key in addedSongs and records true. A
     * remove deletes the key and records false, so a later merge also strips it from the incoming
     * set.
     */
    public void updateAddedSong(boolean isAdd, KGFileForUI songForUI) {
        if (songForUI != null && songForUI.getKgMusic() != null) {
            String hash = songForUI.getKgMusic().getHash();
            long aid = songForUI.getMixId();
            SongKey key = new SongKey(aid, hash);
            if (KGLog.DEBUG) {
                KGLog.debug("devLogRecent", "isAdd " + isAdd + ",hash: " + hash + ", name:"
                        + songForUI.getKgMusic().getSongName());
            }
            if (isAdd) {
                addedSongs.put(key, isAdd);
                changedSongs.put(key, true);
            } else {
                addedSongs.remove(key);
                changedSongs.put(key, false);
            }
        }
    }

    private HashMap<Long, List<SpannableString>> titleSpans;
    private int basicWidgetColor;

    /**
     * Re-reads the basic widget color from the current skin; the constructor reads it once the
     * same way.
     */
    public void refreshSkinColor() {
        basicWidgetColor = SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET);
    }
    /**
     * Holds one row's views, looked up once when the holder is created so binding does not search
     * the view tree each time.
     */
    public class SongViewHolder extends KGRecyclerView.ViewHolder {
        private RoundedImageView cover;
        private TextView title, artist;
        private CheckBox checkBox;
        private ImageView vipIcon;

        public SongViewHolder(View itemView) {
            super(itemView);
            // The row is inflated without a parent, so it carries no layout params of its own.
            // Full width and wrap-content height are set here.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cover = (RoundedImageView) itemView.findViewById(R.id.eyp);
            title = (TextView) itemView.findViewById(R.id.eyq);
            artist = (TextView) itemView.findViewById(R.id.eyr);
            checkBox = (CheckBox) itemView.findViewById(R.id.py);
            vipIcon = (ImageView) itemView.findViewById(R.id.erc);
        }
    }

    public SongViewHolder createSongHolder(ViewGroup parent, int viewType) {
        // Passing null as parent skips attaching, and SongViewHolder supplies the layout params
        // the inflater did not.
        View itemView = inflater.inflate(R.layout.eg, null);
        return new SongViewHolder(itemView);
    }

    private int lastBoundPosition = -1;
    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        long boundTime = System.currentTimeMillis();
        SongViewHolder viewHolder = (SongViewHolder) holder;
        // A null entry stops binding at once, so the recycled row keeps whatever it showed before.
        KGFileForUI fileForUI = mDatas.get(position);
        if(fileForUI == null) return;
        // Cover URLs are read only from urlCache, keyed by hash. A missing or empty URL shows the
        // default album image. Otherwise any {size} placeholder becomes 400, and Glide uses the
        // default image as both placeholder and error image.
        String url = urlCache.get(fileForUI.getKgMusic().getHash());
        if(url != null && !url.equals("")){
            url = url.replace("{size}", "400");
            Glide.with(context).load(url).placeholder(com.zaltatro.common.R.drawable.album_img_default).error(com.zaltatro.common.R.drawable.album_img_default).into(viewHolder.cover);
        }else{
            viewHolder.cover.setImageResource(com.zaltatro.common.R.drawable.album_img_default);
        }
        // The resolved URL, null when nothing is cached, is copied onto the KGMusic so later users
        // of that object see the same cover.
        fileForUI.getKgMusic().setAlbumImageUrl(url);
        viewHolder.title.setText(fileForUI.getDisplayTitle());
        viewHolder.artist.setText(fileForUI.getKgMusic().getSingerName());
        // In edit mode the checkbox shows EnvManager's selection for this position, not the song's
        // own checked flag.
        if (isEditMode()) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setChecked(EnvManager.isEditItemSelected(position));
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // A charged and limited song that is neither cloud music nor checked is marked
        // unavailable. This runs before the stored selection below is applied, so it reads the
        // flag from before that copy.
        if (MusicFeeUtils.isCharged(fileForUI.getKgMusic().getPrivilege())
                && !MusicCloudManager.getInstance().isCloudMusic(fileForUI.getKgMusic()) && MusicFeeUtils.isLimited(fileForUI.getKgMusic().getPrivilege()) && !fileForUI.isChecked()) {
            fileForUI.markUnavailable();
        }
        // isFee needs both charged and limited but, unlike the test above, ignores cloud and
        // checked state.
        boolean isFee = MusicFeeUtils.isCharged(fileForUI.getKgMusic().getPrivilege()) && MusicFeeUtils.isLimited(fileForUI.getKgMusic().getPrivilege());
        if (!autoDownload && !fileForUI.isChecked()) {
            fileForUI.markUnavailable();
        }
        fileForUI.setInCloud(MusicCloudManager.getInstance().isInCloud(fileForUI.getMixId(), fileForUI.getSongKey()));
        fileForUI.setFeeSong(isFee);// 是否是付费歌曲
        // A stored selection overrides the checked flag. It is looked up by mix id when the song
        // has a positive one and the id map is not empty; otherwise it is looked up by song key. A
        // song with a positive mix id but an empty id map therefore falls through to the key
        // lookup.
        if (fileForUI.getMixId() > 0 && selectedById.size() > 0) {
            Boolean selected = selectedById.get(fileForUI.getMixId());
            if (selected != null)
                fileForUI.setChecked(selected.booleanValue());
        } else {
            String key = fileForUI.getSongKey();
            if (!TextUtils.isEmpty(key) && !selectedByHash.isEmpty() && selectedByHash.containsKey(key)) {
                Boolean selected = selectedByHash.get(key);
                if (selected != null)
                    fileForUI.setChecked(selected.booleanValue());
            }
        }
        lastBoundPosition = position;
        // The playing song gets the common widget color on both title and artist. Other songs use
        // primary text for the title and the date-unselected color for the artist.
        boolean playing = PlaybackServiceUtil.isPlayingSong(fileForUI.getKgMusic().getHash(), fileForUI.getKgMusic().getSongName(),
                fileForUI.getKgMusic().getMixSongId());

        viewHolder.title.setTextColor(SkinManager2.getInstance().getColor(playing ? SkinColorType.COMMON_WIDGET : SkinColorType.PRIMARY_TEXT));
        viewHolder.artist.setTextColor(playing ? SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET) :
                SkinManager2.getInstance().getColor(SkinColorType.DATE_UNSELECTED_TEXT));
        // The VIP icon shows for either a VIP fee tag or a trial flag.
        if(MusicFeeInflater.isVip(fileForUI.getFeeTag()) || FeeFlags.hasTrialFlag(fileForUI.getFeeFlags())){
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.vipIcon.setVisibility(View.GONE);
        }
        KGLog.info("devbind6", "<<<< onBoundViewHolder end, position = " + position+", cost = " + (System.currentTimeMillis() - boundTime));
    }

    /**
     * Resolves cover URLs for at most the first eight songs, trying urlCache, then the album-image
     * table by a nonzero album id, then a network search. loadedCount counts songs resolved so far
     * and newUrlCount counts URLs newly added. The list is refreshed when loadedCount reaches max.
     * Example with 10 songs: max is 8, so songs 9 and 10 get no lookup. Any exception or
     * OutOfMemoryError is printed and ends the loop early.
     */
    public void loadCoverUrls(List<KGFileForUI> songs) {
        try {
            // The whole album-image table is read once per call into a map keyed by album id.
            Map<Long, AlbumImageInfo> albumImages = AlbumImageDao.loadAll();
            int max;
            if (songs.size() > 8) {
                max = 8;
            } else {
                max = songs.size();
            }
            // counters are arrays so the callbacks below can update them
            final int[] loadedCount = {0};
            final int[] newUrlCount = {0};
            for (int i = 0; i < max; i++) {
                if (KGLog.DEBUG) {
                    KGLog.debug("devcover_log", "getUrl:" + songs.get(i).getDisplayTitle());
                }
                final KGMusic music = songs.get(i).getKgMusic();
                // A cached song counts as loaded but adds no URL. A refresh from this branch fires
                // only when it is the last one counted and some earlier song added a new URL.
                if (urlCache.containsKey(music.getHash())) {
                    loadedCount[0]++;
                    if (KGLog.DEBUG) {
                        KGLog.debug("devcover", "dataCache  cnt:" + loadedCount[0] + " max:" + max);
                    }
                    if (loadedCount[0] == max && newUrlCount[0] > 0) {
                        if (KGLog.DEBUG) {
                            KGLog.debug("devcover", "in cache notify");
                        }
                        notifyDataSetChanged();
                    }
                } else {
                    AlbumImageInfo info = albumImages.get(Long.valueOf(music.getAlbumId()));
                    // An album id of 0, or a missing or empty cover URL, sends the song to the
                    // network search.
                    if (Long.valueOf(music.getAlbumId()) != 0L && info != null && info.getCoverUrl() != null && !"".equals(info.getCoverUrl())) {
                        loadedCount[0]++;
                        if (KGLog.DEBUG) {
                            KGLog.debug("devcover", "dataCache  cnt:" + loadedCount[0] + " max:" + max);
                        }
                        urlCache.put(music.getHash(), info.getCoverUrl());
                        newUrlCount[0]++;
                        // This branch always adds a URL, so it refreshes on reaching max without
                        // checking newUrlCount.
                        if (loadedCount[0] == max) {
                            if (KGLog.DEBUG) {
                                KGLog.debug("devcover", "in database notify");
                            }
                            notifyDataSetChanged();
                        }
                        if (KGLog.DEBUG) {
                            KGLog.debug("devcover", "load Url form Database " + info.getCoverUrl());
                        }
                    } else {
                        // The search runs on the io scheduler and its result is observed on the
                        // main thread, where urlCache and the counters are updated.
                        rx.Observable observable = rx.Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new rx.functions.Func1() {
                            @Override
                            public Object call(Object o) {
                                return fetchUrl(o);
                            }

                            public String fetchUrl(Object o) {
                                if (KGLog.DEBUG) {
                                    KGLog.debug("devcover", "load Url form Network ");
                                }
                                AlbumImageSearchResult result = null;
                                try {
                                    result = new AlbumImageSearchProtocol().search(music.getHash(), music.getDisplayName(), music.getMixSongId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The first album image wins, then the first singer avatar. A
                                // thrown search, a null result or no usable image yields an empty
                                // string.
                                if (result != null) {
                                    if (result.albumImages != null && result.albumImages.size() > 0
                                            && !TextUtils.isEmpty(result.albumImages.get(0).getImageUrl())) {
                                        return result.albumImages.get(0).getImageUrl();
                                    }
                                    if (result.singerImages != null && result.singerImages.size() > 0
                                            && !TextUtils.isEmpty(result.singerImages.get(0).getAvatarUrl())) {
                                        return result.singerImages.get(0).getAvatarUrl();
                                    }
                                }
                                return "";
                            }
                        }).observeOn(AndroidSchedulers.mainThread());
                        final int total = max;
                        observable.subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                onUrlLoaded((String) o);
                            }

                            // Every delivered result counts as loaded, empty or not, so the
                            // refresh still fires after empty searches once the count reaches
                            // total. Empty results add nothing to urlCache.
                            public void onUrlLoaded(String loadedUrl) {
                                loadedCount[0]++;
                                if (loadedUrl != null && !"".equals(loadedUrl)) {
                                    PlaylistSongAdapter2.this.urlCache.put(music.getHash(), loadedUrl);
                                    newUrlCount[0]++;
                                    if (KGLog.DEBUG) {
                                        KGLog.debug("devcover", "load Url form Network getUrl:" + loadedUrl);
                                    }
                                }
                                if (loadedCount[0] == total) {
                                    if (KGLog.DEBUG) {
                                        KGLog.debug("devcover", "notify dataset");
                                    }
                                    PlaylistSongAdapter2.this.notifyDataSetChanged();
                                }
                            }
                        }, new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                onError((Throwable) o);
                            }

                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LayoutInflater inflater;
    Context context;
    private Menu menu;
    private DelegateFragment fragment;
    public LayoutInflater dialogInflater;
    SongMenuCallback menuCallback;

    private int playingIndex;
    /**
     * Row positions queued by AddClickListener and consumed by playHandler; duplicates are kept
     * and each is queued again.
     */
    List<Integer> pendingPlayPositions = new ArrayList<>();
    private View.OnClickListener addClickListener = new AddClickListener(this);
    // message 1 adds the collected positions to the play queue
    Handler playHandler = new MainThreadHandler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                // One Initiator built from the fragment's page key is shared by every song queued
                // in this pass.
                Initiator initiator = Initiator.create(fragment.getPageKey());
                for (Integer position : pendingPlayPositions) {
                    // Positions outside the current data, for example ones queued before the list
                    // shrank, are skipped, as are null entries.
                    if (position.intValue() >= 0 && position.intValue() < mDatas.size()) {
                        KGFileForUI song = mDatas.get(position);
                        if (song == null) {
                            continue;
                        }
                        song.setFromType(1005);
                        PlaylistPlayHelper.prepare(song);
                        try {
                            // Songs with a KGMusic go through insertPlay. Those without one, or
                            // whose insertPlay throws ServiceException, are added to the queue as
                            // files instead.
                            if (song.getKgMusic() != null) {
                                PlaybackServiceUtil.insertPlay(context, song.getKgMusic(), false, initiator,
                                        fragment.getContext().getMusicFeesDelegate());
                                continue;
                            }
                            PlaybackServiceUtil.addFileToQueue(context, song, false, initiator,
                                    fragment.getContext().getMusicFeesDelegate());
                        } catch (ServiceException e) {
                            KGLog.logException(e);
                            PlaybackServiceUtil.addFileToQueue(context, song, false, initiator,
                                    fragment.getContext().getMusicFeesDelegate());
                        }
                    }
                }
                // Cleared after the pass so the next message starts from an empty queue.
                pendingPlayPositions.clear();
            }
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new SongItemClickListener(this);
    /**
     * Cover URL by song hash, filled by loadCoverUrls and read when rows are bound.
     */
    private HashMap<String, String> urlCache = new HashMap<String, String>();

    /**
     * Takes the inflater, activity and context helper from the fragment, sets the data, finds the
     * playing song's index and builds the more dialog.
     */
    @SuppressWarnings("unchecked")
    public PlaylistSongAdapter2(DelegateFragment fragment,
                               List<KGFileForUI> songs,
                               SongMenuCallback menuCallback,
                               Menu menu) {
        ownerHashCode = fragment.hashCode();
        contextHelper = new ContextHelper(fragment.getContext());
        inflater = fragment.getLayoutInflater();
        context = fragment.getActivity();
        this.fragment = fragment;
        basicWidgetColor = SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET);
        setData(songs);
        // Outside net play, playingIndex is the first song matching the current playback song,
        // staying at Java's default 0 if none match. With net play or no songs it is set to 0.
        if (songs != null && songs.size() > 0 && !PlaybackServiceUtil.isNetPlay()) {
            int count = songs.size();
            for (int i = 0; i < count; i++) {
                if (PlaybackServiceUtil.comparePlaySongAndInputSong(songs.get(i))) {
                    playingIndex = i;
                    break;
                }
            }
        } else {
            playingIndex = 0;
        }
        dialogInflater = this.fragment.getLayoutInflater(null);
        // Dialog item clicks are forwarded to menuCallback with menuPosition. Both are read when a
        // click arrives, so assigning menuCallback after this still works, and a click applies to
        // the row showMenu last opened.
        moreMenuAdapter = new ListMoreDialog.MenuAdapter(
                new ListMoreDialog.MenuItemCallback() {
                    @Override
                    public void onItemClick(MenuItem item, View v1) {
                        PlaylistSongAdapter2.this.menuCallback.onMenuItemClick(item, menuPosition, v1);
                    }
                });
        moreDialog = new ListMoreDialog(context,
                moreMenuAdapter);
        this.menuCallback = menuCallback;
        this.menu = menu;
        itemHeight = context.getResources().getDimension(R.dimen.aa2);
    }

    /**
     * 获取对应位置的歌曲
     * 
     * @param position
     * @return
     */
    public KGFileForUI getSongAt(int position) {
        // Out-of-range positions return null. Each returned song also has its KGMusic source type
        // set to 10014 as a side effect of the lookup.
        if (position < 0 || position >= getCount()) {
            return null;
        }

        KGFileForUI kData = (KGFileForUI) this.mDatas.get(position);
        if (kData != null && kData.getKgMusic() != null) {
            kData.getKgMusic().setSourceType(10014);
        }
        return kData;
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= getCount())
            return -1;
        return ((KGFileForUI) this.mDatas.get(position)).getFileId();
    }

    /**
     * When the accompaniment check passes, the MV and share items are reset, the accompaniment
     * item is re-added, and MV is enabled only if the song has an MV hash. A failed check only
     * removes the accompaniment item.
     */
    private void updateMenuItems(boolean pass,KGMusic music) {
        if (pass) {
            com.zaltatro.android.netmusic.NetMusicMenuUtil.setMvItemState(false, menu);
            com.zaltatro.android.netmusic.NetMusicMenuUtil.setShareItemState(false, menu);
            setAccompanyMenuItem(true);
            com.zaltatro.android.netmusic.NetMusicMenuUtil.setMvItemState(!TextUtils.isEmpty(music.getMvHash()), menu);
            com.zaltatro.android.netmusic.NetMusicMenuUtil.setShareItemState(true, menu);
        } else {
            setAccompanyMenuItem(false);
        }
    }

    /**
     * The accompaniment item is removed first in both cases, so showing it never leaves a
     * duplicate. When shown, it is ordered after the menu's current items.
     */
    private void setAccompanyMenuItem(boolean visible) {
        if (visible) {
            if (menu.findItem(R.id.cxv) != null) {
                menu.removeItem(R.id.cxv);
            }
            menu.add(Menu.NONE, R.id.cxv, menu.size() + 1,
                    com.zaltatro.common.R.string.pop_rightmenu_accom).setIcon(com.zaltatro.common.R.drawable.audio_list_item_rightmenu_accom);
        } else {
            if (menu.findItem(R.id.cxv) != null) {
                menu.removeItem(R.id.cxv);
            }
        }
    }

    private void setMenuItemState(boolean state) {
        com.zaltatro.android.netmusic.NetMusicMenuUtil.setMvItemState(state, menu);
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    int ownerHashCode = 0;

    @Override
    public long[] getSongIds() {
        long[] songIdArray = new long[mDatas.size()];
        for (int i = 0; i < mDatas.size(); ++i) {
            songIdArray[i] = mDatas.get(i).getFileId();
        }
        return songIdArray;
    }

    @Override
    public int getSongCount() {
        return mDatas.size();
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 释放
     * 
     */
    public void release() {
        // setSongItemView must have been called before this. The manager is released for this
        // adapter's owner hash and the reference is then dropped.
        songItemView.release(ownerHashCode);
        songItemView = null;
    }

    private com.zaltatro.android.common.widget.songItem.SongItemManager songItemView;

    public void setSongItemView(com.zaltatro.android.common.widget.songItem.SongItemManager songItemView) {
        this.songItemView = songItemView;
    }

    // 菜单
    private float itemHeight;
    /**
     * Row whose menu was last opened, -1 before any. Read by the dialog callback, by showMenu's
     * comment check and by refreshPlayingState.
     */
    public int menuPosition = -1;

    private ContextHelper contextHelper;
    /**
     * The clicked view's tag must hold the row position as an Integer. The tap opens that row's
     * menu, then records a trace after data collection, whose failures are ignored.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        public void onTagClick(View v) {
            int position = (Integer) v.getTag();
            showMenu(position);
            BackgroundServiceUtil.trace(new EasyTraceTask2(context, EasyTraceIds.SONG_MORE_CLICK)
                    .setType(9));
        }
        @Override
        public void onClick(View v) {
            try {
                DataCollector.getInstance().collect(v);
            } catch (Throwable throwable) {
            }
            onTagClick(v);
        }
    };

    public void showMenuAt(int position) {
        showMenu(position);
    }

    public void showMenu(int position) {
        // Does nothing for an out-of-range position or for a menu that is missing or empty.
        if (position < 0 || position >= mDatas.size() || menu == null
                || menu.size() < 1)
            return;

        KGFileForUI item = mDatas.get(position);
        updateDownloadState(item);
        KGMusic music = item.getKgMusic();
        com.zaltatro.android.netmusic.NetMusicMenuUtil.setFavoriteState(FavoriteManager.isFavorite(item.getFileHash(),
                item.getMixId()), menu);
        setMenuItemState(music != null && !TextUtils.isEmpty(item.getKgMusic().getMvHash()));
        // A fee request for the song starts only when no update is pending.
        if (!isPendingUpdate) {
            FeesManager.getInstance().createRequest(item).start();
        }
        com.zaltatro.android.netmusic.NetMusicMenuUtil.setShareItemState(true, menu);
        // Comment items get pass true only when the same row is reopened while an update is
        // pending. This comparison uses menuPosition before it is set below.
        updateComment(position == menuPosition && isPendingUpdate, item.getFileHash());
        setAccompanyMenuItem(false);
        if (music != null) {
            // The accompaniment item stays hidden unless the asynchronous check passes. A result
            // whose request is no longer current is dropped, so a late answer for a previously
            // opened row cannot change this menu.
            com.zaltatro.android.netmusic.accompany.AccompanyChecker helper = com.zaltatro.android.netmusic.accompany.AccompanyChecker.getInstance(fragment
                    .getClass()
                    .getName());
            if (helper != null) {
                String hash = music.getHash();
                if (!TextUtils.isEmpty(hash)) {
                    helper.check(music.getSongName(), hash, music.getMixSongId(),
                            music.getAudioId(), new com.zaltatro.android.netmusic.accompany.AccompanyChecker.Callback() {
                                @Override
                                public void onResult(com.zaltatro.android.netmusic.accompany.AccompanyChecker socket, boolean pass, String request) {
                                    if (!socket.isCurrentRequest(request))
                                        return;
                                    updateMenuItems(pass, music);
                                    moreMenuAdapter.notifyDataSetChanged();
                                }
                            });
                }
            }
        }
        moreMenuAdapter.setMenu(menu);
        // While an update is pending, the row's hash is kept as commentKey; otherwise it is reset
        // to empty.
        if (isPendingUpdate) {
            commentKey = item.getFileHash();
        } else {
            commentKey = "";
        }
        menuPosition = position;
        if (music != null) {
            moreDialog.setSongTitle(music.getDisplayName());
            moreDialog.setSongInfo(MusicFeeHelper.getFeeInfo(music),
                    music.getSingerName(), music.getDisplayName());
            moreDialog.setFeeInfo(MusicFeeHelper.getFeeInfo(music));
        }
        moreDialog.show();
    }

    private void updateDownloadState(KGFileForUI item){
        KGSystemUtil.setDownloadMenuItemState(MusicFeeHelper.getDownloadState(item), menu, item.isChecked());
    }
    private CommentMenuHelper commentHelper = null;

    private void updateComment(boolean pass, String hashId) {
        if (commentHelper == null) {
            commentHelper = new CommentMenuHelper();
        }

        commentHelper.updateMenu(pass, moreMenuAdapter, menu, hashId);
    }

    /**
     * 恢复状态
     * 
     * @param helper
     */
    public void refreshPlayingState(ListSelectionUtils.SelectionCallback helper,boolean encrypo) {
        // With an update pending and a menu row recorded, selection is restored around that row,
        // or with -1 when no callback is given. The pending flag is then cleared and the
        // menuPosition row is redrawn.
        if (isPendingUpdate && menuPosition >= 0) {
            KGRecyclerView lv = fragment.getRecyclerViewDelegate().getRecyclerView();
            ListSelectionUtils.restoreSelection(-1,
                    helper == null ? -1 : menuPosition,
                    lv, false, encrypo, helper);
        }
        isPendingUpdate = false;
        notifyItemChanged(menuPosition, false);
    }

    /**
     * While true, showMenu skips the fee request and stores the row's hash in commentKey;
     * refreshPlayingState clears it.
     */
    public boolean isPendingUpdate = false;
    ListMoreDialog.MenuAdapter moreMenuAdapter;
    private ListMoreDialog moreDialog;

    public void setFromInfo(String fromTag, String fromSource) {
        this.fromTag = fromTag;
        this.fromSource = fromSource;
    }

    public String commentKey = "";

    @Override
    public void refreshPlayingState(ListSelectionUtils.SelectionCallback helper) {
        refreshPlayingState(helper,false);
    }

    @Override
    public int[] getSongPositions() {
        // Every position maps to itself, from 0 to size minus one.
        int[] arr = new int[mDatas.size()];
        for(int i = 0; i < mDatas.size(); i++){
            arr[i] = i;
        }
        return arr;
    }

    public KGFileForUI[] getSongs() {
        // Null data yields an empty array. Otherwise a new array lists the same song objects in
        // list order.
        if(mDatas == null){
            return new KGFileForUI[0];
        }
        KGFileForUI[] arr = new KGFileForUI[mDatas.size()];
        for(int i = 0; i < mDatas.size(); i++){
            arr[i] = mDatas.get(i);
        }
        return arr;
    }
}
