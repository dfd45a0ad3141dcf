/*
 * Shows a playlist's songs as rows in a list view. createItemView inflates one row layout and
 * stores a SongViewHolder as the view's tag, and getView has bind fill that holder for the song at
 * each position. bind writes the row position into tags on the clickable parts. The shared
 * download, more and item listeners read those tags to find the song in songs. Setters hand in
 * readZoneMode, currentPlaylist, playlistId and sourceTag, which feed stat reports, favorite
 * toggling and download tracing. Favorites go through toggleFavorite, which updates the local song
 * record and then adds the song to, or removes it from, the liked playlist.
 */
package com.zaltatro.android.netmusic.bills.special.superior.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.recite.ChildReciteMainFragment;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.callback.ListItemCallback;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.MusicCloudInfo;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.SongFlagUtils;
import com.zaltatro.android.common.widget.FavImageView;
import com.zaltatro.android.common.widget.ScaleAnimatorImageView;
import com.zaltatro.android.download.DownloadHelper;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.library.util.MusicMergeUtil;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.musiccloud.bean.MusicCloudFile;
import com.zaltatro.android.mymusic.playlist.BaseSongAdapter;
import com.zaltatro.android.netmusic.MenuItemHelper;
import com.zaltatro.android.netmusic.bills.SpecialDetailFragment;
import com.zaltatro.android.share.countersign.event.FavStateEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.fees.FeeFlags;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.util.SkinColorUtils;
import com.zaltatro.common.skinpro.widget.SkinCustomCheckbox;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.KGTransImageButton;
import com.zaltatro.common.widget.SingleLineTextView;
import com.zaltatro.common.widget.roundedimageview.RoundedImageView;
import com.zaltatro.common.loading.LoadingHelper;
import com.zaltatro.framework.database.KGMusicDao;
import com.zaltatro.framework.database.KGPlayListDao;
import com.zaltatro.framework.database.PlaylistMusicDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.audio.AudioTypeResolver;
import com.zaltatro.framework.musicfees.audio.MusicFeeInflater;
import com.zaltatro.framework.musicfees.feecheck.PayBlockChecker;
import com.zaltatro.framework.mymusic.cloudtool.CloudFavTraceModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicModel;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicUtil;
import com.zaltatro.framework.scan.SongSourceChecker;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.task.SongTraceTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SpecialSongAdapter extends BaseSongAdapter {

    /**
     * Starts as plain numbers; the constructor overwrites both cover sizes with pixel values
     * converted from 24.5 and 28.5 dp, so they hold pixels only once construction ends.
     */
    private int coverSizeSmall = 24;
    private int coverSizeLarge = 28;
    private int maxSongCount = 600;
    /**
     * Chooses the reading label and divider in bind and, at inflation time in createItemView,
     * which view serves as the fee icon; rows inflated before a change keep the icon view they
     * were built with.
     */
    private boolean readZoneMode = false;
    private LoadingHelper loadingHelper = null;
    /**
     * May be null; each use checks for null first, then reads the list id for stat reports and for
     * filling an unset source list id.
     */
    private Playlist currentPlaylist;
    /**
     * Passed as the source id of the liked playlist in toggleFavorite and as the list id of the
     * download trace.
     */
    private int playlistId;
    /**
     * Stored as the liked playlist's source tag and used to fill an empty source tag on a song
     * being removed from it.
     */
    private String sourceTag;

    @Override
    public DelegateFragment getFragment() {
        return fragment;
    }

    /**
     * Should be set before rows are inflated, because createItemView reads it once per new row
     * view.
     */
    public void setReadZoneMode(boolean readZoneMode) {
        this.readZoneMode = readZoneMode;
    }

    public void setPlaylist(Playlist currentPlaylist) {
        this.currentPlaylist = currentPlaylist;
    }

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Returns the same list that getSongs returns.
     */
    public List<KGMusicForUI> getSongList() {
        return getSongs();
    }

    /** Where the list's songs come from, as play events carry it: the page's source path. */
    public Object getSourceInfo() {
        return fragment == null ? null : fragment.getSourcePath();
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it changes what the
     * rows show on the next redraw.
     */
    @Override
    public List<KGMusicForUI> getSongs() {
        return this.songs;
    }

    /**
     * Hands every argument to the base adapter, then converts the cover sizes with the inherited
     * context; at density 2, for example, 24.5 and 28.5 dp come to 49 and 57 pixels.
     */
    public SpecialSongAdapter(DelegateFragment fragment, List<KGMusicForUI> datas,
            View.OnClickListener itemClickListener,
            View.OnClickListener moreClickListener,
            ListItemCallback callback,
            Menu popupMenu,
            Menu rightMenu, Menu gridMenu,
            short specialFlag) {
        super(fragment, datas, itemClickListener, moreClickListener,
                callback, popupMenu, rightMenu, gridMenu, specialFlag);

        this.coverSizeSmall = DisplayUtil.dip2px(this.context, 24.5F);
        this.coverSizeLarge = DisplayUtil.dip2px(this.context, 28.5F);
        this.callback = callback;
    }

    /**
     * Built once and attached to every row's action button; it works out the song from the
     * position tag that bind stores under R.id.fm.
     */
    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A data collector failure is caught so that the click is still handled.
            try {
                DataCollector.getInstance().onClick(v);
            } catch (Throwable e) {
                // 数据采集异常不影响点击处理
            }
            // Any view whose tag is absent or not an Integer is ignored.
            Object positionObject = v.getTag(R.id.fm);
            if (positionObject != null && positionObject instanceof Integer) {
                int position = ((Integer) positionObject).intValue();
                final KGMusicForUI mv = songs.get(position);
                // A null entry in the list skips both the report and the download.
                if (mv == null)
                    return;
                // The fo parameter carries a fixed reading-zone label in reading zone mode and the
                // song's own source otherwise; ivar1 is empty when no playlist has been set.
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.DOWNLOAD_CLICK)
                        .addParam("mixsongid", String.valueOf(mv.getMixId()))
                        .addParam("hash", mv.getHash())
                        .addParam("fo", readZoneMode ? "朗读专区" : mv.getSource())
                        .addParam("ivar1", currentPlaylist != null ? String.valueOf(currentPlaylist.getListId()) : "")
                        .addParam("svar1", mv.getTrackName()));
                // Only a song with fee type 0 whose pay info is not blocked goes on to the
                // download checks; any other song only gets a toast.
                if (mv.getFeeType() == 0 && !PayBlockChecker.isBlocked(mv.getPayInfo())) {
                    downloadSong(position);
                } else {
                    fragment.showToastText("该歌曲暂不支持下载");
                }
            }
        }

    };

    /**
     * The list must not be null, since its size is read directly.
     */
    @Override
    public int getCount() {
        return songs.size();
    }

    /**
     * With one view type, each recycled view comes from createItemView, which the holder cast in
     * getItemView depends on.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 0 is the only type, so each call goes to getItemView.
        if (getItemViewType(position) == 0)
            return this.getItemView(position, convertView, parent);
        return convertView;
    }

    /**
     * Reuses the recycled view when there is one and inflates a new row otherwise; the holder
     * comes back from the view's tag.
     */
    protected View getItemView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = createItemView();
        }
        SongViewHolder tag = (SongViewHolder) view.getTag();

        KGMusicForUI songObj = this.songs.get(position);
        // A null song returns the view without binding it.
        if (songObj == null)
            return view;

        // Edit mode is read once per row here and passed on so that bind uses a single value for
        // the whole row.
        tag.bind(position, songObj, songObj.isLocalFile() ? 1 : 0, isEditMode());

        return view;
    }

    /**
     * Holds the row's child views found once in createItemView, so bind can update them without
     * searching the layout again.
     */
    private class SongViewHolder {

        View rootView;
        View headerView;
        View coverArea;
        View favArea;
        View moreArea;
        SkinCustomCheckbox checkBox;
        TextView indexText;
        RoundedImageView coverImage;
        SingleLineTextView titleText;
        TextView artistText;
        View feeFlagArea;
        ImageView feeIcon;
        View tagArea;
        View lineArea;
        ImageView statusIconA;
        ImageView statusIconB;
        View readArea;
        View clickArea;
        View rowArea;
        View bottomArea;
        View gridArea;
        GridView gridView;
        FavImageView favButton;
        TextView priceText;
        View footerArea;
        KGTransImageButton actionButton;
        TextView readLabel;
        View readDivider;


        /**
         * Acts only when passed false: it sets title and artist to the cj color at 30% alpha and
         * resets both views' alpha to 1; when passed true it leaves the row as bind left it.
         */
        public void setDimmed(boolean isDimmed) {
            if (!isDimmed) {
                int c5 = titleText.getContext().getResources()
                        .getColor(R.color.cj);
                titleText.setTextColor(SkinColorUtils.applyAlpha(c5, 0.3F));
                artistText.setTextColor(SkinColorUtils.applyAlpha(c5, 0.3F));
                titleText.setAlpha(1.0F);
                artistText.setAlpha(1.0F);
            }
        }

        /**
         * Skin mode takes the headline color from the skin manager for index, title and artist and
         * resets alpha to 1; otherwise the index and title use the cj resource color and the
         * artist uses cs. The header is hidden in both cases.
         */
        public void applyTheme(boolean isSkinMode) {
            if (isSkinMode) {
                headerView.setVisibility(View.GONE);
                indexText.setTextColor(
                        SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
                titleText.setTextColor(
                        SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
                artistText.setTextColor(
                        SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
                titleText.setAlpha(1.0F);
                artistText.setAlpha(1.0F);

            } else {
                Resources resources = titleText.getContext().getResources();
                int c5 = resources.getColor(
                        R.color.cj);
                headerView.setVisibility(View.GONE);
                indexText.setTextColor(c5);
                titleText.setTextColor(c5);
                artistText.setTextColor(resources.getColor(
                        R.color.cs));
            }
        }

        /**
         * Fills one row for the song at position. It sets the action icon and the reading label,
         * the favorite state and theme, refreshes the cloud file details, sets title and artist
         * text, stores position tags, applies edit mode and fee icons, sizes the menu grid, and
         * sets the price footer. Listeners are created anew on each call so that they capture this
         * row's current song and position.
         */
        public void bind(final int position, final KGMusicForUI song, int style, boolean isEditMode) {
            boolean isFree = song.getFeeType() == 0;
            // The download icon takes priority: a song that SongFlagUtils marks as special and
            // that is not fee exempt gets dju even when it is free; otherwise free songs get djt
            // and the rest get djv.
            boolean displayAsDownload = SongFlagUtils.isSpecialSong(song.isLocalFile(), song.isCacheFile())
                    && !MusicFeeUtils.isFeeExempt(song.getFeeType());

            if (displayAsDownload) {
                actionButton.setImageResource(R.drawable.dju);
            } else if (isFree == Boolean.TRUE) {
                actionButton.setImageResource(R.drawable.djt);
            } else {
                actionButton.setImageResource(R.drawable.djv);
            }


            // The click is reported before the network check, so an offline tap is still counted
            // and then ends with a toast instead of opening the reading page.
            readLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onClick(v);
                    } catch (Throwable e) {
                        // 数据采集异常不影响点击处理
                    }
                    StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.RECITE_CLICK)
                            .addParam("svar1", song.getTraceName())
                            .addParam("svar2", String.valueOf(song.getReciteState()))
                            .addParam("ivar1", String.valueOf(song.getMixId()))
                            .addParam("svar3", song.getReciteState() == 0 ? "朗读" : "已读"));
                    Bundle bundle = new Bundle();
                    // Reads the song from the list at click time by the captured position instead
                    // of using the captured song object.
                    KGSong kgSong = KGSong.fromKGMusic(getSongs().get(position));
                    bundle.putParcelable("kgSong", kgSong);
                    Context context = fragment.getContext();
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        fragment.showToastText("网络异常，请检查网络");
                        return;
                    }
                    fragment.startFragment(ChildReciteMainFragment.class, bundle);
                }
            });

            // Recite states 0 and 1 hide the reading area; any other state shows it.
            if (isSingleReadState(song.getReciteState())) {
                readArea.setVisibility(View.GONE);
            } else {
                readArea.setVisibility(View.VISIBLE);
            }
            // In reading zone mode the label is always shown, and the divider is hidden only for
            // state 0.
            if (readZoneMode) {
                boolean isUnread = (song.getReciteState() == 0);
                if (isUnread) {
                    readDivider.setVisibility(View.GONE);
                } else {
                    readDivider.setVisibility(View.VISIBLE);
                }
                readLabel.setVisibility(View.VISIBLE);
                readLabel.setText("朗读");
            } else {
                readLabel.setVisibility(View.GONE);
            }

            // Only the last row gets 8 dp of bottom padding; the others are set back to 0 because
            // a recycled view would keep padding from its earlier position.
            rootView.setPadding(0, 0, 0, (position == SpecialSongAdapter.this.getCount() - 1) ? DisplayUtils.dpToPxInt(8.0F) : 0);
            // The index is 1-based: position 0 shows "1".
            indexText.setText("" + (position + 1));
            favButton.setClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes false for both isChecked and isLocalPlay, so from this row neither of
                    // toggleFavorite's local favorite mode branches is taken.
                    toggleFavorite(song.toKGSong(), (ScaleAnimatorImageView) v, false, false);
                }
            });

            // The favorite state is looked up in the background only for the song that is
            // currently playing.
            boolean shouldShowFav = PlaybackServiceUtil.isPlayingSong(song.getHash(), song.getTrackName(), song.getMixId());
            if (shouldShowFav) {
                favButton.setVisibility(View.GONE);
                // The tag is the boxed song id, which updateFavState compares by value with the id
                // carried in the result.
                favButton.setTag(song.getSongId());
                // 后台查询收藏状态，回到主线程后按 tag 确认仍是同一首歌再更新按钮
                rx.Observable.just(song)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<KGMusicForUI, Object>() {
                            @Override
                            public Object call(KGMusicForUI kgMusicForUI) {
                                return toFavoriteState(kgMusicForUI);
                            }

                            // Pairs the song id with its favorite flag so that the main thread can
                            // match the result to the row.
                            public Pair<Long, Boolean> toFavoriteState(KGMusicForUI kgMusicForUI) {
                                return new Pair(kgMusicForUI.getSongId(),
                                        isFavorite(kgMusicForUI.getMixId(),
                                                kgMusicForUI.getHash()));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<Object>() {

                            @Override
                            public void call(Object t) {
                                updateFavState((Pair<Long, Boolean>) t);
                            }

                            public void updateFavState(Pair<Long, Boolean> pair) {
                                if (pair.first.equals(favButton.getTag())) {
                                    favButton.setHasFav(pair.second.booleanValue());
                                    // A favorite shows at full opacity; otherwise the button is
                                    // drawn at 0.65.
                                    favButton.setAlpha(pair.second.booleanValue() ? 1.0f : 0.65f);
                                }
                            }
                        });
                applyTheme(true);
            } else {
                favButton.setVisibility(View.GONE);
                applyTheme(false);
                // Only a paid song that still needs purchase and is not a local, cached or cloud
                // file is dimmed to 0.3; the same song played from a cache file shows at full
                // opacity.
                boolean fee = (MusicFeeUtils.isPaidSong(song.getFeeType()) && MusicFeeUtils.needsPurchase(song.getFeeType()));
                if (!fee || song.isLocalFile() || song.isCacheFile() || song.isCloudFile()) {
                    titleText.setAlpha(1.0F);
                    artistText.setAlpha(1.0F);
                } else {
                    titleText.setAlpha(0.3F);
                    artistText.setAlpha(0.3F);
                }
            }
            // Cleared first so that cloud info is set again only when a matching cloud file is
            // found below.
            song.setMusicCloudInfo((MusicCloudInfo) null);
            int stage = SongSourceChecker.getSourceType(song, 1001);
            statusIconB.setVisibility(View.GONE);
            // Source type 3 makes the row pull mix id, file id, size, extension and name from the
            // cloud file manager.
            if (stage == 3) {
                MusicCloudFile file = MusicCloudManager.getInstance()
                        .getCloudFile(song.getMixId(), song.getCloudFileId());
                if (file != null && file.getMusicCloudInfo() != null) {
                    song.setMixId(file.getMixId());
                    song.setCloudFileId(file.getCloudFileId());
                    song.setFileSize(file.getFileSize());
                    song.setMusicCloudInfo(file.getMusicCloudInfo());
                    song.setExtName(file.getMusicCloudInfo().getExtName());
                    // The file name loses each ".ext" of its extension, so "song.mp3" with
                    // extension mp3 becomes "song".
                    song.setFileName(file.getFileName()
                            .replace("." + file
                                    .getMusicCloudInfo().getExtName(), ""));
                }
            }
            // Clears any drawables a recycled row still has next to its title.
            titleText.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null,
                    null);
            titleText.setText(song.getDisplayName());
            // refreshText runs on a later pass of the main loop, after the new text has been set.
            titleText
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            SongViewHolder.this.titleText
                                    .refreshText();
                        }
                    });
            // Builds "Singer - Album"; with an empty album name the line is just the singer's
            // name.
            String artistStr = TextUtils.isEmpty(song.getAlbumName()) ? ""
                    : " - " + song.getAlbumName();
            artistText.setText(song.getSingerName() + artistStr);
            // Row and click areas keep the position as their plain tag, while the more area,
            // favorite area and action button store it under R.id.fm, which is where the download
            // listener looks.
            rowArea.setTag(Integer.valueOf(position));
            clickArea.setTag(Integer.valueOf(position));
            moreArea.setTag(
                    R.id.fm, Integer.valueOf(position));
            favArea.setTag(
                    R.id.fm, Integer.valueOf(position));
            actionButton.setTag(R.id.fm, Integer.valueOf(position));
            // The trans info flag shows only when the song has trans info and the list is not in
            // edit mode.
            if (TextUtils.isEmpty(song.getTransInfo())) {
                feeFlagArea.setVisibility(View.GONE);
            } else if (isEditMode) {
                feeFlagArea.setVisibility(View.GONE);
            } else {
                feeFlagArea.setVisibility(View.VISIBLE);
            }
            feeFlagArea.setOnClickListener(
                    getHeaderClickListener(position));
            // In edit mode, title and artist are hidden from accessibility, the checkbox state
            // comes from EnvManager's selection for this position, and the row's click targets
            // stop taking clicks.
            if (isEditMode) {
                titleText.setImportantForAccessibility(
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                artistText.setImportantForAccessibility(
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                moreArea.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
                favArea.setClickable(false);
                checkBox.setChecked(
                        EnvManager
                                .isEditItemSelected(position));
                checkBox.setTag(Integer.valueOf(position));
                checkBox.setContentDescription(song.getDisplayName());
                // The icon is picked by audio type, dp5 for VIP audio and d0w otherwise, although
                // the view stays hidden in this mode.
                int audioType = AudioTypeResolver
                        .getAudioType(song);
                if (MusicFeeUtils.isFreeAudio(audioType)) {
                    feeIcon.setVisibility(View.GONE);
                } else {
                    feeIcon.setImageResource(
                            MusicFeeUtils
                                    .isVipAudio(audioType) ? R.drawable.dp5
                                    : R.drawable.d0w);
                    feeIcon.setBackground(null);
                    feeIcon.setVisibility(View.GONE);
                }
                rowArea.setVisibility(View.GONE);
                clickArea.setClickable(false);
            } else {
                titleText.setImportantForAccessibility(
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                artistText.setImportantForAccessibility(
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                moreArea.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
                favArea.setClickable(true);
                rowArea.setVisibility(View.VISIBLE);
                clickArea.setClickable(true);
                // Order matters: a digital album shows dxs even if it is also a VIP song; VIP
                // songs and songs with fee flags show dp5; all others hide the icon.
                if (MusicFeeInflater.isDigitalAlbum(song.getPayType())) {
                    PlayerViewUtils.showViews(new View[]{feeIcon});
                    feeIcon.setImageResource(R.drawable.dxs);
                } else if (MusicFeeInflater
                        .isVipSong(song.getPayType())
                        || FeeFlags.hasFeeFlagsForSong(song.getFeeFlags())) {
                    PlayerViewUtils.showViews(new View[]{feeIcon});
                    feeIcon.setImageResource(R.drawable.dp5);
                } else {
                    PlayerViewUtils.hideViews(new View[]{feeIcon});
                }
            }
            // Runs after applyTheme, so when sortListener is false its 30% alpha colors replace
            // the theme colors.
            setDimmed(SpecialSongAdapter.this.sortListener);
            // Only the selected row in selection mode sets up the menu grid; when showGridDivider
            // is set, the album, trans and VIP items are first updated for this song.
            if (selectedPosition == position && selectionMode) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.gridView
                        .getLayoutParams();
                if (showGridDivider) {

                    boolean isAlbum = song.getAlbumType() == 1;
                    boolean isTrans = !TextUtils.isEmpty(song.getTransInfo());
                    boolean isVip = true;
                    MenuItemHelper.updateAlbumItem(isAlbum,
                            gridItems);
                    MenuItemHelper.updateTransItem(isTrans,
                            gridItems);
                    MenuItemHelper.updateVipItem(isVip,
                            gridItems);

                }
                // More than 5 items use 5 columns and twice the row height, so 7 items take two
                // rows of 5 columns; 4 items take one row of 4 columns.
                if (gridItems.size() > 5) {
                    gridView.setNumColumns(5);
                    layoutParams
                            .height = (int) (gridRowHeight
                            * 2.0F);
                } else {
                    gridView.setNumColumns(gridItems.size());
                    layoutParams.height = (int) gridRowHeight;
                }
                this.gridView
                        .setLayoutParams(layoutParams);
                // Even the selected row shows its grid only when ListSelectionUtils reports its
                // position as expanded.
                if (!ListSelectionUtils.isExpanded(position)) {
                    this.gridView.setVisibility(View.GONE);
                } else {
                    this.gridView.setVisibility(View.VISIBLE);
                }
            } else if (isEditMode() || !ListSelectionUtils.isExpanded(position)) {
                this.gridView.setVisibility(View.GONE);
            }
            if (song.getStatus() == -1) {
                tagArea.setVisibility(View.GONE);
            } else {
                tagArea.setVisibility(View.GONE);
            }
            // A non-empty price string sets the price label and loads the cover through loadCover.
            boolean hasPrice = !NumberFormatUtils.isEmpty(song.getPriceText());
            if (hasPrice) {
                boolean isBuy = NumberFormatUtils.isEmpty(song.getPriceText());
                if (!isBuy) {
                    bottomArea.setVisibility(View.GONE);
                    priceText.setText(song.getPriceText());
                    coverImage.setVisibility(View.GONE);
                    loadCover(coverImage, song);
                } else {
                    bottomArea.setVisibility(View.GONE);
                    coverImage.setVisibility(View.GONE);
                }
            } else {
                bottomArea.setVisibility(View.GONE);
            }
            // With a price the footer wraps its content (-2); without one it is fixed at 60 dp in
            // reading zone mode and 72 dp otherwise. Null layout params leave the height
            // unchanged.
            ViewGroup.LayoutParams layoutParams2 = footerArea.getLayoutParams();
            if (layoutParams2 != null) {
                if (hasPrice) {
                    layoutParams2.height = -2;
                } else {
                    layoutParams2.height =
                            DisplayUtil.dip2px(context, readZoneMode ? 60f : 72f);
                }
            }
            // With a price the footer gets 4 dp of top and 10 dp of bottom padding, and the
            // following requestLayout makes the height and padding changes take effect.
            if (hasPrice) {
                int dp4 = DisplayUtil.dip2px(context, 4F);
                int dp10 = DisplayUtil.dip2px(context, 10F);
                footerArea.setPadding(0, dp4, 0, dp10);

            } else {
                footerArea.setPadding(0, 0, 0, 0);
            }
            footerArea.requestLayout();
        }
    }

    /**
     * Passes the hash first and the mix id second, the order FavoriteManager takes.
     */
    private boolean isFavorite(long p_mixid, String p_sHash) {
        return FavoriteManager.isFavorite(p_sHash, p_mixid);
    }

    /**
     * A non-empty URL is loaded through Glide at size 150 with c5u as placeholder; an empty URL
     * sets c5u directly so that the view does not keep an earlier cover.
     */
    private void loadCover(ImageView coverImageView, KGMusicForUI song) {
        if (!NumberFormatUtils.isEmpty(song.getImageUrl())) {
            Glide.with(context)
                    .load(NumberFormatUtils.getSizedUrl(song.getImageUrl(), 150))
                    .placeholder(R.drawable.c5u).into(coverImageView);
        } else {
            coverImageView.setImageResource(R.drawable.c5u);
        }
    }

    /**
     * Inflates the row without a parent and fills a fresh holder. Listeners that do not depend on
     * the song are attached once here, and bind later supplies the position tags they read.
     */
    protected View createItemView() {
        View itemView = this.inflater.inflate(R.layout.azy, null);
        SongViewHolder songViewHolder = new SongViewHolder();

        songViewHolder.rootView = itemView;
        songViewHolder.headerView = itemView.findViewById(R.id.igm);
        songViewHolder.coverArea = itemView.findViewById(R.id.ig4);

        songViewHolder.favArea = itemView.findViewById(R.id.ig5);
        songViewHolder.moreArea = itemView.findViewById(R.id.ig6);
        songViewHolder.checkBox = (SkinCustomCheckbox) itemView.findViewById(R.id.py);
        songViewHolder.coverImage = (RoundedImageView) itemView.findViewById(R.id.ig7);

        songViewHolder.titleText = (SingleLineTextView) itemView.findViewById(R.id.ig_);
        songViewHolder.artistText = (TextView) itemView.findViewById(R.id.igh);
        songViewHolder.feeFlagArea = itemView.findViewById(R.id.igk);
        songViewHolder.feeIcon = (ImageView) itemView.findViewById(R.id.igd);
        // 朗读专区使用另一个位置的图标
        if (readZoneMode) {
            // In reading zone mode the fee icon view is swapped for the one at ig9, chosen once
            // when the row is created.
            songViewHolder.feeIcon = (ImageView) itemView.findViewById(R.id.ig9);
        }
        songViewHolder.lineArea = itemView.findViewById(R.id.igc);
        songViewHolder.statusIconA = (ImageView) itemView.findViewById(R.id.ige);
        songViewHolder.statusIconB = (ImageView) itemView.findViewById(R.id.igf);
        songViewHolder.clickArea = itemView.findViewById(R.id.igl);
        songViewHolder.rowArea = itemView.findViewById(R.id.if9);
        songViewHolder.bottomArea = itemView.findViewById(R.id.ign);
        songViewHolder.priceText = (TextView) itemView.findViewById(R.id.igo);
        songViewHolder.indexText = (TextView) itemView.findViewById(R.id.ig8);

        songViewHolder.tagArea = itemView.findViewById(R.id.igg);
        songViewHolder.favButton = (FavImageView) itemView.findViewById(com.zaltatro.common.R.id.btn_fav);
        songViewHolder.footerArea = itemView.findViewById(R.id.ig3);
        songViewHolder.readArea = itemView.findViewById(R.id.igb);
        songViewHolder.gridArea = itemView.findViewById(R.id.a52);
        songViewHolder.gridView = (GridView) itemView.findViewById(R.id.fn);

        // Grid menu taps go to this adapter's onItemClick.
        songViewHolder.gridView.setOnItemClickListener(this);
        // These listeners come from the constructor and find the song through the position tags
        // that bind sets.
        songViewHolder.favArea.setOnClickListener(this.itemClickListener);
        songViewHolder.clickArea.setOnClickListener(this.moreClickListener);
        songViewHolder.rowArea.setOnClickListener(this.moreClickListener);

        // Both start as not clickable; bind turns the favorite area on outside edit mode, and the
        // checkbox stays off.
        songViewHolder.favArea.setClickable(false);
        songViewHolder.checkBox.setClickable(false);

        songViewHolder.actionButton = (KGTransImageButton) itemView.findViewById(R.id.igj);
        songViewHolder.actionButton.setOnClickListener(this.downloadClickListener);

        songViewHolder.readLabel = (TextView) itemView.findViewById(R.id.igi);
        songViewHolder.readDivider = itemView.findViewById(R.id.iga);

        // Each row gets its own rounded background, with a 7.5 dp radius in color_B2BCCC, for the
        // reading divider.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(KGCommonApplication.getContext(), 7.5F));
        gradientDrawable.setColor(ContextCompat.getColor(KGCommonApplication.getContext(), com.zaltatro.common.R.color.color_B2BCCC));
        songViewHolder.readDivider.setBackground(gradientDrawable);


        // getItemView reads the holder back from this tag, so it must be set before the view is
        // returned.
        itemView.setTag(songViewHolder);
        return itemView;
    }

    /**
     * When true, handleItemClick drops grid item clicks before they reach the base adapter.
     */
    private boolean itemClickBlocked = false;


    private int itemWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 78.0F);

    /**
     * Forwards to the base adapter's onItemClick unless clicks are blocked.
     */
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickBlocked) {
            return;
        }
        super.onItemClick(parent, view, position, id);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A data collector failure is caught so that the click still reaches handleItemClick.
        try {
            DataCollector.getInstance().onItemClick(parent, view, position, id);
        } catch (Throwable e) {
            // 数据采集异常不影响点击处理
        }
        handleItemClick(parent, view, position, id);
    }

    /**
     * Makes sure the song exists in the local music table and merges the latest song info into
     * that record. It then finds the liked playlist and checks whether the song is already in it,
     * posting that state before any change. A song that is not there is added after addability and
     * capacity checks; a song that is there is removed.
     */
    private void toggleFavorite(KGSong kgSong, ScaleAnimatorImageView buttonView, boolean isChecked, boolean isLocalPlay) {

        if (kgSong == null) {
            return;
        }

        KGMusic tempSong = kgSong.toKGMusic();
        String path = kgSong.getSongHash();
        long mixId = kgSong.getSongMixId();

        // The record is looked up by mix id and hash; a missing one is inserted and looked up
        // again, and if it still cannot be found the method returns.
        KGMusic child3Local = KGMusicDao.queryMusic(mixId, path);
        if (child3Local == null) {
            if (tempSong == null) {
                return;
            }
            KGMusicDao.insertMusic(kgSong.toKGMusic());
            child3Local = KGMusicDao.queryMusic(mixId, path);
        }

        if (child3Local == null) {
            return;
        }
        // A source list id is filled in only when the record has none, meaning a value of 0 or
        // less.
        if (child3Local.getSourceListId() <= 0 && currentPlaylist != null) {
            child3Local.setSourceListId(currentPlaylist.getListId());
        }
        // The later setters win: after the merge the record ends with tempSong's latest attribute
        // info, source type 4 and the source from kgSong.
        child3Local.setAttributeInfo(tempSong.getAttributeInfo());
        MusicMergeUtil.merge(child3Local, tempSong);
        child3Local.setSource(tempSong.getSource());
        child3Local.setAttributeInfo(tempSong.getLatestAttributeInfo());
        child3Local.setSourceType(4);
        child3Local.setSource(kgSong.getSongSource());

        Playlist likePlaylist = KGPlayListDao.getPlaylistByName("我喜欢", 2);
        // 用户 ID 为 0 或找不到"我喜欢"歌单时，改用 ID 为 1 的歌单
        if (EnvironmentHelper.getUserId() == 0 || likePlaylist == null) {
            likePlaylist = KGPlayListDao.getPlaylistById(1L);
        }
        // The liked playlist takes this adapter's playlistId field and sourceTag as its source.
        likePlaylist.setSourceId(playlistId);
        likePlaylist.setSourceTag(sourceTag);

        // From here on, the name playlistId refers to the liked playlist's id, not the field set
        // by setPlaylistId.
        int playlistId = likePlaylist.getId();
        String cloudId = child3Local.getHash();
        long songId = child3Local.getMixId();

        boolean isChild3Fav;

        // A count above zero means the song is already in the liked playlist.
        int isFav = PlaylistMusicDao.countSongs((long) playlistId, songId, cloudId);


        isChild3Fav = isFav > 0;
        // The event carries the state from before the toggle.
        EventBus.getDefault().post(new FavStateEvent(isChild3Fav));

        Initiator initiator = Initiator.create(fragment.getPageKey());
        if (!isChild3Fav) {
            if (EnvironmentHelper.isLocalFavMode() && isLocalPlay
                    && !isChecked) {
                KGLog.d("wwhLogLocal", "LocalMusicFragment - file not exist and btn state is not fav ,do nothing");
            } else {
                List<KGMusic> child3s = new ArrayList<KGMusic>();
                child3s.add(child3Local);
                // The song is added only if it is addable and fits within the playlist's capacity;
                // failing either check sets the button back to not favorite and returns.
                if (!CloudMusicUtil.checkAddable((CloudMusicModel) null, child3s, true).addableSongs.isEmpty()) {
                    if (!CloudMusicUtil.getInstance().checkPlaylistCapacity(KGCommonApplication.getContext(), likePlaylist, child3s)) {
                        buttonView.setHasFav(false);
                        return;
                    }
                    String showInfo = KGCommonApplication.getContext().getString(com.zaltatro.common.R.string.add_favourite);
                    CloudMusicModel cloudMusicModel = new CloudMusicModel(true, true, showInfo, "personal_fm", false, true);
                    cloudMusicModel.setSourceName("歌曲列表");
                    // The fragment's activity must be an AbsBaseActivity, since the cast supplies
                    // the music fee delegate.
                    CloudMusicUtil.getInstance().addToPlaylist(initiator, true, child3s, likePlaylist, cloudMusicModel, ((AbsBaseActivity) fragment.getActivity()).getMusicFeesDelegate());
                } else {
                    buttonView.setHasFav(false);
                    return;
                }
            }
        } else if (EnvironmentHelper.isLocalFavMode() && isLocalPlay && isChecked) {
            KGLog.d("wwhLogLocal", "LocalMusicFragment - file exist and btn state is fav ,do nothing");
        } else {
            // The song is removed only when the liked playlist has an entry for it; a missing
            // source list id and an empty source tag are filled in before removal.
            SongWrapper songWrapper = PlaylistMusicDao.getPlaylistSong(likePlaylist.getId(), songId, path);
            if (songWrapper != null) {
                PlayerViewUtils.mergeMusicInfo(songWrapper.getMusic(), kgSong.toKGMusic());
                if (songWrapper.getMusic().getSourceListId() <= 0 && currentPlaylist != null) {
                    songWrapper.getMusic().setSourceListId(currentPlaylist.getListId());
                }
                if (TextUtils.isEmpty(songWrapper.getMusic().getSourceTag())) {
                    songWrapper.getMusic().setSourceTag(sourceTag);
                }
                List<SongWrapper> songWrapperList = new ArrayList<SongWrapper>();
                songWrapperList.add(songWrapper);
                CloudFavTraceModel cloudFavTraceModel = CloudFavTraceModel.create("我喜欢", kgSong.getSongSource(), "单曲", SongTraceTask.SourceType.Single, 1, "歌曲列表");
                // Only after a successful removal does a type 1 list also drop the file from the
                // download list, an update broadcast go out, the button reset when its tag equals
                // the song hash, and the removal toast show.
                if (CloudMusicUtil.getInstance().removeFromPlaylist(this.context, initiator, songWrapperList, likePlaylist.getId(), false, cloudFavTraceModel)) {
                    if (likePlaylist.getListType() == 1) {
                        DownloadHelper.getInstance().removeFromList(songWrapper.getFileId(), songWrapper.getFileKey(), likePlaylist.getId());
                    }
                    BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.update_audio_list"));
                    if (buttonView.getTag().equals(kgSong.getSongHash())) {
                        buttonView.setHasFav(false);
                    }
                    fragment.showToast(com.zaltatro.common.R.string.delete_favourite);
                }
            }
        }

    }

    /**
     * Checks network, online mode and SD card in that order, and the first one that fails shows
     * its message and stops the download.
     */
    private void downloadSong(int position) {
        if (!DisplayUtils.isNetworkConnected(fragment.getActivity())) {
            this.fragment.showToast(R.string.bx5);
            return;
        } else if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineDialog(fragment.getActivity());
            return;
        } else if (!DisplayUtils.isSDCardAvailable()) {
            fragment.showToastText("没有SD卡，暂时不能下载哦");
            return;
        }
        // Reads the song through getItem and converts it to a KGSong; a null result skips the
        // download.
        KGMusicForUI mv = (KGMusicForUI) getItem(position);
        KGSong song = mv.toKGSong();
        if (song != null) {
            String savePath = IpcPathHelper.resolvePath("/kugou/down_c/default/");
            // Marks the download as a single song from the download dialog, with this adapter's
            // playlistId as the list id.
            DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
            downloadTraceModel.setSourceType(SongTraceTask.SourceType.Single);
            downloadTraceModel.setSongType("单曲");
            downloadTraceModel.setEntry("下载弹窗");
            downloadTraceModel.setCount(1);
            downloadTraceModel.setSourcePath(song.getSongSource());
            downloadTraceModel.setCategory("其他");
            downloadTraceModel.setListId(String.valueOf(this.playlistId));
            this.fragment.downloadMusicWithSelector(song, savePath, false, downloadTraceModel);
        }

    }

    /**
     * A SpecialDetailFragment supplies its own trace path as the title; any other fragment uses
     * the base adapter's title.
     */
    @Override
    protected String getPageTitle() {
        if (fragment instanceof SpecialDetailFragment) {
            return ((SpecialDetailFragment) fragment).buildTracePath();
        }
        return super.getPageTitle();
    }

    /**
     * True only for recite states 0 and 1.
     */
    private boolean isSingleReadState(int state) {
        return state == 1 || state == 0;
    }

}
