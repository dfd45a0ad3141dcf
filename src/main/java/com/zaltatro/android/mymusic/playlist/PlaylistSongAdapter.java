/*
 * A RecyclerView adapter lists playlist songs and runs a per-song "more" dialog. Each row shows a
 * title, artist, cover, fee icon and edit checkbox. setData drops songs that are unavailable by
 * fee type. preloadCovers fills coverUrlCache from the album database or the network, and
 * onBoundViewHolder reads that cache when a song has no cover URL of its own. A row's more button
 * calls showSongMenu, which shapes currentMenu, records selectedPosition and shows moreDialog. A
 * click in that dialog goes through onItemClick, handleItemClick and refreshSelection to
 * onMenuItemSelected, which uses the same selectedPosition. release drops the dialog, pending
 * handler work, listeners and the fragment reference.
 */
package com.zaltatro.android.mymusic.playlist;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import com.google.gson.Gson;
import com.zaltatro.android.app.common.comment.utils.CommentHelper;
import com.zaltatro.android.app.player.helper.MvLauncher;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.android.common.adapter.SongMenuCallback;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.AlbumInfo;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.SongDataHelper;
import com.zaltatro.android.common.widget.songItem.SongItemHelper;
import com.zaltatro.android.musiccloud.MusicCloudManager;
import com.zaltatro.android.netmusic.SongMenuHelper;
import com.zaltatro.android.netmusic.download.DownloadStateChecker;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.ListMoreDialog;
import com.zaltatro.common.exceptions.PlaybackException;
import com.zaltatro.common.fees.FeeFlags;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.SourceTypeUtil;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.common.widget.roundedimageview.RoundedImageView;
import com.zaltatro.framework.avatar.protocol.cover.AlbumCoverProtocol;
import com.zaltatro.framework.avatar.protocol.cover.entity.AlbumCoverResponse;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.database.AlbumInfoDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.feesmgr.FeesManager;
import com.zaltatro.framework.musicfees.ui.buy.BuySongTask;
import com.zaltatro.framework.musicfees.utils.FeeInfoUtils;
import com.zaltatro.framework.musicfees.utils.MusicFeeInflater;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * onItemClick resolves its position against moreMenuAdapter, so the positions it receives must be
 * menu-item positions, not song positions.
 */
public class PlaylistSongAdapter extends AbstractKGRecyclerAdapter<KGMusicForUI> implements AdapterView.OnItemClickListener {
   private static int TYPE_NORMAL = 1;
   private static int TYPE_EDIT = 2;
   Context context;
   Handler playHandler;
   String source;
   PlaylistSongAdapter.Callback listener;
   /**
    * Adapter positions waiting to be insert-played when playHandler receives message 1; the list
    * is emptied after each drain.
    */
   List<Integer> pendingPlayPositions;
   /**
    * Filled by cacheFavoriteStates and keyed by song id; the value is 1 for downloaded and 0
    * otherwise. Both maps stay null until that method gets a non-null list.
    */
   private HashMap<Long, Integer> downloadStates;
   private HashMap<Long, Boolean> favoriteStates;
   private HashMap<Long, List<SpannableString>> songSpans;
   private Resources resources;
   private SongItemHelper songItemView;
   private int mode;
   private String searchKeyword;
   private ListMoreDialog moreDialog;
   private ListMoreDialog.MenuAdapter moreMenuAdapter;
   private boolean showMore;
   private Playlist playlist;
   private boolean loadEnabled;
   private boolean isNetPlay;
   private boolean editMode;
   private int sortMode;
   private boolean showCover;
   private boolean selectable;
   private boolean showDownloadItem;
   private boolean editable;
   private boolean headerHidden;
   private boolean paused;
   private float itemPadding;
   private SongDataHelper dataHelper;
   private int menuMode;
   private DelegateFragment fragment;
   /**
    * Maps a song hash to a cover URL that may still hold a "{size}" placeholder. preloadCovers
    * writes it; onBoundViewHolder reads it only for songs without their own cover URL.
    */
   private HashMap<String, String> coverUrlCache;
   private SongActionListener callback;
   private Menu songMenu;
   private Menu normalMenu;
   private Menu menu;
   /**
    * The menu handed to moreDialog. showSongMenu resets it to songMenu on each opening and then
    * toggles items, and updateDownloadMenu and updateCommentMenu may change it later while the
    * dialog is up.
    */
   private Menu currentMenu;
   private SongMenuCallback menuCallback;
   private int basicWidgetColor;
   private int fragmentId;
   /**
    * selectedPosition is -1 until showSongMenu records the row whose menu is open;
    * onMenuItemSelected and refreshSelection act on that row.
    */
   private boolean isSelectMode;
   private int selectedPosition;
   /**
    * Index of the last song found to match the playing song; when a later scan finds no match, the
    * old value is kept.
    */
   private int playingIndex;
   private View.OnClickListener menuClickListener;
   private View.OnClickListener itemClickListener;
   public LayoutInflater inflater;
   private Bitmap defaultCover;
   private FavoriteManager.OnFavoriteChangeListener sortCallback;

   /**
    * Defaults are set before the fragment-dependent fields; setData then filters the list, and the
    * playing song is located before the dialog and menus are wired up.
    */
   public PlaylistSongAdapter(DelegateFragment fragment, List<KGMusicForUI> songs,
         SongActionListener cb, SongMenuCallback menuCb,
         Menu moreMenu, Menu normalMenu, Menu songMenu) {
      this.mode = 0;
      this.searchKeyword = "";
      this.showMore = true;
      this.playlist = new Playlist();
      this.loadEnabled = false;
      this.isNetPlay = false;
      this.editMode = false;
      this.sortMode = -1;
      this.showCover = false;
      this.selectable = true;
      this.showDownloadItem = true;
      this.editable = false;
      this.headerHidden = false;
      this.paused = false;
      this.coverUrlCache = new HashMap();

      // Cached skin color; refreshSkin reads it again after a skin change.
      this.basicWidgetColor = SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET);
      this.isSelectMode = false;
      this.selectedPosition = -1;
      // The clicked view's tag must hold the Integer row position; a null or non-Integer tag
      // throws before the menu opens.
      this.menuClickListener = new View.OnClickListener() {
         public void handleTagClick(View v) {

            int pos = ((Integer)v.getTag()).intValue();
            PlaylistSongAdapter.this.showSongMenu(pos);
            BackgroundServiceUtil.trace(
                  (new EasyTraceTask2(PlaylistSongAdapter.this.context, EasyTraceIds.CLICK_SONG_MORE))
                        .setSource(PlaylistSongAdapter.this.source));
         }

         // A failure in the data collector is swallowed, so the menu still opens.
         public void onClick(View view) {
            try {
               DataCollector.getInstance().onClick(view);
            } catch (Throwable ignored) {
               ;
            }
            handleTagClick(view);
         }
      };
      this.pendingPlayPositions = new ArrayList();
      // A row click while a selection is active only clears it; no callback runs.
      this.itemClickListener = new View.OnClickListener() {
         public void handleOnClicks(View view) {
            if (PlaylistSongAdapter.this.isSelectMode) {
               PlaylistSongAdapter.this.refreshSelection((ListSelectionUtils.SelectionCallback)null, true);
            }
         }

         public void onClick(View view) {
            try {
               DataCollector.getInstance().onClick(view);
            } catch (Throwable ignored) {
               ;
            }
            handleOnClicks(view);
         }
      };
      // Message 1 posts a runnable back to the same handler, so the drain runs on a later turn of
      // the main loop rather than inside handleMessage.
      this.playHandler = new MainThreadHandler() {
         public void handleMessage(Message msg) {
            if(msg.what == 1) {
               playHandler.post(new Runnable() {
                  public void run() {
                     if (PlaylistSongAdapter.this.fragment == null) {
                        return;
                     }
                     Initiator initiator = Initiator.create(PlaylistSongAdapter.this.fragment.getPageKey());
                     Iterator iterator = pendingPlayPositions.iterator();

                     while (iterator.hasNext()) {
                        Integer pos = (Integer) iterator.next();
                        // Positions are checked again at drain time because the data may have
                        // shrunk since they were queued; stale ones are skipped.
                        if (pos < 0 || pos >= getDatas().size()) {
                           continue;
                        }

                        KGMusicForUI data = getDatas().get(pos);
                        // Each song is inserted on its own, so a PlaybackException for one is
                        // logged and the rest still play.
                        try {
                           PlaybackServiceUtil.insertPlay(context, data, false, initiator, PlaylistSongAdapter.this.fragment.getContext().getMusicFeesDelegate());
                        } catch (PlaybackException e) {
                           KGLog.e(e);
                        }
                     }
                     // Clearing after the loop means each queued position is played at most once
                     // per message.
                     pendingPlayPositions.clear();
                  }
               });
            }
         }
      };
      this.commentHelper = null;
      // Identity key passed to songItemView.release when the adapter is released.
      this.fragmentId = fragment.hashCode();
      this.context = fragment.getActivity();
      this.resources = this.context.getResources();
      this.itemPadding = this.resources.getDimension(R.dimen.aa2);
      this.fragment = (DelegateFragment) (new WeakReference(fragment)).get();
      // fragment.getArguments() must not be null here. A missing "activity_index_key" reads as -1,
      // which keeps the more button.
      Bundle arg = fragment.getArguments();
      int flag = arg.getInt("activity_index_key",-1);
      // Only these two index values turn the more button off.
      if (flag == 4 || flag == 35) {
         this.showMore = false;
      }

      this.setData(songs);
      // The scan runs only for a non-empty list during local playback. It stops at the first
      // match; with no match playingIndex keeps its default of 0.
      if(songs != null && songs.size() > 0 && !PlaybackServiceUtil.isNetPlay()) {
         int size = songs.size();

         for(int i = 0; i < size; i++) {
            if(PlaybackServiceUtil.comparePlaySongAndInputSong(((KGMusicForUI)songs.get(i)).getKGSong())) {
               this.playingIndex = i;
               break;
            }
         }
      } else {
         this.playingIndex = 0;
      }

      // Taps inside the dialog's own adapter go straight to onMenuItemSelected without passing
      // through refreshSelection.
      this.moreMenuAdapter = new ListMoreDialog.MenuAdapter(new ListMoreDialog.MenuItemClickListener() {
         public void onMenuItemClick(MenuItem item, View view) {
            PlaylistSongAdapter.this.onMenuItemSelected(item, view);
         }
      });
      this.moreDialog = new ListMoreDialog(this.context, this.moreMenuAdapter);
      this.callback = cb;
      this.menuCallback = menuCb;
      this.menu = moreMenu;
      this.normalMenu = normalMenu;
      this.songMenu = songMenu;
      // Dialogs open with songMenu until showSongMenu reassigns currentMenu.
      this.currentMenu = this.songMenu;
      this.defaultCover = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.dv6);
      this.inflater = fragment.getLayoutInflater((Bundle)null);
   }

   public void setPaused(boolean pause) {
      this.paused = pause;
   }

   public void setHeaderHidden(boolean hidden) {
      this.headerHidden = hidden;
   }

   /**
    * Arguments pass through in order, so compact becomes the field menu and moreMenu becomes
    * normalMenu.
    */
   public PlaylistSongAdapter(DelegateFragment fragment, List<KGMusicForUI> songs,
         SongActionListener cb, SongMenuCallback menuCb,
         Menu compact, Menu moreMenu, Menu songMenu,
         FavoriteManager.OnFavoriteChangeListener cb2, SongDataHelper helper) {
      this(fragment, songs, cb, menuCb, compact, moreMenu, songMenu);
      this.sortCallback = cb2;
      this.dataHelper = helper;
   }

   public void setSongItemView(SongItemHelper view) {
      this.songItemView = view;
   }

   /**
    * A null list yields an empty adapter. For example, three songs with one unavailable fee type
    * leave two rows.
    */
   public void setData(List<KGMusicForUI> datas) {
      List filteredSongs = new ArrayList();
      if(datas != null) {
         Iterator iterator = datas.iterator();

         while(iterator.hasNext()) {
            KGMusicForUI song = (KGMusicForUI)iterator.next();
            if(!MusicFeeUtils.isUnavailable(song.getFeeType())) {
               filteredSongs.add(song);
            }

            // Cloud info is filled for every song in the input, including ones just dropped as
            // unavailable.
            MusicCloudManager.getInstance().fillCloudInfo(song);
         }
      }

      super.setData(filteredSongs);
   }

   public void setSortMode(int mode) {
      this.sortMode = mode;
   }

   /**
    * Falls back to the base id when no item exists at that position.
    */
   public long getItemId(int position) {
      return this.getItem(position) != null?this.getItem(position).getId():super.getItemId(position);
   }

   /**
    * Only the first song whose KGSong id matches is removed; later duplicates remain.
    */
   @Deprecated
   public void removeSongById(long songId) {
      // Holds the same monitor as resetData and clearData, so these list edits do not interleave.
      synchronized(this) {
         int size = this.getDatas().size();

         for(int i = 0; i < size; ++i) {
            if(((KGMusicForUI)this.getDatas().get(i)).getKGSong().getId() == songId) {
               this.getDatas().remove(i);
               break;
            }
         }

      }
   }

   public synchronized void resetData(List<KGMusicForUI> songs) {
      this.setData(songs);
   }

   public void setLyricsSpans(HashMap<Long, List<SpannableString>> songSpans) {
      this.songSpans = songSpans;
   }

   /**
    * Ids of zero or less are skipped, and a later entry with the same id overwrites an earlier
    * one.
    */
   public void cacheFavoriteStates(List<KGMusicForUI> songInfos) {
      if(songInfos != null) {
         if(this.downloadStates == null) {
            this.downloadStates = new HashMap();
         }

         if(this.favoriteStates == null) {
            this.favoriteStates = new HashMap();
         }

         Iterator iterator = songInfos.iterator();

         while(iterator.hasNext()) {
            KGMusicForUI info = (KGMusicForUI)iterator.next();
            // Both maps are updated under the same id check, so they always hold the same set of
            // keys.
            if(info.getId() > 0L) {
               this.downloadStates.put(Long.valueOf(info.getId()), Integer.valueOf(info.isDownloaded()?1:0));
            }

            if(info.getId() > 0L) {
               this.favoriteStates.put(Long.valueOf(info.getId()), Boolean.valueOf(info.isFavorite()));
            }
         }
      }

   }

   public void setEditable(boolean mode) {
      this.editable = mode;
   }

   public void setMenuMode(int mode) {
      this.menuMode = mode;
   }

   /**
    * viewType is ignored, and every row is a SongViewHolder. It is inflated without a parent, so
    * its constructor sets the layout params.
    */
   public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
      return new SongViewHolder(this.inflater.inflate(R.layout.eg, (ViewGroup)null));
   }

   /**
    * Only SongViewHolder rows are bound; other holder types are left untouched.
    */
   public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
      if(holder instanceof SongViewHolder) {
         KGMusicForUI data = (KGMusicForUI)this.mDatas.get(position);
         final SongViewHolder songHolder = (SongViewHolder)holder;
         songHolder.titleView.setText(data.getSongName());
         songHolder.artistView.setText(data.getSingerName());
         // The currently playing song takes the widget color for both lines; other rows use
         // primary and date-unselected text colors.
         boolean isPlaying = PlaybackServiceUtil.comparePlaySongAndInputSong(data);
         if(KGLog.DEBUG) KGLog.d("yyt_fav", "isPlaying" + isPlaying +"=====>" + data.getSongName());
         songHolder.titleView.setTextColor(SkinManager2.getInstance().getColor(isPlaying ? SkinColorType.COMMON_WIDGET:SkinColorType.PRIMARY_TEXT));
         songHolder.artistView.setTextColor(SkinManager2.getInstance().getColor(isPlaying ? SkinColorType.COMMON_WIDGET:SkinColorType.DATE_UNSELECTED_TEXT));
         // Checkbox state comes from EnvManager keyed by adapter position, not by song, so it
         // follows the row index.
         boolean isEditMode = this.isEditMode();
         if(isEditMode) {
            songHolder.checkBox.setVisibility(View.VISIBLE);
            songHolder.checkBox.setChecked(EnvManager.isEditItemSelected(position));
         } else {
            songHolder.checkBox.setVisibility(View.GONE);
         }

         // Own URLs take size 150 first. For "a/{size}/b.jpg" this gives "a/150/b.jpg", so the
         // later 400 replacement only affects cached URLs.
         final String defaultCoverUrl = data.getCoverUrl();

         String url = "";
         // With no own URL the cache is consulted; a hash that is not cached gives null and the
         // default image.
         if(TextUtils.isEmpty(defaultCoverUrl)){
            url = this.coverUrlCache.get(data.getHash());
         }else {
            url = defaultCoverUrl.replace("{size}", "150");
         }
         if(url != null && !url.equals("")) {
            if(KGLog.DEBUG) KGLog.d("yyt_fav", "position:" + position +"  has cache:" + url);
            url = url.replace("{size}", "400");
            Glide.with(this.context).load(url).placeholder(com.zaltatro.common.R.drawable.album_img_default)
                  .error(com.zaltatro.common.R.drawable.album_img_default).into(songHolder.coverView);
         } else {
            songHolder.coverView.setImageResource(com.zaltatro.common.R.drawable.album_img_default);
         }

         // The fee icon is shown when the pay type counts as paid or any fee flag is set.
         if(!MusicFeeInflater.isPaid(data.getPayType()) && !FeeFlags.hasAnyFeeFlag(data.getFeeFlags())) {
            songHolder.feeIcon.setVisibility(View.GONE);
         } else {
            songHolder.feeIcon.setVisibility(View.VISIBLE);
         }
      }

   }

   public void setSelectable(boolean selectable) {
      this.selectable = selectable;
   }

   /**
    * The returned ids follow adapter order, with one entry per row.
    */
   @Override
   public long[] getSongIds() {
      List songs = this.getDatas();
      long[] idArray = new long[songs.size()];

      for(int i = 0; i < songs.size(); ++i) {
         idArray[i] = ((KGMusicForUI)songs.get(i)).getId();
      }

      return idArray;
   }

   public List<KGMusicForUI> getSongs() {
      return this.getDatas();
   }

   /**
    * Returns the base adapter's selected items, not all songs.
    */
   public List<KGMusicForUI> getSongList() {
      return this.getSelectedList();
   }

   /**
    * A null or empty list gives a new empty array rather than null.
    */
   public KGMusicForUI[] getSongArray() {
      List songs = this.getDatas();
      if(songs != null && songs.size() > 0) {
         return (KGMusicForUI[])songs.toArray(new KGMusicForUI[songs.size()]);
      } else {
         return new KGMusicForUI[0];
      }
   }

   @Override
   public int getSongCount() {
      return this.getCount();
   }

   /**
    * setSongItemView must have been called before this, because songItemView is dereferenced
    * without a check.
    */
   public void release() {
      this.songItemView.release(this.fragmentId);
      this.songItemView = null;
      if(this.moreDialog != null) {
         if(this.moreDialog.isShowing()) {
            this.moreDialog.dismiss();
         }

         this.moreDialog = null;
      }

      // Removing every message and callback drops queued plays and any drain runnable not yet run.
      if(this.playHandler != null) {
         this.playHandler.removeCallbacksAndMessages((Object)null);
      }

      this.menuCallback = null;
      this.moreMenuAdapter = null;
      this.itemClickListener = null;
      this.menuClickListener = null;
      this.fragment = null;
   }

   public void clearData() {
      synchronized(this) {
         this.getDatas().clear();
      }
   }

   /**
    * The selection is cleared first, and the menu action runs from the callback. Outside select
    * mode, the callback runs right away.
    */
   public void handleItemClick(AdapterView<?> parent, final View view, int position, long id) {
      // The position selects a menu item from moreMenuAdapter, and the view is passed on to the
      // action.
      final MenuItem item = this.moreMenuAdapter.getItem(position);
      this.refreshSelection(new ListSelectionUtils.SelectionCallback() {
         public void onSelectionFinished() {
            PlaylistSongAdapter.this.onMenuItemSelected(item, view);
         }
      }, true);
   }

   /**
    * Handles the MV item and the buy item here; every other item goes to menuCallback with the row
    * from selectedPosition.
    */
   private void onMenuItemSelected(MenuItem item, View view) {
      if(item.getItemId() == R.id.cye) {
         String chain = this.fragment.getSourcePath();
         BackgroundServiceUtil.trace((new EasyTraceTask2(this.context, EasyTraceIds.CLICK_MV_MENU)).setSource(chain));
         BackgroundServiceUtil.trace((new EasyTraceTask2(this.context, EasyTraceIds.CLICK_MV_ENTRY)).setSource(chain).setSvar1("\u6b4c\u66f2\u83dc\u5355"));
         String name = "";
         // The name becomes the last "/" segment of the source path; for "a/b/c" it is "c". An
         // empty path leaves it "".
         if(!TextUtils.isEmpty(chain)) {
            StringTokenizer tokenizer = new StringTokenizer(chain, "/");

            // keep the last path segment
            while(tokenizer.hasMoreTokens()) {
               name = tokenizer.nextToken();
               if(!tokenizer.hasMoreTokens()) {
                  break;
               }
            }
         }

         // During network playback, MVs for every song in the list open, starting at the selected
         // row.
         if(this.isNetPlay) {
            ArrayList<KGSong> songs = new ArrayList<KGSong>();

            for(int i = 0; i < this.getSongCount(); ++i) {
               songs.add(this.getSongArray()[i].getKGSong());
            }

            MvLauncher.openRelatedSongMvsWithTitle(songs, chain, this.selectedPosition, name, 2);
         } else {
            try {
               KGMusicForUI song = this.getItem(this.selectedPosition);
               if(song != null) {
                  ArrayList<MV> mvs = new ArrayList<MV>();
                  MV mv = new MV(chain);
                  mv.setMvName(song.getSongName());
                  mv.setSingerName(song.getSingerName());
                  mv.setMvHash(song.getMvHash());
                  mv.setHash(song.getHash());
                  mvs.add(mv);
                  MvLauncher.openRelatedMvList(mvs, chain, 0, 2);
               }
            } catch (Exception e) {
               KGLog.e(e);
            }
         }
      } else if(item.getItemId() == R.id.cym) {
         KGMusicForUI song = this.getItem(this.selectedPosition);
         (new BuySongTask<>(this.fragment, this.fragment.getContext().getMusicFeesDelegate(), song)).start();
      } else if(this.menuCallback != null) {
         this.menuCallback.onMenuItemClick(item, this.selectedPosition, view);
      }

   }

   public void showMenuForPosition(int position) {
      this.showSongMenu(position);
   }

   /**
    * Positions outside the data do nothing. The dialog opens only when the current menu is
    * non-null and holds at least one item, and that check uses the menu from the previous opening.
    */
   public void showSongMenu(final int position) {
      this.fragment.hideSoftInput();
      // Computed before selectedPosition changes, so it is true only when the same row is reopened
      // while in select mode.
      boolean needFetchComment = position == this.selectedPosition && this.isSelectMode;
      if (position >= 0 && position < this.getDatas().size()) {
         if (this.isSelectMode) {
            int oldPos = this.selectedPosition;
         }

         if (this.currentMenu != null && this.currentMenu.size() >= 1) {
            this.currentMenu = this.songMenu;
            final KGMusicForUI song = this.getDatas().get(position);
            if (song != null) {
               // The download item reflects whether the song is downloadable and already
               // downloaded. During network playback, delete is visible when file status is 1.
               this.currentMenu = KGSystemUtil.setDownloadMenuItemState(FeeInfoUtils.isDownloadable(song), this.currentMenu, song.isDownloaded());
               if (this.isNetPlay) {
                  SongMenuHelper.setDeleteItemVisible(song.getFileStatus() == 1, this.currentMenu);
               }
            }

            // During local playback the comment item is refreshed; sort mode 4 refreshes it again
            // with the same arguments.
            KGMusicForUI info = this.getItem(position);
            if (info instanceof KGMusicForUI && !this.isNetPlay) {
               this.updateCommentMenu(needFetchComment,song.getHash());
            }

            if (this.sortMode == 4) {
               this.updateCommentMenu(needFetchComment,song.getHash());
            }

            // Fee info is queried only outside select mode.
            if (!this.isSelectMode) {
               FeesManager.getInstance().query(info).execute();
            }

            // Delete is hidden here and shown again below only for network-source songs with file
            // status 1, or later by updateDownloadMenu.
            SongMenuHelper.setDeleteItemVisible(false, this.currentMenu);

            // The favorite item follows FavoriteManager for the song's hash and mix id, and the MV
            // item shows only when an MV hash exists.
            SongMenuHelper.setFavoriteItemState(FavoriteManager.isFavorite(song.getHash(), song.getMixId()), this.currentMenu);
            if (!TextUtils.isEmpty(song.getMvHash())) {
               SongMenuHelper.setMvItemVisible(true, this.currentMenu);
            } else {
               SongMenuHelper.setMvItemVisible(false, this.currentMenu);
            }

            SongMenuHelper.setShareItemVisible(true, this.currentMenu);
            // With showDownloadItem false the download item is hidden; otherwise it is made
            // visible only when item cy3 is absent.
            if (!this.showDownloadItem) {
               SongMenuHelper.setDownloadItemVisible(false, this.currentMenu);
            } else if (this.currentMenu.findItem(R.id.cy3) == null) {
               SongMenuHelper.setDownloadItemVisible(true, this.currentMenu);
            }

            if (SourceTypeUtil.isNetSource(song.getSource())) {
               SongMenuHelper.setDeleteItemVisible(song.getFileStatus() == 1, this.currentMenu);
            } else if (info instanceof KGMusicForUI && !this.isNetPlay) {
               final KGMusicForUI songInfo = this.getItem(position);
               // Only sort mode 0 with a non-empty hash starts an asynchronous download check for
               // a local song.
               if (this.sortMode == 0) {
                  final DownloadStateChecker manager = DownloadStateChecker.getInstance(this.fragment.getClass().getName());
                  if (manager != null) {
                     String hash = songInfo.getHash();
                     if (!TextUtils.isEmpty(hash)) {
                        manager.check(songInfo.getFileId(), hash, songInfo.getMixId(), songInfo.getAlbumAudioId(), new DownloadStateChecker.Callback() {
                           public void onResult(DownloadStateChecker manager, boolean isDownloaded, String hash) {
                              // The result is applied only if the checker still tracks this hash
                              // and the adapter has not been released; otherwise a late answer
                              // could reshape a menu opened for a different song.
                              if (manager.isCurrent(hash) && PlaylistSongAdapter.this.moreMenuAdapter != null) {
                                 PlaylistSongAdapter.this.updateDownloadMenu(isDownloaded, song);
                                 PlaylistSongAdapter.this.moreMenuAdapter.notifyDataSetChanged();
                              }

                           }
                        });
                     }
                  }
               }
            }

            // The menu is attached and selectedPosition recorded before the dialog shows, so a tap
            // can only act on this row.
            this.moreMenuAdapter.setMenu(this.currentMenu);
            this.moreMenuAdapter.notifyDataSetChanged();
            this.selectedPosition = position;
            this.moreDialog.setTitleText(info.getSongName());
            this.moreDialog.setSongInfo(FeeInfoUtils.getFeeTag(info), info.getSingerName(), info.getSongName());
            this.moreDialog.setFeeTag(FeeInfoUtils.getFeeTag(info));
            moreDialog.show();
         }
      }
   }

   private CommentHelper commentHelper;

   /**
    * The helper is created on first use and reused afterwards.
    */
   private void updateCommentMenu(final boolean needFetchComment, final String hash) {
      if (commentHelper == null) commentHelper = new CommentHelper();
      commentHelper.updateMenu(needFetchComment, moreMenuAdapter,currentMenu,hash);

   }

   /**
    * In select mode with a row selected, the list selection is reset; a null callback passes -1
    * for both positions, while a real callback gets the selected row. Otherwise the callback runs
    * at once.
    */
   public void refreshSelection(ListSelectionUtils.SelectionCallback callback, boolean clear) {
      if(this.isSelectMode && this.selectedPosition >= 0) {
         KGRecyclerView list = this.fragment.getRecyclerViewDelegate().getRecyclerView();
         if(callback == null) {
            ListSelectionUtils.updateSelection(-1, -1, list, true, clear, callback);
         } else {
            ListSelectionUtils.updateSelection(-1, this.selectedPosition, list, true, clear, callback);
         }
      } else if(callback != null) {
         callback.onSelectionFinished();
      }

      // Select mode always ends here, and the selected row is redrawn with a false payload.
      this.isSelectMode = false;
      this.notifyItemChanged(this.selectedPosition, Boolean.valueOf(false));
   }

   public boolean isSelectMode() {
      return this.isSelectMode;
   }

   /**
    * Rescans the data each time and stops at the first match. With no match the previous index is
    * returned; an empty list returns 0.
    */
   public int getPlayingPosition() {
      if(this.getDatas() != null && this.getDatas().size() > 0) {
         int size = this.getDatas().size();

         for(int i = 0; i < size; ++i) {
            if(PlaybackServiceUtil.comparePlaySongAndInputSong((KGMusicForUI)this.getDatas().get(i))) {
               this.playingIndex = i;
               break;
            }
         }

         return this.playingIndex;
      } else {
         return 0;
      }
   }

   public void setSearchKeyword(String text) {
      this.searchKeyword = text;
   }

   /**
    * For three songs this returns {0, 1, 2}.
    */
   @Override
   public int[] getAllPositions() {
      int[] selection = new int[this.getDatas().size()];

      for(int i = 0; i < this.getDatas().size(); ++i) {
         selection[i] = i;
      }

      return selection;
   }

   /**
    * Same as refreshSelection, except the selection is not cleared.
    */
   @Override
   public void cancelSelection(ListSelectionUtils.SelectionCallback callback) {
      this.refreshSelection(callback, false);
   }

   public void setLoadEnabled(boolean enabled) {
      this.loadEnabled = enabled;
   }

   public void setSource2(String source) {
      this.source = source;
   }

   /**
    * For a downloaded song, the download item follows showDownloadItem and cy3 as in showSongMenu.
    * Delete is shown, MV follows the MV hash and share ends up visible.
    */
   private void updateDownloadMenu(boolean isDownloaded, KGMusicForUI songInfo) {
      if(isDownloaded) {
         if(!this.showDownloadItem) {
            SongMenuHelper.setDownloadItemVisible(false, this.currentMenu);
         } else if(this.currentMenu.findItem(R.id.cy3) == null) {
            SongMenuHelper.setDownloadItemVisible(true, this.currentMenu);
         }

         SongMenuHelper.setMvItemVisible(false, this.currentMenu);
         SongMenuHelper.setShareItemVisible(false, this.currentMenu);
         SongMenuHelper.setDeleteItemVisible(isDownloaded, this.currentMenu);
         SongMenuHelper.setMvItemVisible(!TextUtils.isEmpty(songInfo.getMvHash()), this.currentMenu);
         SongMenuHelper.setShareItemVisible(true, this.currentMenu);
      } else {
         SongMenuHelper.setDeleteItemVisible(isDownloaded, this.currentMenu);
      }

   }

   @Override
   public boolean isEditMode() {
      return this.editMode;
   }

   @Override
   public void setEditMode(boolean editMode) {
      this.editMode = editMode;
   }

   public void setListener(PlaylistSongAdapter.Callback listener) {
      this.listener = listener;
   }

   /**
    * Returns this so the call can be chained after construction.
    */
   public PlaylistSongAdapter setShowDownloadItem(boolean showDownloadItem) {
      this.showDownloadItem = showDownloadItem;
      return this;
   }

   public void refreshSkin() {
      this.basicWidgetColor = SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET);
   }

   /**
    * Resolves cover URLs for at most the first 8 songs and redraws the list once all of them are
    * resolved.
    */
   public void preloadCovers(List<KGMusicForUI> songs) {
      try {
         final Map<Long, AlbumInfo> albumMap = AlbumInfoDao.getAlbumInfoMap();
         // Arrays act as mutable counters that the anonymous callbacks can update. loaded counts
         // resolved songs; cached counts URLs newly stored during this call.
         final int max = songs.size() > 8 ? 8 : songs.size();
         final int[] loaded = new int[]{0};
         final int[] cached = new int[]{0};
         final Gson gson = new Gson();

         for(int i = 0; i < max; ++i) {
            final KGMusicForUI data = songs.get(i);
            // When every song is already cached, cached stays 0 and no redraw happens, since
            // nothing changed.
            if(this.coverUrlCache.containsKey(data.getHash())) {
               ++loaded[0];
               if(KGLog.DEBUG) KGLog.d("yyt_fav" , "dataCache  cnt:" + loaded[0] + " max:" + max);
               // Example with max 3: song 0 cached (loaded 1), song 1 found in the database (2),
               // song 2 from the network (3), and the network callback then redraws.
               if(loaded[0] == max && cached[0] > 0) {
                  if(KGLog.DEBUG) KGLog.d("yyt", "in cache notify");
                  this.notifyDataSetChanged();
               }
            } else {
               final AlbumInfo entry = albumMap.get(Long.valueOf(data.getAlbumId()));
               if(KGLog.DEBUG) KGLog.d("yyt_fav" , "albumId: " + data.getAlbumId() +  "  ------>   songClassification:" +  gson.toJson(entry) );
               // A database hit needs a nonzero album id and a non-empty image URL; otherwise the
               // cover is fetched from the network.
               if(Long.valueOf(data.getAlbumId()) != 0L && entry != null && !TextUtils.isEmpty(entry.getImageUrl())) {
                  ++loaded[0];
                  if(KGLog.DEBUG) KGLog.d("yyt_fav" , "dataCache  cnt:" + loaded[0] + " max:" + max);
                  this.coverUrlCache.put(data.getHash(), entry.getImageUrl());
                  ++cached[0];
                  if(loaded[0] == max) {
                     if(KGLog.DEBUG) KGLog.d("yyt", "in database notify");
                     this.notifyDataSetChanged();
                  }

                  if(KGLog.DEBUG) KGLog.d("yyt", "load Url form Database " + entry.getImageUrl());
               } else {
                  // The request runs on the io scheduler, and the result is handled on the main
                  // thread.
                  rx.Observable.just((Object)null).subscribeOn(Schedulers.io()).map(new Func1<Object, String>() {
                     public String call(Object o) {
                        if(KGLog.DEBUG) KGLog.d("yyt", "load Url form Network ");
                        AlbumCoverResponse response = null;

                        try {
                           response = (new AlbumCoverProtocol()).request(data.getHash(), data.getSongName(), data.getMixId());
                        } catch (Exception e) {
                           e.printStackTrace();
                        }

                        if(response != null) {
                           // The first album cover URL is preferred, then the first singer's
                           // sizable cover; otherwise "" is returned.
                           if(response.albumCovers != null && response.albumCovers.size() > 0 && !TextUtils.isEmpty(response.albumCovers.get(0).getUrl())) {
                              return response.albumCovers.get(0).getUrl();
                           }

                           if(response.singerCovers != null && response.singerCovers.size() > 0) {
                              if(!TextUtils.isEmpty(response.singerCovers.get(0).getSizableCover())) {
                                 return response.singerCovers.get(0).getSizableCover();
                              }

                           }
                        }

                        // A failed request also ends here, so it still counts as loaded, just
                        // without a cached URL.
                        return "";
                     }
                  }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                     // An empty URL counts toward loaded but is not cached, so that song keeps the
                     // default cover.
                     public void onUrlLoaded(String url) {
                        ++loaded[0];
                        if(url != null && !"".equals(url)) {
                           PlaylistSongAdapter.this.coverUrlCache.put(data.getHash(), url);
                           ++cached[0];
                           if(KGLog.DEBUG) KGLog.d("yyt", "load Url form Network getUrl:" + url);
                        }

                        if(loaded[0] == max) {
                           if(KGLog.DEBUG)  KGLog.d("yyt", "notify dataset");
                           PlaylistSongAdapter.this.notifyDataSetChanged();
                        }

                     }

                     public void call(String o) {
                        onUrlLoaded(o);
                     }
                  }, new Action1<Throwable>() {
                     // The error path does not increment loaded, so an error here prevents the
                     // final redraw.
                     public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                     }

                     public void call(Throwable o) {
                        onError(o);
                     }
                  });
               }
            }
         }

      } catch (OutOfMemoryError e) {
         // Errors while reading the album map or starting the loop are printed, and the remaining
         // songs are skipped.
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Adapter positions map one-to-one to data positions.
    */
   public int getPosition(int pos) {
      return pos;
   }

   /**
    * A failure in the data collector is swallowed, so the menu action still runs.
    */
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      try {
         DataCollector.getInstance().onItemClick(parent,view,position,id);
      } catch (Throwable ignored) {
         ;
      }

      handleItemClick(parent, view, position, id);
   }

   /**
    * Holds the row's views; text, colors and images are set by onBoundViewHolder, not by refresh.
    */
   public class SongViewHolder extends KGRecyclerView.ViewHolder {
      private RoundedImageView coverView;
      private TextView titleView;
      private TextView artistView;
      private CheckBox checkBox;
      private ImageView feeIcon;

      public void bindSong(KGMusicForUI data,int position) {
         super.refresh(data, position);
      }

      /**
       * Casts to KGMusicForUI and then defers to the base refresh.
       */
      public void refresh(Object data,int position) {
         bindSong((KGMusicForUI) data,position);
      }

      public SongViewHolder(View itemView) {
         super(itemView);
         // Width fills the parent and height wraps the content, because the row is inflated
         // without a parent.
         itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
         this.coverView = (RoundedImageView)itemView.findViewById(R.id.eyp);
         this.titleView = (TextView)itemView.findViewById(R.id.eyq);
         this.artistView = (TextView)itemView.findViewById(R.id.eyr);
         this.checkBox = (CheckBox)itemView.findViewById(R.id.py);
         this.feeIcon = (ImageView)itemView.findViewById(R.id.erc);
      }
   }

   /**
    * Stored by the constructor as callback.
    */
   public interface SongActionListener {
   }

   /**
    * Stored by setListener.
    */
   public interface Callback {
      void onChanged();
   }
}
