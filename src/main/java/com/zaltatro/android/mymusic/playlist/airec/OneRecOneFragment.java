/*
 * Shows a page of recommended songs in a list with a sliding header, a blurred background and a
 * title whose alpha follows the scroll. onViewCreated runs the setup in a fixed order: list
 * delegate, title and edit mode (which create headerView and songAdapter), location delegate,
 * views, receivers and handlers, then starts the load. loadRecommendSongs fetches the songs on an
 * IO thread and fills songAdapter on the main thread. After that, broadcasts and ScanHandler,
 * which runs on a worker looper, re-check file state and hand off to ListRefreshHandler for
 * main-thread redraws. onDestroyView unregisters, clears queued messages and cancels both Rx
 * subscriptions.
 */
package com.zaltatro.android.mymusic.playlist.airec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.AppEventLogger;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.entry.CommentEntryHelper;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.common.delegate.BroadcastActions;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.delegate.LocationViewDelegate;
import com.zaltatro.android.common.delegate.PullListDelegate;
import com.zaltatro.android.common.delegate.TitleDelegate;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.utils.AnimUtils;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.common.utils.ListSelectionUtils;
import com.zaltatro.android.common.utils.SongInfoHelper;
import com.zaltatro.android.common.utils.VolumeUtils;
import com.zaltatro.android.common.widget.MarqueeTextView;
import com.zaltatro.android.common.widget.header.HeaderOffsetHelper;
import com.zaltatro.android.download.stat.DownloadTraceModel;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.android.mymusic.MusicChangeEvent;
import com.zaltatro.android.mymusic.MusicShareHelper;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadView;
import com.zaltatro.android.netmusic.search.SongSourceRecorder;
import com.zaltatro.android.rx.RxSubscriptionHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.constant.IpcPathHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.network.check.NetworkChecker;
import com.zaltatro.common.player.listener.PlayMode;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.widget.SkinMainFramLyout;
import com.zaltatro.common.utils.ArrayUtils;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FavoriteManager;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.statusbar.StatusBarUtils;
import com.zaltatro.framework.database.KGSongDao;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.scan.ScanUtil;
import com.zaltatro.framework.service.PlaybackKeyHelper;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.framework.share.entity.ShareSong;
import com.zaltatro.framework.statistics.builder.StatisticsBuilder;
import com.zaltatro.framework.statistics.easytrace.task.MenuTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.PlaybackTraceTask;
import com.zaltatro.framework.statistics.easytrace.task.TraceType;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fragment for the recommended-song page; it is its own click listener for every header button and
 * implements LocationViewDelegate.Callback so the locate control can call onLocateClick.
 */
@PageId(id = 772893953)
public class OneRecOneFragment extends DelegateFragment implements View.OnClickListener, LocationViewDelegate.Callback {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Logs a fixed event id each time the view is inflated, before the layout is returned.
		AppEventLogger.log("42265");
		return inflater.inflate(com.zaltatro.android.child.R.layout.ble, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs before any delegate is created, so later reads of key_identifier in the arguments
		// already see the custom path.
		copyCustomPathToIdentifier();

		initPullListDelegate();
		initTitleAndEditMode();
		// songAdapter is created inside initTitleAndEditMode, so that call must come before this
		// line or the location delegate would get a null adapter.
		locationDelegate = new LocationViewDelegate.ListLocationDelegate(getKGPullListDelegate().getListView(), songAdapter);
		enableLocationViewDeleagate(locationDelegate, this, 6);
		getLocationViewDeleagate().initLocationView();

		// initViews reads headerView, which initSlideHeader creates during initTitleAndEditMode;
		// swapping these calls would throw a NullPointerException.
		initViews();
		registerReceivers();

		// ScanHandler runs on the work looper so that file scanning stays off the main thread;
		// refreshHandler uses the default constructor and is therefore bound to the looper of this
		// main-thread call.
		scanHandler = new ScanHandler(this.getWorkLooper(), this);
		refreshHandler = new ListRefreshHandler(this);

		getTitleDelegate().setTitleMode(0);
		getTitleDelegate().setMenuVisible(false);
		getTitleDelegate().setSearchVisible(false);
		// Tapping the title scrolls the list back to the top and sets title mode 0 again.
		getTitleDelegate().setOnTitleClickListener(new TitleDelegate.TitleClickListener() {
			@Override
			public void onTitleClick(View view) {
				getKGPullListDelegate().scrollToTop();
				getTitleDelegate().setTitleMode(0);
			}
		});

		// The loading state needs loadingView, errorView and slideHeaderView, which initViews and
		// initSlideHeader have already set.
		showLoadingState();
		// This view is only filled and attached as a list footer later, in updateSongCountHeader.
		songCountHeaderView = getContext().getLayoutInflater().inflate(com.zaltatro.android.child.R.layout.bnr, null);
		// Registering with EventBus before the load starts means onEventMainThread can update item
		// states as soon as rows exist.
		EventBus.getDefault().register(this);
		loadRecommendSongs();
		StatusBarUtils.setLightStatusBar(getActivity().getWindow(), false);
	}

	/**
	 * Copies key_custom_path into key_identifier when it is non-empty; with no arguments, or a
	 * null or empty path, the existing identifier is left as it is.
	 */
	private void copyCustomPathToIdentifier() {
		if (getArguments() != null) {
			String customPath = getArguments().getString("key_custom_path");
			if (!TextUtils.isEmpty(customPath)) {
				getArguments().putString("key_identifier", customPath);
			}
		}
	}

	/**
	 * Dispatches header and edit-bar clicks by view id; an id that is not listed falls to default
	 * and does nothing.
	 */
	public void handleButtonClick(View view) {
		switch (view.getId()) {
			case com.zaltatro.android.child.R.id.h6:
				// While fees are restricted, a download-all click does nothing, with no toast.
				if (MusicFeeUtils.isFeeRestricted()) {
					return;
				}
				if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
					showToast(com.zaltatro.android.child.R.string.bx5);
					break;
				} else if (this.songAdapter != null && this.songAdapter.getDatas() != null && this.songAdapter.getDatas().size() > 0) {
					String customPath = IpcPathHelper.getPath("/kugou/down_c/default/");
					int size = this.songAdapter.getDatas().size();
					KGSong[] songs = new KGSong[size];
					// Copies the adapter data into a KGSong array, because
					// downloadMusicWithSelector takes an array; each element is cast to KGSong.
					for (int i = 0; i < size; i++) {
						songs[i] = (KGSong) this.songAdapter.getDatas().get(i);
					}
					// Every song gets one trace model: source type ALl, count equal to the list
					// size, and the first song's trace info standing for the whole batch.
					DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
					downloadTraceModel.setSourceType(TraceType.SourceType.ALl);
					downloadTraceModel.setSource("歌单");
					downloadTraceModel.setEntrance("下载弹窗");
					downloadTraceModel.setCount(size);
					downloadTraceModel.setTraceInfo(songs[0].getTraceInfo());
					downloadMusicWithSelector(songs, customPath, downloadTraceModel);
					return;
				} else {
					return;
				}
			case com.zaltatro.android.child.R.id.h8:
			case com.zaltatro.android.child.R.id.c6v:
				if (!NetworkChecker.isNetworkReady()) {
					NetworkChecker.showNetworkTip(1001);
					break;
				} else {
					// Starts from position 0 unless the play mode is RANDOM; then ArrayUtils picks
					// a position among the playable count, given the current playingPosition.
					int pos = 0;
					if (PlaybackServiceUtil.getPlayMode() == PlayMode.RANDOM) {
						pos = ArrayUtils.randomPosition(songAdapter.getPlayableCount(), playingPosition);
					}
					playWithAnimation(pos, view);
					return;
				}
			case com.zaltatro.android.child.R.id.m9:
				if (!DisplayUtils.checkNetworkWithToast(getActivity())) {
					return;
				}
				// Retry: puts the page back into the loading state and runs the whole
				// recommendation load again; without a network only the toast is shown.
				showLoadingState();
				loadRecommendSongs();
				break;
			case com.zaltatro.android.child.R.id.x5:
				getEditModeDelegate().exitEditMode();
				break;
			case com.zaltatro.android.child.R.id.c2i:
				getEditModeDelegate().toggleSelectAll();
				break;
			case com.zaltatro.android.child.R.id.c2l:
				turnToEditMode();
				break;
			default:
				break;

		}
	}

	/**
	 * Sets up the pull list with row click, row menu and long-click handlers, then turns on the
	 * song-source, title and play-mode delegates before initDelegates.
	 */
	private void initPullListDelegate() {
		enableKGPullListDelegate(new PullListDelegate.OnItemActionListener() {
			@Override
			public void onItemClick(ListView listView, View v, int position, long id) {
				// Decides whether a tap may start playback: a cached or local copy always passes,
				// otherwise network and online checks can stop it with a toast or dialog.
				boolean isProviderNetAvaliable = DisplayUtils.isNetworkAvailable(getApplicationContext());
				boolean isOverseas = EnvManager.isOnline();
				boolean allowNoWifiPlay = SettingsManager.getInstance()
						.isAllowNoWifiPlay();
				// The checks run only when there is no network, EnvManager.isOnline() is false, or
				// play without Wi-Fi is allowed; with a network, online and that setting off, the
				// block is skipped.
				if ((!isProviderNetAvaliable || !isOverseas || allowNoWifiPlay)) {
					// List positions include header views; with one header, a tap at position 3
					// maps to adapter index 2.
					int index = position - listView.getHeaderViewsCount();
					if (index < songAdapter.getCount()) {
						KGSong song = songAdapter.getSong(index);
						if (song == null) {
							return;
						}
						// Tapping the song that is already playing pauses it and stops here,
						// before any network check.
						if (PlaybackServiceUtil.comparePlaySongAndInputSong(song) && PlaybackServiceUtil.isPlaying()) {
							PlaybackServiceUtil.pause(7);
							return;
						}
						boolean hasFileCache = song.hasLocalFile();
						int type = KGSongDao.getDownloadFileCacheType(song, VolumeUtils.getDownloadVolumes(getApplicationContext()));
						// A download cache type other than -1, or a local file, means the song can
						// play without the network, so none of the checks below apply.
						if (type != -1 || hasFileCache) {

						} else if (!isProviderNetAvaliable) {
							showToast(com.zaltatro.android.child.R.string.bx5);
							return;
						} else if (!isOverseas) {
							DisplayUtils.showOfflineDialog(getContext());
							return;
						} else if (DisplayUtils.needMobileNetConfirm(getContext())) {
							DisplayUtils
									.showMobileNetDialog(getContext(), "继续播放");
							return;
						}
					}
				}
				// This second pass does the playback itself, once the checks above have not
				// returned.
				int realPosition = position - listView.getHeaderViewsCount();
				if (realPosition < songAdapter.getCount()) {
					KGSong song = songAdapter.getSong(realPosition);
					notifyDataSetChanged(songAdapter);
					// When the tapped song is the one loaded in the player, the tap toggles pause
					// and play rather than restarting it.
					if (PlaybackServiceUtil.comparePlaySongAndInputSong(song))
					{
						if (PlaybackServiceUtil.isPlaying()) {
							PlaybackServiceUtil.pause(7);
						} else {
							PlaybackServiceUtil.play();
						}
						playingPosition = realPosition;
					} else {
						if (playingPosition == realPosition && PlaybackServiceUtil.comparePlaySongAndInputSong(song)) {
							// The child index is the adapter index plus headers minus the first
							// visible position; with realPosition 5, first visible 2 and one
							// header, that is child 4, and v is used when that child is not laid
							// out.
							View convertView = listView.getChildAt(realPosition - listView.getFirstVisiblePosition() +
									listView.getHeaderViewsCount());
							if (convertView == null) {
								convertView = v;
							}
							AnimUtils.animateItemClick(getApplicationContext(), convertView, new AnimUtils.AnimCallback() {
								@Override
								public void onAnimEnd() {
									PlaybackServiceUtil.play();
								}
							});
						} else {
							// Hides the progress indicator on the row tapped before, found by the
							// same child-index formula with lastClickPosition, then shows it on
							// the tapped row.
							View preView = getListDelegate().getListView().getChildAt(
									lastClickPosition - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
							if (preView != null && preView.findViewById(android.R.id.progress) != null) {
								preView.findViewById(android.R.id.progress).setVisibility(View.INVISIBLE);

							}
							if (v.findViewById(android.R.id.progress) != null) {

								v.findViewById(android.R.id.progress).setVisibility(View.VISIBLE);
							}
							lastClickPosition = realPosition;
							// The index is copied into a final local so that the animation
							// callback, which runs later, uses this tap's position.
							final int index = realPosition;
							if (song != null) {
								View coverView = listView.getChildAt(realPosition - listView.getFirstVisiblePosition() +
										listView.getHeaderViewsCount());
								if (coverView == null) {
									coverView = v;
								}
								AnimUtils.animateItemClick(getApplicationContext(), coverView, new AnimUtils.AnimCallback() {
									@Override
									public void onAnimEnd() {
										// The song array is read again when the animation ends, so
										// playback uses the adapter's data at that moment and
										// stops quietly if it is empty.
										final KGSong[] songs = songAdapter.getSongArray();
										if (songs == null || songs.length < 1) {
											return;
										}
										final KGSong[] playSongs = {
												songs[index]
										};
										PlaybackTraceTask.trace(PlaybackKeyHelper.buildKey(playSongs[0].getHashValue(), "", playSongs[0].getPlaySource()));
										// Marks the chosen song as clicked by the user before the
										// whole array is handed to playAll, starting at that
										// index.
										if (songs.length > index && songs[index] != null)
											songs[index].setUserClicked(true);
										Initiator mInitiator = Initiator.create(getPageKey());
										PlaybackServiceUtil.playAll(getContext(), songs, index, -3L, mInitiator, getContext().getMusicFeesDelegate());


									}
								});
								playingPosition = realPosition;
							}

						}
					}
				}
				// Set after every tap so that the next metachanged broadcast fully redraws the
				// list instead of only updating the locate control.
				needRefresh = true;
			}

			@Override
			public void onPositionChanged(int position) {
			}

			@Override
			public void onMenuItemClick(MenuItem item, int position, View v) {

				// Every menu choice is traced with the page's source path before the matching
				// action runs.
				MenuTraceTask.traceMenuClick(item.getItemId(), getApplicationContext(), getSourcePath());

				if (item.getItemId() == com.zaltatro.android.child.R.id.cy0) {
					KGSong song = songAdapter.getSong(position);
					List<KGSong> list = new ArrayList<KGSong>();
					list.add(song);
					// Records this fragment's class name as the source of the song before it is
					// added to a playlist.
					SongSourceRecorder.getInstance().record(new SongSourceRecorder.Record(OneRecOneFragment.this.getClass().getName(), KGMusic.fromSongs(list)));

					Initiator mInitiator = Initiator.create(getPageKey());
					KGSystemUtil.addToPlayList(getContext(), mInitiator, song, -1L, "", getCloudIdentifySourceName());
				} else if (item.getItemId() == com.zaltatro.android.child.R.id.cxy) {
					KGSong song = songAdapter.getSong(position);
					// sourceHashKey ties the favorite to this fragment instance's hash code.
					FavoriteManager.getInstance().addFavorite(getPageKey(), song.toKGMusic(), sourceHashKey, getContext().getMusicFeesDelegate());
				} else if (item.getItemId() == com.zaltatro.android.child.R.id.cyo) {
					// Sharing needs both a network and EnvManager.isOnline(); each failure shows
					// its own toast or dialog and stops.
					if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
						showToast(com.zaltatro.android.child.R.string.bx5);
						return;
					} else if (!EnvManager.isOnline()) {
						DisplayUtils.showOfflineDialog(getContext());
						return;
					}
					Initiator mInitiator = Initiator.create(getPageKey());
					ShareSong song = ShareSong.fromSong(songAdapter.getSong(position));
					song.shareSource = "14";
					song.shareType = "1";
					ShareUtils.shareSong(getContext(), mInitiator, song);
				} else if (item.getItemId() == com.zaltatro.android.child.R.id.cy4 || item.getItemId() == com.zaltatro.android.child.R.id.cys || item.getItemId() == com.zaltatro.android.child.R.id.cy5) {
					KGSong track = (KGSong) songAdapter.getSong(position);
					// The three download ids share one path; only cys sets the flag passed on to
					// downloadMusicWithSelector.
					boolean isDownloadFlods1 = (item.getItemId() == com.zaltatro.android.child.R.id.cys);
					if (track != null) {
						String customPath = IpcPathHelper.getPath("/kugou/down_c/default/");
						DownloadTraceModel downloadTraceModel = new DownloadTraceModel();
						downloadTraceModel.setSourceType(TraceType.SourceType.Single);
						downloadTraceModel.setSource("单曲");
						downloadTraceModel.setEntrance("下载弹窗");
						downloadTraceModel.setCount(1);
						downloadTraceModel.setTraceInfo(track.getTraceInfo());
						downloadTraceModel.setPageId(200602);
						downloadMusicWithSelector(track, customPath, isDownloadFlods1, downloadTraceModel);
					}
				} else if (item.getItemId() == com.zaltatro.android.child.R.id.cyh) {
					// Queues the position for a play-next insert; ListRefreshHandler message 1
					// inserts every queued song once the animation ends, then clears the queue.
					pendingPositions.add(position);
					AnimUtils.animateNextPlay(getApplicationContext(), v, new AnimUtils.AnimCallback() {
						@Override
						public void onAnimEnd() {
							refreshHandler.sendEmptyMessage(1);
						}
					});
				} else if (item.getItemId() == com.zaltatro.common.R.id.pop_rightmenu_play) {
					Initiator mInitiator = Initiator.create(getPageKey());
					// This menu entry inserts the song with the flag set to true, while the
					// play-next queue inserts with false.
					PlaybackServiceUtil.insertPlay(getApplicationContext(), songAdapter.getSong(position), true, mInitiator, getContext().getMusicFeesDelegate());
				} else if (item.getItemId() == com.zaltatro.android.child.R.id.cy_) {
					SongInfoHelper.showSongInfo((KGMusic) songAdapter.getSong(position).toKGMusic(), 0, 0, (DelegateFragment) OneRecOneFragment.this, false);
				} else if (item.getItemId() == com.zaltatro.android.child.R.id.cy2) {
					final KGSong songclk = songAdapter.getSong(position);
					CommentEntryHelper.openComment(OneRecOneFragment.this, songclk.getHashValue(), songclk.getDisplayName(), 3, null, "播放展开栏", songclk);
				} else if (item.getItemId() == com.zaltatro.android.child.R.id.cyc) {
					new MvPlayHelper(OneRecOneFragment.this).playMv(songAdapter.getDatas(), getSourcePath(), position, -1);
				} else if (item.getItemId() == com.zaltatro.android.child.R.id.cxv) {
					openSongRecord(position);
				}

			}

			@Override
			public boolean onItemLongClick(int position) {
				// Returning false leaves long clicks unhandled by this fragment.
				return false;
			}
		});
		enableSongSourceDelegate();
		enableTitleDelegate(null);
		enablePlayModeDelegate();
		initDelegates();
	}

	/**
	 * Looks up the page views and their sizes, sets click listeners on the header controls, and
	 * binds play mode on the list header before initHeaderViews wires the sliding copy.
	 */
	private void initViews() {
		// The title background starts fully transparent; onScroll raises its alpha as the header
		// scrolls away.
		titleAlphaController.setAlpha(0.0f);
		statusBarPaddingView = findViewById(com.zaltatro.android.child.R.id.c01);
		// Pads this view down by the status bar height so the content below starts under the
		// status bar.
		statusBarPaddingView.setPadding(0, DisplayUtils.getStatusBarPadding(), 0, 0);

		errorView = findViewById(com.zaltatro.android.child.R.id.d4p);
		retryButton = (Button) findViewById(com.zaltatro.android.child.R.id.m9);

		slideLayout = (SkinMainFramLyout) findViewById(com.zaltatro.android.child.R.id.vr);
		slideContentView = slideLayout.findViewById(com.zaltatro.android.child.R.id.xr);
		slideBottomView = slideLayout.findViewById(com.zaltatro.android.child.R.id.xn);
		View playCountButton = slideLayout.findViewById(com.zaltatro.android.child.R.id.c6v);
		playCountButton.setVisibility(View.VISIBLE);
		playCountButton.setOnClickListener(this);

		coverImage = (ImageView) findViewById(com.zaltatro.android.child.R.id.asj);
		headerSubtitleText = (TextView) findViewById(com.zaltatro.android.child.R.id.e06);
		headerSubtitleText.setVisibility(View.GONE);

		headerHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.nw);
		adjustHeaderHeightForStatusBar();

		playlistUpdateHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.playlist_update_layout_height);
		bottomBarHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.bills_detail_slideheader_bottombar_content_height);

		int extendViewHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.aa1);
		// The slide list can be dragged as far as the header height plus the extension view's
		// height.
		getKGPullListDelegate().getSlideListView().setDragTop(headerHeight + extendViewHeight);

		contentLayout = (LinearLayout) findViewById(com.zaltatro.uilib.R.id.content);

		emptyView = findViewById(com.zaltatro.common.R.id.common_empty);

		loadingView = findViewById(com.zaltatro.android.child.R.id.c5t);

		// headerView is the header inflated in initSlideHeader; these lookups fail if it has not
		// been created yet.
		headerPlayView = headerView.findViewById(com.zaltatro.android.child.R.id.c2p);
		headerActionView = headerView.findViewById(com.zaltatro.android.child.R.id.c2r);
		headerEditBar = headerView.findViewById(com.zaltatro.android.child.R.id.c2l);

		headerEditBar.setVisibility(View.VISIBLE);
		// Hides the edit-mode icon inside the edit bar and shows the gob view in its place;
		// initHeaderViews does the same on the sliding copy.
		headerEditBar.findViewById(com.zaltatro.common.R.id.ic_list_common_bar_header_editmode).setVisibility(View.GONE);
		headerEditBar.findViewById(com.zaltatro.android.child.R.id.gob).setVisibility(View.VISIBLE);

		titleText = (MarqueeTextView) findViewById(com.zaltatro.android.child.R.id.bcv);

		slideLayout.setOnClickListener(this);
		headerPlayView.setOnClickListener(this);
		headerEditBar.setOnClickListener(this);
		headerActionView.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		if (getPlayModeDelegate() != null) {
			getPlayModeDelegate().bindHeaderPlayMode(headerPlayView, getSourcePath(), false);
		}
		initHeaderViews();
	}

	// From API 19 on the header also covers the status bar.
	private void adjustHeaderHeightForStatusBar() {
		if (DisplayUtils.getSdkVersion() >= 19) {
			headerHeight = getContext().getResources().getDimensionPixelSize(com.zaltatro.android.child.R.dimen.nw)
					+ DisplayUtils.getStatusBarHeight(getContext());
		}
	}

	/**
	 * Wires the sliding copy of the header inside slideLayout, which has the same ids as the list
	 * header, so both copies answer the same clicks.
	 */
	public void initHeaderViews() {
		actionPlayView = slideLayout.findViewById(com.zaltatro.android.child.R.id.c2p);

		actionBarView = slideLayout.findViewById(com.zaltatro.android.child.R.id.c2l);
		actionBarView.setVisibility(View.VISIBLE);
		actionBarView.findViewById(com.zaltatro.common.R.id.ic_list_common_bar_header_editmode).setVisibility(View.GONE);
		actionBarView.findViewById(com.zaltatro.android.child.R.id.gob).setVisibility(View.VISIBLE);

		selectAllCheckBox = (CheckBox) slideLayout.findViewById(com.zaltatro.android.child.R.id.gk);
		editModeTitleText = (TextView) slideLayout.findViewById(com.zaltatro.android.child.R.id.zb);
		editModeAllView = slideLayout.findViewById(com.zaltatro.android.child.R.id.c2i);
		editModeBackButton = slideLayout.findViewById(com.zaltatro.android.child.R.id.x5);
		slideActionView = slideLayout.findViewById(com.zaltatro.android.child.R.id.c2r);
		headerCoverImage = (ImageView) slideLayout.findViewById(com.zaltatro.android.child.R.id.asj);
		headerSubtitleView = (TextView) slideLayout.findViewById(com.zaltatro.android.child.R.id.e06);
		headerSubtitleView.setVisibility(View.GONE);

		editModeBackButton.setOnClickListener(this);
		editModeAllView.setOnClickListener(this);
		actionPlayView.setOnClickListener(this);
		actionBarView.setOnClickListener(this);
		slideActionView.setOnClickListener(this);
		if (getPlayModeDelegate() != null) {
			getPlayModeDelegate().bindSlidePlayMode(actionPlayView, getSourcePath(), false);
		}

		statusBarHeight = DisplayUtils.getRealStatusBarHeight(KGCommonApplication.getContext());
		titleBarHeight = DisplayUtils.getTitleBarHeight(KGCommonApplication.getContext());
		// headerOffset is 219 dp plus the real status bar height; loadBackgroundBitmap reads it
		// together with statusBarHeight, so both must be set before the call below.
		headerOffset = DisplayUtils.dip2px(KGCommonApplication.getContext(), 219.0f) + statusBarHeight;
		headerMinHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 50.0f);
		loadBackgroundBitmap();
	}

	/**
	 * Sets up the title and edit mode and creates songAdapter; the visible title bar stays hidden
	 * until onScroll shows it.
	 */
	private void initTitleAndEditMode() {
		enableTitleDelegate(null);
		getTitleDelegate().initTitle();
		getTitleDelegate().setTitle((CharSequence) "一推一好歌");
		getTitleDelegate().setTitleBarVisibility(View.GONE);
		getListDelegate().setFastScrollEnabled(false);

		// initSlideHeader creates headerView and its sub-views, which the edit-mode callbacks
		// below and initViews rely on.
		initSlideHeader();
		initTitleColors();
		enableSongSourceDelegate();
		getSongSourceDelegate().initSongSource();
		enableEditModeDelegate(new EditModeDelegate.EditModeCallback() {

			// Net result of the visibility steps: slide and header content shown, both bottom bars
			// hidden, select-all unchecked, and the locate control hidden if it was showing.
			@Override
			public void onExitEditMode() {
				slideContentView.setVisibility(View.GONE);
				slideBottomView.setVisibility(View.VISIBLE);

				headerContentView.setVisibility(View.GONE);
				headerBottomBar.setVisibility(View.VISIBLE);

				if (slideBottomView != null) {
					slideBottomView.setVisibility(View.GONE);
				}
				if (slideContentView != null) {
					slideContentView.setVisibility(View.VISIBLE);
				}
				if (headerBottomBar != null) {
					headerBottomBar.setVisibility(View.GONE);
				}
				if (headerContentView != null) {
					headerContentView.setVisibility(View.VISIBLE);
				}
				if (selectAllCheckBox != null) {
					selectAllCheckBox.setChecked(false);
				}

				if (getLocationViewDeleagate() != null
						&& getLocationViewDeleagate().isLocationViewShowing()) {
					getLocationViewDeleagate().hideLocationView();
				}
			}

			@Override
			public void onSelectAllChanged(boolean selectAll) {
				// Keeps the check box in line with the delegate's select-all state.
				selectAllCheckBox.setChecked(selectAll);
			}

			@Override
			public void onSelectionChanged() {
				selectAllCheckBox.setChecked(getEditModeDelegate()
						.isAllSelected());
			}

			@Override
			public void onTitleChanged(String title) {
				editModeTitleText.setText(title);
			}
		});
		getEditModeDelegate().initEditMode();
		getEditModeDelegate().setMenuEnabled(false);
		
		getEditModeDelegate().setRightIcon(com.zaltatro.android.child.R.drawable.eop,
				getResources().getDimensionPixelSize(
						com.zaltatro.common.R.dimen.search_icon_margin_right));
		getEditModeDelegate().setRightIconClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View y2) {
				// Data collection errors are swallowed so that the click still scrolls the list to
				// the top.
				try {
					DataCollector.getInstance().collect(y2);
				}catch (Throwable e) {

				}
				refreshPullList(y2);

			}

			public void refreshPullList(View y2) {
				getKGPullListDelegate().scrollToTop();
			}
		});

		// The adapter gets the list delegate's item menu listener, which leads row menu taps to
		// onMenuItemClick.
		songAdapter = new CommentHost(this, null, getListDelegate().getItemMenuListener(), null, ListSelectionUtils.obtain(getContext()));
		getKGPullListDelegate().setAdapter(songAdapter);

	}

	/**
	 * Builds the sliding header and the list header. headerView is added as a header that cannot
	 * be selected, so list positions are offset by the header count, as the click handler allows
	 * for.
	 */
	public void initSlideHeader() {
		slideHeaderView = createSlideHeaderView();
		getKGPullListDelegate().getSlideListView().setSlideHeaderView(slideHeaderView);
		headerView = getContext().getLayoutInflater().inflate(com.zaltatro.android.child.R.layout.ahz, null);
		headerContentView = headerView.findViewById(com.zaltatro.android.child.R.id.xr);
		headerBottomBar = headerView.findViewById(com.zaltatro.android.child.R.id.xn);
		View playCountButton = headerView.findViewById(com.zaltatro.android.child.R.id.c6v);
		playCountButton.setVisibility(View.VISIBLE);
		playCountButton.setOnClickListener(this);

		headerTopPlayView = headerView.findViewById(com.zaltatro.android.child.R.id.cun);
		// Hidden here; while it stays hidden, onScroll counts the playlist update height as 0.
		headerTopPlayView.setVisibility(View.GONE);
		headerTopPlayView.setOnClickListener(this);

		ImageButton playAllButton = (ImageButton)slideHeaderView.findViewById(com.zaltatro.android.child.R.id.h8);
		playAllButton.setOnClickListener(this);
		View selectionButton = slideHeaderView.findViewById(com.zaltatro.android.child.R.id.h6);
		selectionButton.setOnClickListener(this);
		getKGPullListDelegate().getSlideListView().addHeaderView(headerView, null, false);
		// Default sliding header height is the title bar bottom plus 130 dp, in pixels.
		getKGPullListDelegate().getSlideListView().setDefaultSlideHeaderViewHeight((int) (DisplayUtils.getTitleBarBottom() + DisplayUtils.dip2px(KGApplication.getContext(), 130.0f)));
		// scrollListener drives the sliding header, the blur and the title alpha from this point
		// on.
		getKGPullListDelegate().setOnScrollListener(scrollListener);
	}

	public View createSlideHeaderView() {
		// Sets move-down type 2 on the slide list before the sliding header view is inflated.
		getKGPullListDelegate().getSlideListView().setSlideHeaderViewMoveDownType(2);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(com.zaltatro.android.child.R.layout.blf, null);
	}

	/**
	 * Sets how far scrolling must go before the title reaches full alpha: header height minus the
	 * color limit minus the extra title height, e.g. 800 - 50 - 20 = 730 px.
	 */
	private void initTitleColors() {
		int titleHeightExceptHeaderHeight = HeaderOffsetHelper.getExtraTitleHeight();
		int colorLimit = getResources()
				.getDimensionPixelSize(com.zaltatro.common.R.dimen.new_special_title_change_color_limit);
		int headerHeight = (int) (getResources()
				.getDimension(com.zaltatro.common.R.dimen.singer_detail_head_height));
		// Stored for onScroll, which subtracts these values from the header top to feed
		// titleAlphaController.
		titleColorLimit = colorLimit;
		headerTotalHeight = headerHeight;
		titleAlphaController.setMaxOffset(headerHeight
				- colorLimit - titleHeightExceptHeaderHeight);
		titleAlphaController.setTitleView(getTitleDelegate().getTitleBar());
	}
	/**
	 * Builds the header and title backgrounds on an IO thread and applies them on the main thread.
	 * defaultBgBitmap is the source image; headerBitmap is passed back in and replaced by the
	 * result's blurSource.
	 */
	public void loadBackgroundBitmap() {
		defaultBgBitmap = ((BitmapDrawable) getResources().getDrawable(com.zaltatro.android.child.R.drawable.d06))
				.getBitmap();

		// Cancels a build that is still running so that only the newest result is applied, for
		// example after a skin change.
		RxSubscriptionHelper.unsubscribe(loadSubscription);
		final int bgHeight = (int) getResources().getDimension(
				com.zaltatro.common.R.dimen.common_bar_header_bg_height);

		final int screenWidth = DisplayUtil.getScreenWidth(getContext());
		final int screenHeight = DisplayUtil.getScreenHeight(getContext());
		// The header bitmaps are built off the main thread.
		loadSubscription = rx.Observable.just((Object) null).subscribeOn(Schedulers.io())
				.map(new Func1<Object, SpecialHeadView.HeadBitmaps>() {
					@Override
					public SpecialHeadView.HeadBitmaps call(Object o) {
						return MusicShareHelper.buildHeadBitmaps(getContext(),
								screenWidth, screenHeight, headerOffset,
								bgHeight, statusBarHeight, defaultBgBitmap,
								headerBitmap, false);
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<SpecialHeadView.HeadBitmaps>() {
					@Override
					public void call(SpecialHeadView.HeadBitmaps bitmaps) {

						if (bitmaps != null) {
							headerBitmap = bitmaps.blurSource;

							// The same drawable goes onto both header copies and slideLayout, so
							// their backgrounds match.
							if (BitmapCropUtils.isUsable(bitmaps.backgroundBitmap)) {
								BitmapDrawable bd = new BitmapDrawable(bitmaps.backgroundBitmap);
								// With a custom skin and header blur on, the background follows
								// the current title alpha; alpha 0.5 gives 127.
								if (SkinConfig.isCustomSkin() && SettingsManager.getInstance().isHeaderBlurEnabled()) {
									bd.setAlpha((int) (titleAlphaController
											.getAlpha() * 255));
								}
								headerContentView.setBackgroundDrawable(bd);
								slideBottomView.setBackgroundDrawable(bd);
								slideContentView.setBackgroundDrawable(bd);

								headerBottomBar.setBackgroundDrawable(bd);
								slideLayout.setBackgroundDrawable(bd);

								// Refreshes the blur only while the sliding layout is on screen.
								if (slideLayout.getVisibility() == View.VISIBLE) {
									slideLayout.refreshBlur();
								}

							}
							// The title background is set only when it is not skipped and the
							// title bitmap is usable, with the same alpha scaling to 0..255.
							if (!titleBackgroundSkipped
									&& BitmapCropUtils.isUsable(bitmaps.titleBitmap)) {
								BitmapDrawable bd = new BitmapDrawable(
										bitmaps.titleBitmap);
								bd.setAlpha((int) (titleAlphaController.getAlpha() * 255));
								getTitleDelegate().setTitleBackground(bd);
							}
						}
					}
				}, new Action1<Throwable>() {
					// A failed build is ignored, and the views keep their current backgrounds.
					@Override
					public void call(Throwable throwable) {
					}
				});
	}

	/**
	 * Loading state: only the loading view shows, the status-bar padding view takes clicks, and
	 * the download-all and play-all buttons are disabled so they cannot act on an empty list.
	 */
	private void showLoadingState() {
		loadingView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		slideLayout.setVisibility(View.GONE);
		headerView.setVisibility(View.GONE);
		statusBarPaddingView.setClickable(true);
		slideHeaderView.findViewById(com.zaltatro.android.child.R.id.h6).setEnabled(false);
		slideHeaderView.findViewById(com.zaltatro.android.child.R.id.h8).setEnabled(false);
	}

	/**
	 * Content state: the list header and sliding layout show, and the h6 and h8 buttons are
	 * enabled again.
	 */
	private void showContentState() {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		slideLayout.setVisibility(View.VISIBLE);
		headerView.setVisibility(View.VISIBLE);
		statusBarPaddingView.setClickable(false);
		slideHeaderView.findViewById(com.zaltatro.android.child.R.id.h6).setEnabled(true);
		slideHeaderView.findViewById(com.zaltatro.android.child.R.id.h8).setEnabled(true);
	}

	/**
	 * Error state: only the error view with its retry button shows; when needNetworkCheck is set,
	 * it also checks the network with a toast.
	 */
	private void showErrorState() {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		slideLayout.setVisibility(View.GONE);
		headerView.setVisibility(View.GONE);
		statusBarPaddingView.setClickable(true);
		slideHeaderView.findViewById(com.zaltatro.android.child.R.id.h6).setEnabled(false);
		slideHeaderView.findViewById(com.zaltatro.android.child.R.id.h8).setEnabled(false);
		if (needNetworkCheck) {
			DisplayUtils.checkNetworkWithToast(getActivity());
		}
	}

	// Rechecks the local file state of the list on a worker looper.
	private static class ScanHandler extends Handler {
		/**
		 * Held weakly so that a queued message does not keep the fragment alive; messages are
		 * dropped once it is gone or not alive.
		 */
		private WeakReference<OneRecOneFragment> fragmentRef;

		public ScanHandler(Looper looper, OneRecOneFragment fragment) {
			super(looper);
			fragmentRef = new WeakReference<OneRecOneFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {

			OneRecOneFragment fragment = fragmentRef.get();
			if (null != fragment && fragment.isAlive()) {
				// Message 0 rescans the adapter data for file state, then asks the main-thread
				// handler to redraw with its message 0.
				if (msg.what == 0) {
					ScanUtil.scanSongs(fragment.songAdapter.getDatas(), false);
					fragment.refreshHandler.sendEmptyMessage(0);
				}
				super.handleMessage(msg);
			}
		}
	}

	/**
	 * Opens recording for a song; needs a network and EnvManager.isOnline(), and does nothing if
	 * the adapter has no song at that position.
	 */
	private void openSongRecord(int position) {
		if (!DisplayUtils.isNetworkAvailable(getActivity())) {
			showToast(com.zaltatro.android.child.R.string.bx5);
			return;
		} else if (!EnvManager.isOnline()) {
			DisplayUtils.showOfflineDialog(getActivity());
			return;
		}
		KGSong playToRecordSong =  songAdapter.getSong(position);

		if (playToRecordSong != null) {
			FxRoomUtil.enterKtv(playToRecordSong.getSingerName(),
					playToRecordSong.getSongName(),
					playToRecordSong.getHashValue(), getActivity(),
					"ktv_ting_yueku_category_gorecord",
					StatisticsBuilder.create()
							.append(getSourcePath())
							.append("分类页")
							.toString(),
					playToRecordSong.getMixId(), "");
		}
	}

	/**
	 * Plays only after the play-all animation ends, then records the position and redraws so the
	 * row shows the new state.
	 */
	private void playWithAnimation(final int position, View v) {
		AnimUtils.animatePlayAll(getContext(), v,
				new AnimUtils.AnimCallback() {
					@Override
					public void onAnimEnd() {
						playSongAt(position);
						playingPosition = position;
						refreshList();
					}
				});
	}

	/**
	 * Hands the whole song array to playAll starting at the given position; an empty or null array
	 * does nothing.
	 */
	private void playSongAt(final int position) {
		KGSong[] songs = songAdapter.getSongArray();
		if (songs != null && songs.length > 0) {
			KGSong[] playSongs = {
				songs[position]
			};
			PlaybackTraceTask.trace(PlaybackKeyHelper.buildKey(playSongs[0].getHashValue(), "", playSongs[0].getPlaySource()));
			Initiator mInitiator = Initiator.create(getPageKey());
			// Unlike the row tap, this playAll call adds a trailing true.
			PlaybackServiceUtil.playAll(getContext(), songs, position, -3L, mInitiator, getContext().getMusicFeesDelegate(), true);
	    }
	}

	private void refreshList() {
		notifyDataSetChanged(songAdapter);
	}

	@Override
	public void turnToEditMode() {
		if (songAdapter == null || songAdapter.getCount() <= 0) {
			showToast(com.zaltatro.common.R.string.to_editmode_song_is_empty);
			return;
		}

		slideContentView.setVisibility(View.GONE);
		slideBottomView.setVisibility(View.VISIBLE);
		headerContentView.setVisibility(View.GONE);
		headerBottomBar.setVisibility(View.VISIBLE);
		getEditModeDelegate().setMenuType(30);
		getEditModeDelegate().setSourcePath(getSourcePath());
		getEditModeDelegate().enterEditMode(songAdapter,
				getListDelegate().getListView());
	}

	@Override
	public void onLocateClick(View v) {
		// Scrolls to and marks the playing song in the current data, using the same flags as after
		// a load.
		getLocationViewDeleagate().locatePlayingSong(songAdapter.getDatas(), true,
				true, true);
	}
	
	/**
	 * Registers one receiver for many actions; musicChangeReceiver logs every action but acts only
	 * on the few it checks, and the rest are ignored.
	 */
	private void registerReceivers() {
        IntentFilter f = new IntentFilter();
        f.addAction("com.zaltatro.android.music.listchanged");
        f.addAction("com.zaltatro.android.music.changeto_stopstate");
        f.addAction("com.zaltatro.android.music.playbackend");
        f.addAction("com.zaltatro.android.check_cloud_music_changed");
        f.addAction("com.zaltatro.android.action.download_list_refresh");
        f.addAction("com.zaltatro.android.update_audio_list");
        f.addAction("com.zaltatro.android.cloud_music_delete_success");
        f.addAction("android.intent.action.ACION_PLAYER_REQUEST_MV");
        f.addAction("com.zaltatro.android.action.offline_list_refresh");
        f.addAction("com.zaltatro.android.cloud_music_saved");
        f.addAction(BroadcastActions.actions[3]);
        f.addAction("com.zaltatro.android.update_playlist");
        f.addAction("com.zaltatro.android.update_playlist_musics");
        f.addAction("com.zaltatro.android.OfflineManager.offline_update");
        f.addAction("com.zaltatro.android.mymusic.fav.cloudsycing");
        f.addAction("android.intent.action.cloudmusic.success");
        f.addAction("com.zaltatro.android.cloud_music_delete_success");
        f.addAction("com.zaltatro.android.action.myfav_fastcache_changed");
        f.addAction("com.zaltatro.android.action.cache_complete");
        f.addAction("com.zaltatro.android.clear_song_cache");
		f.addAction("com.zaltatro.android.music.metachanged");
		f.addAction("com.zaltatro.android.action.vip_state_change");
		f.addAction("com.zaltatro.android.cloud_playlist_updateed");
		f.addAction("com.zaltatro.android.action.local_audio_change");
		f.addAction("com.zaltatro.android.user_logout");
		f.addAction("com.zaltatro.android.user_login_success");
		f.addAction("com.zaltatro.android.action.local_audio_change");
        BroadcastHelper.registerReceiver(this.musicChangeReceiver, f);
    }

	@Override
	protected void onSkinAllChanged() {
		super.onSkinAllChanged();
		if (slideLayout.getVisibility() == View.VISIBLE) {
			slideLayout.refreshBlur();
		}

		float alpha = titleAlphaController.getAlpha();
		// A negative alpha is treated as fully opaque, so setTitleBackgroundAlpha gets 255.
		if (alpha < 0) {
			alpha = 1;
		}
		getTitleDelegate().setTitleBackgroundAlpha((int) (255 * alpha));

		notifyDataSetChanged(songAdapter);
		loadBackgroundBitmap();
	}

	private View headerPlayView;
	private View headerEditBar;
	private TextView headerSubtitleView;
	private Bitmap defaultBgBitmap;
	private Bitmap headerBitmap;
	/**
	 * Writes the current song count into the footer view, then removes and re-adds it so the
	 * footer appears only once after repeated loads.
	 */
	private void updateSongCountHeader() {
		if (songAdapter != null && songCountHeaderView != null) {
			((TextView) songCountHeaderView.findViewById(com.zaltatro.android.child.R.id.c3e)).setText("共有"
					+ songAdapter.getCount() + "首歌曲");
			getKGPullListDelegate().removeFooterView(songCountHeaderView);
			getKGPullListDelegate().addFooterView(songCountHeaderView, null, false);
		}
	}
    /**
     * EventBus delivers this on the main thread; the key and state from the event update the
     * matching row in songAdapter.
     */
    public void onEventMainThread(MusicChangeEvent event) {
        songAdapter.updateItemState(event.getKey(), event.getState());
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		if (scanHandler != null) {
			// Clears pending scans and redraws so that no message runs against the destroyed view.
			scanHandler.removeCallbacksAndMessages(null);
		}
		if (refreshHandler != null) {
			refreshHandler.removeCallbacksAndMessages(null);
		}

		BroadcastHelper.unregisterReceiver(musicChangeReceiver);

		getKGPullListDelegate().getListView().setAdapter(null);

		if (slideLayout != null) {
			slideLayout.stopBlur();
			slideLayout.setOnClickListener(null);
		}

		EnvManager.setSeleteIsUseID(false);
		getLocationViewDeleagate().releaseLocationView();

		// Stops a header bitmap build or a song load that is still running.
		RxSubscriptionHelper.unsubscribe(loadSubscription);
		RxSubscriptionHelper.unsubscribe(recommendSubscription);
		// Sets the status bar back to the light or dark look of the current skin, undoing the
		// onViewCreated setting.
		StatusBarUtils.setLightStatusBar(getActivity().getWindow(), SkinConfig.isLightStatusBarSkin());

	}

	@Override
	public String getSourcePath() {
		if (getArguments() != null) {
			return getArguments().getString("ai_rec_source") + "/" + getTitleDelegate().getTitle();
		}
		return super.getSourcePath();
	}

	private int headerHeight;

	private int headerTotalHeight;
	private int bottomBarHeight;
	private LinearLayout contentLayout;
	private int titleColorLimit;
	protected int titleBarHeight;
	private int scrollThreshold;
	/**
	 * Follows the header offset as the list scrolls; titleAlphaController separately turns the
	 * offset into the title's alpha.
	 */
	private HeaderOffsetHelper headerOffsetController = new HeaderOffsetHelper();

	private CommentHost songAdapter;

	/**
	 * Adapter positions waiting for a play-next insert; ListRefreshHandler message 1 drains and
	 * clears it.
	 */
	private List<Integer> pendingPositions = new ArrayList<Integer>();
	private LocationViewDelegate.ListLocationDelegate locationDelegate;
	private SkinMainFramLyout slideLayout;
	private View slideContentView;
	private View slideBottomView;
	private ImageView headerCoverImage;
	private ImageView coverImage;
	private CheckBox selectAllCheckBox;
	private View editModeBackButton;
	private View editModeAllView;
	private View actionPlayView;
	private TextView editModeTitleText;
	private View actionBarView;
	private View headerActionView;
	private View slideActionView;
	private View loadingView;
	private View emptyView;
	private View errorView;
	private Button retryButton;
	private View headerContentView;
	private View headerBottomBar;
	private View headerView;
	/**
	 * Adapter index of the song started from this page; -1 until something plays, and passed to
	 * ArrayUtils.randomPosition in random mode.
	 */
	private int playingPosition = -1;
	/**
	 * Row whose progress indicator was last shown, so the next tap can hide it.
	 */
	private int lastClickPosition = 0;
	private TextView headerSubtitleText;
	private ListRefreshHandler refreshHandler;
	private ScanHandler scanHandler;
	protected int statusBarHeight;
	protected int headerMinHeight;
	protected int headerOffset;
	protected MarqueeTextView titleText;
	private View headerTopPlayView;


	private HeaderOffsetHelper titleAlphaController = new HeaderOffsetHelper();
	/**
	 * Only read in loadBackgroundBitmap, where true stops the title background from being set.
	 */
	private boolean titleBackgroundSkipped;

	private Subscription loadSubscription;
	private Subscription recommendSubscription;
	private View songCountHeaderView;
	private View statusBarPaddingView;
	private boolean needNetworkCheck = false;
	/**
	 * Computed once per instance and passed with favorites as this page's source key.
	 */
	private final String sourceHashKey = String.valueOf(hashCode());
	/**
	 * Last header top seen by onScroll; offsets and alpha are recomputed only when the top
	 * changes.
	 */
	private int lastScrollTop;
	/**
	 * Set by a row tap and cleared by the next metachanged broadcast, which then redraws the whole
	 * list.
	 */
	private boolean needRefresh = false;
	private View slideHeaderView;
	private int playlistUpdateHeight = 0;


	/**
	 * Moves the locate control while scrolling outside edit mode, and on every scroll decides
	 * whether the sliding header and title bar show and how opaque the title is.
	 */
	public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

			if (!getEditModeDelegate().isEditMode()) {
				// Scroll state 0 means the list has come to rest; any other state counts as
				// scrolling for the locate control.
				if (scrollState == 0) {
					locationDelegate.setScrolling(false);
				} else {
					locationDelegate.setScrolling(true);
				}
				getLocationViewDeleagate()
						.updateLocationView(songAdapter.getDatas());
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// The last header view is headerView; its top tells how far the header has scrolled
			// off.
			int headerPosition = getKGPullListDelegate().getSlideListView().getHeaderViewsCount() - 1;
			View slideHeaderView = view.getChildAt(headerPosition);
			if (null != slideHeaderView) {
				int top = slideHeaderView.getTop();
				int playListUdateHeight = 0;
				if (null != headerTopPlayView &&
						headerTopPlayView.getVisibility() == View.VISIBLE) {
					playListUdateHeight = OneRecOneFragment.this.playlistUpdateHeight;
				}

				// Example: headerHeight 600, update height 0 and bottom bar 100 give a threshold
				// of 700; a top of 500 shows the sliding layout, and a top of 650 with item 0
				// first hides it.
				scrollThreshold = headerHeight - playListUdateHeight + bottomBarHeight;
				if (top < headerHeight - playListUdateHeight) {
					slideLayout.setVisibility(View.VISIBLE);
					// A layout height of 0 or less means blur was never set up, so it starts below
					// the title bar bottom; otherwise the existing blur is refreshed.
					if (slideLayout.getLyHg() <= 0) {
						int[] location = new int[2];
						location[0] = 0;
						location[1] = (int) DisplayUtils.getTitleBarBottom();
						slideLayout.initBlur(slideLayout.getMeasuredHeight(), location);
					} else {
						slideLayout.refreshBlur();
					}
					getTitleDelegate().setTitleBarVisibility(View.VISIBLE);
				} else if (
						top > headerHeight - playListUdateHeight && firstVisibleItem == 0) {
					slideLayout.stopBlur();
					slideLayout.setVisibility(View.GONE);
					getTitleDelegate().setTitleBarVisibility(View.GONE);
				} else {
					slideLayout.setVisibility(View.VISIBLE);
					slideLayout.refreshBlur();
					getTitleDelegate().setTitleBarVisibility(View.VISIBLE);
				}

				// While the header sits below the threshold the title stays transparent; between
				// there and the top, alpha follows headerTotalHeight - top - titleColorLimit, e.g.
				// 800 - 400 - 50 = 350 px.
				if (top > scrollThreshold && firstVisibleItem == 0) {
					if (lastScrollTop != top) {
						lastScrollTop = top;
						headerOffsetController.setOffset(headerTotalHeight - lastScrollTop);
						titleAlphaController.setAlpha(0.0f);
					}
				} else if (firstVisibleItem == 0) {
					if (lastScrollTop != top) {
						lastScrollTop = top;
						headerOffsetController.setOffset(headerTotalHeight - lastScrollTop);
						titleAlphaController.updateByOffset(headerTotalHeight - lastScrollTop - titleColorLimit);
					}
				} else {
					// Once the first item has scrolled away the title is fully opaque.
					titleAlphaController.setAlpha(1.0f);
				}
			}
		}
	};
	/**
	 * Created on the main thread, so it redraws the list there. Message 0 redraws after a scan;
	 * message 1 inserts every queued play-next song, then clears the queue.
	 */
	private static class ListRefreshHandler extends Handler {
		private WeakReference<OneRecOneFragment> fragmentRef;

		public ListRefreshHandler(OneRecOneFragment fragment) {
			super();
			fragmentRef = new WeakReference<OneRecOneFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			OneRecOneFragment fragment = fragmentRef.get();
			if (null != fragment && fragment.isAlive()) {
				switch (msg.what) {
					case 0:
						if (null != fragment.songAdapter)
							fragment.songAdapter.notifyDataSetChanged();
						break;
					case 1: {
						Initiator mInitiator = Initiator.create(fragment.getPageKey());
						// All inserts share one Initiator; the false flag differs from the
						// immediate-play menu entry, which passes true.
						for (Integer index : fragment.pendingPositions) {
							KGSong track = (KGSong) (fragment.songAdapter.getSong(index));
							PlaybackServiceUtil.insertPlay(fragment.getApplicationContext(), track, false, mInitiator, fragment.getContext().getMusicFeesDelegate());
						}
						fragment.pendingPositions.clear();
						break;
					}
				}

			}
		}
	}

	private final BroadcastReceiver musicChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			KGLog.d("devLogFav", "action : " + action);

			// The cloud-check and cloud-saved actions match on purpose and do nothing; the order
			// of checks keeps them away from the later branches.
			if ("com.zaltatro.android.check_cloud_music_changed".equals(action)) {
			} else if ("com.zaltatro.android.action.download_list_refresh".equals(action) ||
					"com.zaltatro.android.action.cache_complete".equals(action) ||
					"com.zaltatro.android.clear_song_cache".equals(action)) {
				// Download, cache and cleared-cache changes trigger a rescan on the worker looper,
				// which then redraws through refreshHandler.
				scanHandler.sendEmptyMessage(0);
			} else if ("com.zaltatro.android.cloud_music_saved".equals(action)) {
			} else if ("com.zaltatro.android.music.metachanged".equals(action)) {
				// A track change after a row tap fully redraws the rows; otherwise only the locate
				// control is told; needRefresh is cleared either way.
				if (!needRefresh)
					getLocationViewDeleagate().onPlayingSongChanged(
							songAdapter.getDatas());
				else {
					songAdapter.notifyDataSetChanged();
				}
				needRefresh = false;
			} else if ("android.intent.action.cloudmusic.success".equals(action)
					|| "com.zaltatro.android.cloud_music_delete_success".equals(action)
					|| "com.zaltatro.android.action.myfav_fastcache_changed".equals(action)) {
				songAdapter.notifyDataSetChanged();
			}

		}

	};

	/**
	 * Fetches 11 songs off the main thread after waiting for the fragment's first start, and keeps
	 * the subscription so onDestroyView can cancel it.
	 */
	private void loadRecommendSongs() {
		recommendSubscription = rx.Observable.just((Object) null).subscribeOn(Schedulers.io()).map(new Func1<Object, ArrayList<KGSong>>() {
			@Override
			public ArrayList<KGSong> call(Object o) {
				waitForFragmentFirstStart();
				return OneRecOneSongLoader.loadSongs(11);
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ArrayList<KGSong>>() {
			@Override
			public void call(ArrayList<KGSong> kgSongs) {
				onRecommendLoaded(kgSongs);
			}

			// Shows content, sets the data, starts a file-state scan, redraws, locates the playing
			// song and adds the count footer.
			private void onRecommendLoaded(ArrayList<KGSong> kgSongs) {
				showContentState();
				songAdapter.setData(kgSongs);
				scanHandler.sendEmptyMessage(0);
				songAdapter.notifyDataSetChanged();
				getLocationViewDeleagate().locatePlayingSong(
                        songAdapter.getDatas(), true,
						true, true);
				updateSongCountHeader();
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				onLoadFail(throwable);
			}

			// Any load error switches to the error state, whose retry button calls
			// loadRecommendSongs again.
			private void onLoadFail(Throwable throwable) {
				showErrorState();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Collection errors are swallowed so that every click still reaches handleButtonClick.
		try {
			DataCollector.getInstance().collect(v);
		}catch (Throwable e) {

		}
        handleButtonClick(v);
	}

}
