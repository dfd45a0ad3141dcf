/*
 * Adapter for a list of recently played playlists or albums, with the mode fixed at construction.
 * getView binds each row: the cover size, a cover loaded with Glide, shading gradients, the name
 * and the song count. The play handler picks a playback path. Albums and items with source type 3
 * go through NetMusicHelper. Source type 2 is fetched page by page on a background thread. Any
 * other source type is read from the local database. Songs end up in PlaybackServiceUtil, and
 * NetMusicHelper hands its results back through the OnSongDataListener callbacks. After a play is
 * started, the item's play time is stamped and saved with RecentPlaylistDao.
 */
package com.zaltatro.android.mymusic.playlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.android.common.constant.ModuleIds;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.MusicListType;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.PlayAnimUtils;
import com.zaltatro.android.common.utils.PlaylistSourceUtils;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.network.util.NetworkChecker;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.toast.ToastUtils;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.database.PlaylistSongDao;
import com.zaltatro.framework.database.RecentPlaylistDao;
import com.zaltatro.framework.musicfees.feesmgr.FeesChainManager;
import com.zaltatro.framework.mymusic.cloud.protocol.PlaylistSongInfo;
import com.zaltatro.framework.mymusic.cloud.protocol.PlaylistSongsProtocol;
import com.zaltatro.framework.mymusic.cloud.protocol.PlaylistSongsResult;
import com.zaltatro.framework.netmusic.helper.NetMusicHelper;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlaylistAdapter extends AbstractKGAdapter<MusicListType> implements NetMusicHelper.OnSongDataListener {
	/**
	 * Built in the constructor with this adapter as its listener, so songs it resolves arrive in
	 * onGetSongDataComplete or onGetListSongDataComplete.
	 */
	private NetMusicHelper musicManager;
	private LayoutInflater inflater;
	/**
	 * Caches a row's child views and is stored as the row's tag, so a recycled row skips the
	 * findViewById lookups.
	 */
	static class ViewHolder2 {
		public TextView nameText;
		public TextView countText;
		public TextView creatorText;
		public View deleteView;
		public View playView;
		public ImageView albumIcon;
		public View infoLayout;
		public View bottomShade;
		public View rightShade;
		public ImageView coverBackground;
		public ImageView coverStack;
		public ImageView cover;// 头像
		public CheckBox checkBox;
				 
	}
	
	Context context;
	/**
	 * Set once per adapter; it decides the cover size, shading, trace id, source path and playback
	 * route for every row.
	 */
	boolean albumMode = false;
	/**
	 * Either "/最近播放/专辑" or "/最近播放/歌单". It is passed to NetMusicHelper and to every page request,
	 * and prefixes the source path stamped on online songs.
	 */
	private String basePath;
	private DelegateFragment fragment;
	
	public PlaylistAdapter(DelegateFragment fragment, boolean albumMode) {
		this.fragment = fragment;
		this.context = fragment.getContext();
		this.albumMode = albumMode;
		// basePath must be built before the helper, because the helper receives it at
		// construction.
		basePath = "/最近播放/" + (albumMode ? "专辑" : "歌单");
		musicManager = new NetMusicHelper(fragment, PlaylistAdapter.this, basePath);
		// Only the starting source; handleClick overwrites it with an item-specific path before
		// each helper play.
		musicManager.setSource(ModuleIds.LIST_SOURCE);
		inflater = fragment.getLayoutInflater();
	}

	/**
	 * A recycled convertView still carries the previous item's state. Each call therefore resets
	 * the checkbox, visibility, margins and drawables instead of relying on the holder's defaults.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 
		View view = convertView;	
		 	 
		final ViewHolder2 holder;
		if (view == null) {
			view = View.inflate(context, R.layout.ads, null);
			view.setBackground(context.getResources().getDrawable(com.zaltatro.common.R.drawable.child_list_item_selector));
			holder = new ViewHolder2();
			holder.cover = (ImageView) view.findViewById(R.id.cub);
			holder.bottomShade = view.findViewById(R.id.h6j);
			holder.rightShade = view.findViewById(R.id.h6k);
			holder.coverBackground = (ImageView) view.findViewById(R.id.h6i);
			holder.coverStack = (ImageView) view.findViewById(R.id.h6h);
			
			holder.nameText = (TextView) view.findViewById(R.id.cu5);
			holder.countText = (TextView) view.findViewById(R.id.ctl);
			holder.creatorText = (TextView) view.findViewById(com.zaltatro.common.R.id.playlist_by_name);
			holder.deleteView = view.findViewById(R.id.kn);
			// The delete view starts hidden, and nothing later in getView shows it again.
			holder.deleteView.setVisibility(View.GONE);
			holder.playView = view.findViewById(R.id.cud);
			holder.albumIcon = (ImageView) view.findViewById(R.id.arm);
			holder.infoLayout = view.findViewById(R.id.a52);
			 
			holder.checkBox = (CheckBox) view.findViewById(R.id.py);
			// The checkbox is not clickable, so taps fall through to the row; its checked state
			// comes from EnvManager by position.
			holder.checkBox.setClickable(false);
			view.setTag(holder);
		} else {
			holder = (ViewHolder2) view.getTag();
		}
		
		if (isEditMode()) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(EnvManager.isEditItemSelected(position));
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		
		// The cover's existing layout params are changed in place and set back, so the size
		// follows the mode's dimension resources.
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) holder.cover.getLayoutParams();
		if (albumMode) {
			para.width = context.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_local_album_icon_width);
			para.height = context.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_local_album_icon_height);

			holder.cover.setLayoutParams(para);
			holder.albumIcon.setVisibility(View.VISIBLE);
			((LinearLayout.LayoutParams)holder.infoLayout.getLayoutParams()).leftMargin = DisplayUtils.dipToPx(KGApplication.getContext(), 102.0F);
			holder.deleteView.setContentDescription("删除专辑");
			holder.coverStack.setVisibility(View.GONE);
			holder.bottomShade.setVisibility(View.GONE);
		} else {
			para.width = context.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_mycloud_special_icon_width);
			para.height = context.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_mycloud_special_icon_height);
			holder.cover.setLayoutParams(para);
			holder.albumIcon.setVisibility(View.GONE);
			((LinearLayout.LayoutParams)holder.infoLayout.getLayoutParams()).leftMargin = DisplayUtils.dipToPx(KGApplication.getContext(), 82.0F);
			holder.deleteView.setContentDescription("删除歌单");
			holder.coverStack.setVisibility(View.VISIBLE);
			holder.rightShade.setVisibility(View.GONE);
		}
 
		final MusicListType playList = getItem(position);
		//设置默认头像
		boolean isTeenModeMainPage = !DisplayUtils.useSimpleCover();
 
		
		int defaultImg = 0;
		int defaultImgFailed = 0;
		if (albumMode) {
			defaultImg =  isTeenModeMainPage ?  R.drawable.dz5 : R.drawable.dz5;
		} else {
			// Playlist-mode placeholder: e_g with simple covers, otherwise e_d when the list has
			// songs and e_e when it has none. Example: 0 songs with simple covers off gives e_e.
			defaultImg = isTeenModeMainPage ? (playList.getSongCount() > 0 ? R.drawable.e_d: R.drawable.e_e) : R.drawable.e_g;
		}

		if (albumMode) {
			defaultImgFailed = isTeenModeMainPage ?  R.drawable.dz5 : R.drawable.dz5;
		} else {
			// The error image ignores the cover style and depends only on whether the playlist has
			// songs.
			defaultImgFailed = playList.getSongCount() > 0 ? R.drawable.e_d : R.drawable.e_e;
		}	
		
		if (KGLog.DEBUG) {
			KGLog.debug("recent_history", "url" + playList.getCoverUrl()+" ===> position:" + position);
		}
 
		//设置头像
		holder.cover.setTag( playList.getId());
		if (albumMode) {
			String imgageUrl = DisplayUtils.getSizedImageUrl(context, playList.getCoverUrl(), 3, false);
			if (KGLog.DEBUG) {
				KGLog.debug("recent_history_playlist:", "album imgageUrl" + imgageUrl + "position" + position);
			}
			((RelativeLayout.LayoutParams)holder.coverBackground.getLayoutParams()).leftMargin = DisplayUtils.dpToPx(15.0F);
 
			// Captured by the anonymous target so the callback writes to this row's views.
			ViewHolder2 cache = holder;
		 
			Glide.with( fragment.getActivity()).load(imgageUrl).asBitmap().centerCrop()
			.placeholder(defaultImg).error(defaultImgFailed).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
					// The tag was set to playList.getId() above, so the cast assumes that id is an
					// Integer-compatible value.
					if ( playList.getId() == (Integer) cache.cover.getTag()) {
						cache.cover.setImageBitmap(bitmap);
						cache.coverBackground.setImageBitmap(bitmap);
					}
					
					if (KGLog.DEBUG) {
						KGLog.debug("recent_history_playlist:", "playList.id"
								+  playList.getId() + "  cache:" + cache.nameText.getText());
					}
				}
			});
		
			// Album rows get a left-to-right gradient on the right shade, from transparent to
			// black_40; playlist rows use the bottom shade top to bottom.
			BackgroundDrawableBuilder.create()
			.setCornerRadii(0.0F, 0.0F, DisplayUtils.dpToPx(20.0F), DisplayUtils.dpToPx(5.0F))
			.setGradientColors( GradientDrawable.Orientation.LEFT_RIGHT ,
					new int[] {0x0 ,context.getResources().getColor(com.zaltatro.common.R.color.black_40) }).applyBackground( holder.rightShade);	
			
		} else {
			((RelativeLayout.LayoutParams)holder.coverBackground.getLayoutParams()).leftMargin = DisplayUtils.dpToPx(13.0F);
			
			// The playlist named "我喜欢" uses a fixed drawable and starts no network load. Its tag
			// still changes, so a pending load for the row's previous item is ignored.
			if ("我喜欢".equals(playList.getName())) {
				holder.cover.setImageResource(R.drawable.e_b);
				holder.playView.setBackgroundDrawable(null);
			} else {
				// The {size} placeholder is filled by getCoverUrl according to the playlist status
				// and URL kind.
				String imgageUrl = getCoverUrl(playList.getCoverUrl(), playList);
				if (KGLog.DEBUG) {
					KGLog.debug("recent_history_playlist:", "playlist imgageUrl" + imgageUrl + "position" + position);
				}
				ViewHolder2 cache = holder;
				Glide.with( fragment.getActivity()).load(imgageUrl).asBitmap().centerCrop().placeholder(defaultImg).error(defaultImgFailed).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
 
					@Override
					public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
						if ( playList.getId() == (Integer) cache.cover.getTag()) {
							cache.cover.setImageBitmap(bitmap);
							cache.coverBackground.setImageBitmap(bitmap);
							// Playlist rows also paint the stacked-cover image, which album mode
							// hides.
							cache.coverStack.setImageBitmap(bitmap);
						}
						
						if (KGLog.DEBUG) {
							KGLog.debug("recent_history_playlist:", "cache:" + cache.nameText.getText());
						}
					}
				});
 
				BackgroundDrawableBuilder.create()
				.setCornerRadii(0.0F, 0.0F, DisplayUtils.dpToPx(20.0F), DisplayUtils.dpToPx(5.0F))
				.setGradientColors( GradientDrawable.Orientation.TOP_BOTTOM,
						new int[] {0x0 ,context.getResources().getColor(com.zaltatro.common.R.color.black_40) }).applyBackground( holder.bottomShade);	 
			}
		}
		
		holder.nameText.setText(playList.getName());
		
		if (albumMode) {
			// List type 1 gets a trailing icon. Other types clear it explicitly so a recycled row
			// does not keep it.
			if (playList.getListType() == 1) {
				holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null,null, context.getResources().getDrawable(R.drawable.d0w),null);	
			} else {
				holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
			}
		}
		
		String creator = formatDateLabel(playList.getPlayTime());
		if (!TextUtils.isEmpty(playList.getCreatorName()) ) {
			creator += context.getString(com.zaltatro.common.R.string.local_by_createusername, playList.getCreatorName());
		}
		
		// The count text is the song count followed by "首", for example "12首".
		holder.countText.setText(playList.getSongCount() + "首");
		
		// 删除歌单
		holder.deleteView.setTag(playList);
		// The listener reads the item back from this tag instead of relying on a position that may
		// be stale.
		holder.deleteView.setOnClickListener(itemClickListener);
		
		//点击播放;
		holder.playView.setTag(position);
		
		// The play button and info block are hidden on every bind.
		holder.playView.setVisibility(View.GONE);
		
		holder.infoLayout.setVisibility(View.GONE);

		return view;
	}
	
	/**
	 * Removes the clicked item from the adapter's in-memory list and refreshes the rows; it makes
	 * no database call.
	 */
	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			MusicListType playlist = (MusicListType) v.getTag();

			if (playlist == null) {
				return;
			}

			// remove(Object) matches by equals, so only the first matching entry is removed.
			getDatas().remove(playlist);
			notifyDataSetChanged();
			showToast("已删除", true);
		}
	};
	
	
	
	/**
	 * Expects the clicked view's tag to be an Integer position. Failures in click collection are
	 * swallowed so playback handling still runs.
	 */
	private View.OnClickListener menuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				DataCollector.getInstance().collectClick(v);
			}catch (Throwable t){
				
			}
			handleClick(v);
		}

		public void handleClick(final View v) {
			// The network check comes first for every route, including local playlists.
			if (!NetworkChecker.isNetworkAvailable()) {
				NetworkChecker.showNetworkError(1001);
				return;
			}
			int position = (Integer) v.getTag();
			// A null item ends the handler before any trace, play or save happens.
			final MusicListType item = (MusicListType) getItem(position);
			if (item == null) {
				return;
			}
			if (albumMode) {
				BackgroundServiceUtil
						.trace(new EasyTraceTask2(PlaylistAdapter.this.context,EasyTraceIds.CLICK_RECENT_ALBUM));
		 
				// The helper's source is replaced per click, so songs it plays carry this album's
				// own path.
				musicManager.setSource("/最近播放/专辑/" + item.getName());
				musicManager.playAlbum(v, item.getListId(), item.getName());
			} else {
				BackgroundServiceUtil
						.trace(new EasyTraceTask2(PlaylistAdapter.this.context,EasyTraceIds.CLICK_RECENT_PLAYLIST));
				// Source type 3 goes through the helper; type 2 also needs the online state and
				// the network permission check before paged loading; any other value plays from
				// the local database.
				if(item.getSourceType() == 3) {
					musicManager.setSource("/最近播放/歌单/" + item.getName());
					musicManager.playPlaylist(v, item.getUserId(), item.getListId(), item.getName(), item.getListKey());
				} else if (item.getSourceType() == 2) {
					if (!EnvManager.isOnline()) {
						DisplayUtils.showNoNetworkToast(context);
						return;
					}

					if (!DisplayUtils.isNetworkAllowed(context)) {
						KGApplication.showMsg(context.getString(R.string.bx5));
						return;
					} else {
						playAlbumOrPlaylist(v, item);
					}
				} else {
					playLocalPlaylist(v, item);
				}
				
			}
			// Play time is stamped when the play is started, not when playback begins, because the
			// play calls above run asynchronously.
			item.setPlayTime(System.currentTimeMillis());
			
			RecentPlaylistDao.save(item, true);
			notifyDataSetChanged();
		}
	};
	
 
	/**
	 * 在线分页加载并播放歌单
	 */
	private void playAlbumOrPlaylist(View view,
			final MusicListType playlist) {
		PlayAnimUtils.startPlayAnim(
				context, view,
				new PlayAnimUtils.AnimListener() {

					@Override
					public void onAnimEnd() {
						BackgroundExecutor.getInstance().execute(new Runnable() {

							@Override
							public void run() {
								fragment.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										fragment.showProgressDialog();
									}
								});

								List<KGMusic> songs = new ArrayList<KGMusic>();
								boolean loadFinish = false;
								int pageIndex = 1;
								// Pages are requested from 1 upward. The loop stops when a page
								// comes back empty or the collected count exceeds the reported
								// total. Example: total 30 in pages of 30 gives 30 songs after
								// page 1, which is not above 30, so page 2 is requested; it
								// returns empty and the loop ends. Any failed status returns an
								// empty page, which also ends the loop.
								while (!loadFinish) {
									SongPage page = loadSongPage(pageIndex++, playlist);
									if (!page.getSongs().isEmpty()) {
										songs.addAll(page.getSongs());
										if (songs.size() > page.getTotal()) {
											loadFinish = true;
										}
									} else {
										loadFinish = true;
									}
								}

								fragment.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										fragment.dismissProgressDialog();
									}
								});

								// One playMusicArray call plays the whole gathered list, or a
								// toast is shown when nothing was collected.
								if (songs.size() > 0) {
									PlaybackServiceUtil
											.playMusicArray(context, songs.toArray(new KGMusic[0]), -1, -3L, getInitiator(),
													fragment.getContext().getMusicFeesDelegate());
								} else {
									fragment.showTextToast("获取歌曲列表失败");
								}
							}
						});
					}

				});
	}
	
	/**
	 * 加载歌单或专辑
	 * 
	 * @param playlist
	 *            歌单和专辑都是这个接口
	 */
	private SongPage loadSongPage(int page, MusicListType playlist) {
		// The request is synchronous and runs on the calling thread. The total is recorded
		// whatever the status, but songs are built only for status 144. Status 30203 shows a toast
		// and returns an empty page.
		SongPage songPage = new SongPage();
		
		// 每次在线获取
		PlaylistSongsResult getmoduleResult = PlaylistSongsProtocol.request(playlist.getUserId(),playlist.getListId(), playlist.getListType(), basePath, page);
		
		songPage.setTotal(getmoduleResult.getTotal());
		List<KGMusic> songList = new ArrayList<KGMusic>();
		if (getmoduleResult.getStatus() == 144) {
			ArrayList<PlaylistSongInfo> musicList=getmoduleResult.getSongs();
			// Album songs use basePath unchanged. Playlist songs append "/他人歌单/" for source type
			// 2, otherwise "/我的歌单/", then the name. Example: source type 2 named "X" gives
			// "/最近播放/歌单/他人歌单/X".
			String path = albumMode ? basePath :  basePath + (playlist.getSourceType() == 2 ? "/他人歌单/" : "/我的歌单/") + playlist.getName();		
			if (musicList != null) {
				for (int ii = 0; ii < musicList.size(); ii++) {
					com.zaltatro.android.common.entity.SongWrapper sw = new com.zaltatro.android.common.entity.SongWrapper(
							musicList.get(ii), path);
					sw.getKGMusic().setModule(ModuleIds.SONG_SOURCE);
					fillMusicFields(sw.getKGMusic(), playlist);
					songList.add(sw.getKGMusic());
					
				}
			}
		} else if (getmoduleResult.getStatus() == 30203) {
			if (fragment != null)
				fragment.showTextToast("该歌单已被删除");
		}

		songPage.setSongs(songList);
		return songPage;
	}
	
	/**
	 * 填充KGMusic的属性
	 */
	private void fillMusicFields(KGMusic music, MusicListType playlist) {
		// Copies the list's identity fields onto each online song and fixes sourceListId at 1012.
		music.setPlaylistId(playlist.getListId());
		music.setPlaylistUserId(playlist.getUserId());
		music.setCloudListId(playlist.getCloudListId());
		music.setPlaylistSource(playlist.getListSource());
		music.setPlaylistCreatorName(playlist.getCreatorName());
		music.setPlaylistType(playlist.getListType());
		music.setPlaylistStatus(playlist.getStatus());
		music.setPlaylistName(playlist.getName());
		music.setPlaylistCover(playlist.getCoverUrl());
		music.sourceListId = 1012;
	}
	/**
	 * 播放本地歌单
	 */
	private void playLocalPlaylist(View view, final MusicListType playlist) {
		String playname = playlist.getName();
		final KGMusic[] musics = loadLocalMusics((int) playlist.getListId(), playlist.getListType(), playname);
		// Computed once and applied to every song as sourceListId.
		final int listid = PlaylistSourceUtils.getSourceId(playlist.getListType(), playlist.getListSource(), playname);
		
		if (musics != null && musics.length > 0) {
			for (KGMusic kgMusic : musics) {
				// Null entries are skipped here, and playMusicArray receives the array with them
				// still in place.
				if (kgMusic == null) {
					continue;
				}
				// This overwrites the source id that loadLocalMusics set from PlaylistSongHelper.
				kgMusic.setSourceId(1005);
				kgMusic.sourceListId = listid;
				kgMusic.setPlaylistId(playlist.getListId());
				// A user id of 0 falls back to the creator's id. A cloud list id of 0 falls back
				// to the local list id.
				if(playlist.getUserId() != 0) {
					kgMusic.setPlaylistUserId(playlist.getUserId());
				} else {
					kgMusic.setPlaylistUserId(playlist.getCreateUserId());
				}
				if(playlist.getCloudListId() != 0) {
					kgMusic.setCloudListId(playlist.getCloudListId());
				} else {
					kgMusic.setCloudListId(playlist.getListId());
				}
				kgMusic.setPlaylistSource(playlist.getListSource());
				kgMusic.setPlaylistType(playlist.getListType());
				kgMusic.setPlaylistName(playlist.getName());
				kgMusic.setPlaylistStatus(playlist.getStatus());
				kgMusic.setOriginSource(playlist.getListSource());
				kgMusic.setModule(ModuleIds.SONG_SOURCE);
				 
			}
				
			PlayAnimUtils.startPlayAnim(
					context, view,
					new PlayAnimUtils.AnimListener() {

						@Override
						public void onAnimEnd() {
							if(musics.length > 0) {
								PlaybackServiceUtil.playMusicArray(context, musics, -1,
										-3L, getInitiator(), fragment.getContext().getMusicFeesDelegate());
							}
						}
					});

		} else {
			// A null or empty result shows the no-songs toast and plays nothing.
			fragment.showToast( com.zaltatro.common.R.string.my_cloud_playlist_activity_no_musics);
		}
	}
	
 @Override
	public void onGetSongDataComplete(KGSong[] songs) {
		if (songs != null && songs.length > 0) {
			PlaybackServiceUtil.playSongArray(context, songs, -1,
					-3L, getInitiator(), fragment.getContext().getMusicFeesDelegate());
		} else {
			fragment.showTextToast("获取歌曲列表失败");
		}
	}
 
 @Override
 public void onGetListSongDataComplete(KGSong[] songs,long listId, int listType) {
	 if (songs != null && songs.length > 0) {
			PlaybackServiceUtil.playAll(context, songs, -1,
					-3L, getInitiator(), fragment.getContext().getMusicFeesDelegate(), listId, listType);
		}
 }

	/**
	 * Fills {size} in a cover URL. Status 2 wins first with 100. Otherwise the path decides:
	 * yzone_songs gives 76, stdmusic and custom give 150, anything else removes the placeholder.
	 * Example: "…/stdmusic/{size}/a.jpg" becomes "…/stdmusic/150/a.jpg". A null or empty URL is
	 * returned as is.
	 */
	public String getCoverUrl(String coverUrl, MusicListType playlist) {
		int status = playlist.getStatus();
		if (!TextUtils.isEmpty(coverUrl)) {
			if (status == 2) {
				return coverUrl.replace("{size}", "100");
			} else if (coverUrl.contains("yzone_songs/{size}")) {
				return coverUrl.replace("{size}", "76");
			} else if (coverUrl.contains("stdmusic/{size}")) {
				return coverUrl.replace("{size}", "150");
			} else if (coverUrl.contains("custom/{size}")) {
				return coverUrl.replace("{size}", "150");
			} else {
				return coverUrl.replace("{size}", "");
			}
		}
		return coverUrl;
	}

	/**
	 * 加载最近播放中的歌单
	 */
	private KGMusic[] loadLocalMusics(int listId, int listType, String listName) {		
		// List type 0 maps to "自建歌单" and any other type to "收藏歌单". Example: type 0 named "A" gives
		// "/最近播放/歌单/自建歌单/A".
		String path = "/最近播放/歌单/";
	 	path += listType == 0 ? "自建歌单" : "收藏歌单";
		path += "/" + listName;
		List<SongWrapper> musics = PlaylistSongDao.query(listId, path);
			
		// 加载播放费用
		long bengin = System.currentTimeMillis();
		// The fees chain runs synchronously over the query result before the songs are turned into
		// an array; the elapsed time is logged.
		FeesChainManager.Chain chain = FeesChainManager.getInstance()
				.createChain(musics);
		chain.execute(false);
		KGLog.print("recent-log", "最近播放消耗时间：" + (System.currentTimeMillis() - bengin));
				
		// Stays null when nothing was found; playLocalPlaylist treats null and empty alike.
		KGMusic[] musicArray = null; 
		if (musics != null && musics.size() > 0) {
			// The list id is refreshed on the wrappers before each KGMusic is extracted.
			PlaylistSongHelper.refreshListId(musics, listId); 
			int listid = PlaylistSongHelper.getSourceId(listType, listName);
			if (KGLog.isEnabled())
				KGLog.trace("recent-getMusicsBuListId", listName + "," + listType + "," + listid);
			musicArray = new KGMusic[musics.size()];
			for (int i = 0; i < musics.size(); i++) {
				musicArray[i] = musics.get(i).getKGMusic();
				if(musicArray[i] != null) {
					musicArray[i].setSourceId(listid);
				}
			}
		}
		return musicArray;
	}

	@Override
	public void setSelectionCallback(ListSelectionUtils.SelectionCallback callback) {
		
	}

	@Override
	public void onGetRadioSongDataComplete(KGSong[] kgSongArr, int i, int j, Channel radio) {
		
	}

	 @Override
	public long[] getIds() {
		// Ids follow list order and come from getItemId, one per item.
		long[] resIds = new long[getDatas().size()];
		for (int index = 0; index < getDatas().size(); index++) {
			resIds[index] = (long) getItemId(index);
		}
		return resIds;
	}

	 @Override
	public long getItemId(int position) {
		// A null list yields -1 instead of an exception.
		if (getDatas() == null) {
			return -1l;
		}
		return getDatas().get(position).getId();
	}
	
	@Override
	public int[] getPositions() {
		// Returns the identity positions 0 to size-1.
		int[] positions = new int[mDatas.size()];
		for (int i = 0; i < mDatas.size(); i++) {
			positions[i] = i;
		}
		return positions;
	}
	
	
	/**
	 * Turns a millisecond timestamp into a label. Another year gives "y-m-d" with no zero padding.
	 * Two or more days back in this year gives "m-d", and the previous day gives "昨天 HH:mm". The
	 * same day gives "刚刚" under a minute, "N分钟前" under an hour, and "N小时前" under a day. Example:
	 * 12600s ago today gives 12600/3600 = "3小时前". A date in the previous calendar year is shown in
	 * full even if it is only hours old.
	 */
	public static String formatDateLabel(long date) {

		// calendar日期
		Calendar curCalendar = Calendar.getInstance();
		curCalendar.setTimeInMillis(System.currentTimeMillis());
		int curYear = curCalendar.get(Calendar.YEAR);
		int curDayOfYear = curCalendar.get(Calendar.DAY_OF_YEAR);

		// date日期
		curCalendar.setTimeInMillis(date);
		int year = curCalendar.get(Calendar.YEAR);
		int month = curCalendar.get(Calendar.MONTH) + 1; // 因为MONTH这个字段是从0开始计数的
		int dayOfYear = curCalendar.get(Calendar.DAY_OF_YEAR);
		int dayOfMonth = curCalendar.get(Calendar.DAY_OF_MONTH);

		if (year != curYear) { // 不是今年
			return year + "-" + month + "-" + dayOfMonth;
		}

		long timestamp = System.currentTimeMillis() - date;

		final long HOUR = 60 * 60;
		final long DAY = 24 * HOUR;
		long t = timestamp / 1000;
		// Yesterday and older are decided by the calendar day-of-year difference; only same-day
		// labels use the elapsed seconds.
		int dd = curDayOfYear - dayOfYear;
		if (dd >= 2) {
			// 今年前天开始算有效
			return month + "-" + dayOfMonth;
		} else if (dd >= 1) {
			// based on calendar not time stamp
			String timeFormat = "HH:mm";
			SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
			return "昨天 " + sdf.format(new Date(date));
		} else if (t < 60) {
			// 一分钟以内为刚刚
			return "刚刚";
		} else if (t < HOUR) {
			// 一小时以类显示xx分钟前
			return t / 60 + "分钟前";
		} else if (t < DAY) {
			return t / HOUR + "小时前";
		}
		return "";
	}
	 	
 
	/**
	 * isHasPic picks between the d70 and d6y icons; the duration argument is 0.
	 */
	private void showToast(String text, boolean isHasPic) {
		ToastUtils.makeIconToast(KGApplication.getContext(), 
				isHasPic ? R.drawable.d70 : R.drawable.d6y,
				text, 
				0).show();
	}
	
	/**
	 * Every playback call in this adapter tags its initiator with the fragment's page key plus
	 * "34".
	 */
	private Initiator getInitiator() {
		return  Initiator.create(fragment.getPageKey()).append("34");
	}
}
