/*
 * Builds and drives the share sheet for a song list or album. createContentView fills two
 * horizontal rows. The top row holds three fixed channels (types 13, 9 and 12), and the bottom row
 * holds the list that getShareItems returns. Each row passes its clicks, with its own adapter, to
 * onGridItemClick. onShareItemClick checks storage and network, records a stat, and then either
 * starts countersign for type 9 or hands the item to the base class. If the user is logged in, an
 * image load starts while the view is built; its subscription is held until onRelease, and the
 * loaded bitmap replaces the icon at position 1 of the top row. shareType, fixed at construction,
 * picks which link helper shareToOther calls.
 */
package com.zaltatro.android.share.countersign.delegate;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.ListNameFormatter;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.musiccircle.fragment.MusicZoneDynamicFragment;
import com.zaltatro.android.share.countersign.CounterSignKeyStore;
import com.zaltatro.android.share.countersign.CounterSignStatHelper;
import com.zaltatro.android.share.countersign.loader.CounterSignBitmapLoader;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.dialog8.playlist.PlaylistDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.share.ui.ShareChannelItem;
import com.zaltatro.common.share.ui.ShareGridAdapter;
import com.zaltatro.common.sharev2.result.ShareResult;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.ViewUtils;
import com.zaltatro.framework.share.common.ShareLinkHelper;
import com.zaltatro.framework.share.entity.ShareList;
import com.zaltatro.framework.share.gameshare.ListShareDelegate;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 列表分享代理
 */
public class CounterSignMusicListDelegate extends ListShareDelegate<ShareList> implements View.OnClickListener {

	/**
	 * The same object that the constructor passes to super; shareToOther and shareToDynamic read
	 * from it.
	 */
	private ShareList shareList = null;
	/**
	 * Starts at -2 but the constructor always overwrites it. Only the values 2, 3 and 4 select a
	 * link helper in shareToOther.
	 */
	private int shareType = -2;
	private Object shareExtra = null;
	/**
	 * Kept as fields so each row's click listener can pass its own adapter, and so the image
	 * callback can update the top row after the view is built.
	 */
	private ShareGridAdapter topGridAdapter, bottomGridAdapter;
	private CounterSignBitmapLoader bitmapLoader;
	/**
	 * Stays null unless a logged-in image load started; onRelease cancels it and sets it back to
	 * null.
	 */
	private Subscription loadSubscription;

	/**
	 * The bitmap loader is created here, so it exists before createContentView calls
	 * loadShareImage.
	 */
	public CounterSignMusicListDelegate(ShareList data, int shareType, Object shareExtra) {
		super(data);
		this.shareList = data;
		this.shareType = shareType;
		this.shareExtra = shareExtra;
		this.bitmapLoader = new CounterSignBitmapLoader();
	}

	@Override
	protected List<ShareChannelItem> getShareItems() {
		return super.getShareItems();
	}

	@Override
	protected boolean onShareItemClick(ShareChannelItem shareItem) {
		// Both checks return true before the stat call, so a click blocked for storage or network
		// is consumed and never counted.
		if (!DisplayUtils.isStorageAvailable(getContext())) {
			ToastUtils.show(getContext(), R.string.bx5);
			return true;
		}
		if (!EnvManager.isOnline()) {
			DisplayUtils.showOfflineTip(getContext());
			return true;
		}

		CounterSignStatHelper.trackShare(shareItem.getType(), shareList);
		// Type 9 is the countersign item. It returns true whether or not startCounterSign ran, so
		// the base class never sees it.
		if (shareItem.getType() == 9) {
			if (recordCountersignKeyType()) {
				startCounterSign();
			}
			return true;
		} else if (shareItem.getType() == 8) {
			// Sets the inherited flag and then still passes the item to the base class below.
			typeEightClicked = true;
		}
		return super.onShareItemClick(shareItem);
	}

	/**
	 * Copies the launching intent's key-type extra into CounterSignKeyStore under the same key,
	 * storing -2 when the extra is missing. It then finishes the share with code 11 and always
	 * returns true, so startCounterSign always follows.
	 */
	protected boolean recordCountersignKeyType() {
		CounterSignKeyStore.put("com.zaltatro.android.share.countersign.CounterSignSharer.keyType",
				Integer.valueOf(getActivity().getIntent()
						.getIntExtra("com.zaltatro.android.share.countersign.CounterSignSharer.keyType", -2)));

		finishShare(11);
		return true;
	}

	@Override
	public boolean shareToOther(final ShareChannelItem shareItem) {
		// Reset to false first, so an exception thrown by a helper leaves the result marked as
		// failed.
		ShareResult shareStateSaver = shareItem.shareResult;
		shareStateSaver.success = false;
		try{
		// A shareType other than 2, 3 or 4 matches no case, yet the result is still set to success
		// and the share is finished with code 7.
		switch (shareType) {
			case 2:
				ShareLinkHelper.shareLinkForTypeTwo(getContext(), shareList);
				break;
			case 3:
				ShareLinkHelper.shareLinkForTypeThree(getContext(), shareList);
				break;
			case 4:
				ShareLinkHelper.shareLinkForTypeFour(getContext(), shareList);
				break;
		}
		shareStateSaver.success = true;
		finishShare(7);
		}catch (Exception e){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtils.show(getContext(), R.string.cax);
				}
			});
		}
		return true;
	}

	@Override
	protected PlaylistDialog createDialog() {
		// Assigns the inherited dialog field first, because the view lookups below act on it.
		dialog =  super.createDialog();
		dialog.findViewById(R.id.ya).setVisibility(View.GONE);
		dialog.findViewById(R.id.dw_).setVisibility(View.GONE);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		if (dialog != null) {
			View share_layout = dialog.findViewById(R.id.b5m);
			if (share_layout != null) {
				// Gives the share panel a white background built by ViewUtils.applyBackground,
				// with 0.5dp passed through dipToPx.
				ViewUtils.applyBackground(share_layout, Color.WHITE, DisplayUtils.dpToPx(0.5f));
			}
			LinearLayout.LayoutParams share_layout_params = (LinearLayout.LayoutParams) share_layout.getLayoutParams();

			// Both side margins become 19.5dp converted to pixels, which insets the panel evenly
			// from the dialog edges.
			share_layout_params.rightMargin = DisplayUtils.dipToPx(share_layout.getContext(), 19.5f);
			share_layout_params.leftMargin = DisplayUtils.dipToPx(share_layout.getContext(), 19.5f);

			share_layout.setLayoutParams(share_layout_params);
		}
		return dialog;
	}

	@Override
	protected View createContentView() {
		KGLog.d("CSMusicListDelegate", "start CreatePhoneView");
		// Inflated with no parent; the caller attaches the returned view.
		View view = LayoutInflater.from(context).inflate(com.zaltatro.common.R.layout.comm_share_song_list_layout, null);
		RecyclerView shareTopRecycleView = (RecyclerView) view.findViewById(com.zaltatro.common.R.id.share_top_grid_id);
		// Each row gets a horizontal layout manager. That call also resizes the RecyclerView and
		// adds an item decoration to it.
		RecyclerView shareBottomRecycleView = (RecyclerView) view.findViewById(R.id.dg2);

		shareTopRecycleView.setLayoutManager(createLayoutManager(shareTopRecycleView));
		shareBottomRecycleView.setLayoutManager(createLayoutManager(shareBottomRecycleView));

		List<ShareChannelItem> shareTopList = new ArrayList<ShareChannelItem>();
		// The order is fixed on purpose. loadShareImage replaces the icon at index 1, which is the
		// countersign item of type 9.
		shareTopList.add(new ShareChannelItem(com.zaltatro.common.R.drawable.comm_share_logo_dynamic, "酷狗动态", 13));
		shareTopList.add(new ShareChannelItem(com.zaltatro.common.R.drawable.icon_share_countersign_selector,
				KGApplication.getContext().getString(com.zaltatro.common.R.string.ku_countersign), 9));
		shareTopList.add(new ShareChannelItem(com.zaltatro.common.R.drawable.comm_share_logo_link, "复制链接", 12));
		topGridAdapter = new ShareGridAdapter(context, shareTopList, new ShareGridAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int dataPosition) {
				onGridItemClick(dataPosition, topGridAdapter);
			}
		});

		// The bottom row uses getShareItems, which here returns the base class list unchanged.
		bottomGridAdapter = new ShareGridAdapter(context, getShareItems(), new ShareGridAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int dataPosition) {
				onGridItemClick(dataPosition, bottomGridAdapter);
			}
		});

		shareTopRecycleView.setAdapter(topGridAdapter);
		// In the child build the top row, its divider and its title are hidden, so only the bottom
		// row shows.
		if (KGChildUtil.isKGChild()) {
			shareTopRecycleView.setVisibility(View.GONE);
			view.findViewById(com.zaltatro.common.R.id.share_divider).setVisibility(View.GONE);
			view.findViewById(com.zaltatro.common.R.id.share_title).setVisibility(View.GONE);
		}
		shareBottomRecycleView.setAdapter(bottomGridAdapter);

		// Runs after both adapters exist, because the load callback writes into topGridAdapter.
		loadShareImage();

		KGLog.d("CSMusicListDelegate", "end CreatePhoneView");
		return view;
	}

	/**
	 * Returns a new horizontal LinearLayoutManager. As a side effect it sets the RecyclerView's
	 * overscroll, height and margins, which needs the view's parent to use
	 * LinearLayout.LayoutParams.
	 */
	private RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		if (recyclerView != null) {
			if (KGChildUtil.isKGChild()) {
				recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
				// Child build: 100dp height, 30dp top margin, 10dp side margins and no bottom
				// margin. Other builds only set a 65dp height.
				params.height = DisplayUtils.dipToPx(recyclerView.getContext(), 100f);
				params.topMargin = DisplayUtils.dipToPx(recyclerView.getContext(), 30f);
				params.leftMargin = DisplayUtils.dipToPx(recyclerView.getContext(), 10f);
				params.rightMargin = DisplayUtils.dipToPx(recyclerView.getContext(), 10f);
				params.bottomMargin = DisplayUtils.dipToPx(recyclerView.getContext(), 0f);
				recyclerView.setLayoutParams(params);
			} else {
				recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
				params.height = DisplayUtils.dipToPx(recyclerView.getContext(), 65f);
				recyclerView.setLayoutParams(params);
			}
			// Adds a decoration with zero left and right offsets. Each call adds another
			// decoration, so this is called once per row.
			recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					super.getItemOffsets(outRect, view, parent, state);
					outRect.left = DisplayUtils.dipToPx(getContext(), 0f);
					outRect.right = DisplayUtils.dipToPx(getContext(), 0f);
				}
			});
		}
		return linearLayoutManager;
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	/**
	 * Starts a load only for a logged-in user. Otherwise loadSubscription stays null and the
	 * countersign item keeps its drawable icon.
	 */
	private void loadShareImage() {
		if (EnvironmentHelper.isLogin()) {
			loadSubscription = bitmapLoader.load()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<Object>() {
						@Override
						public void call(Object bitmap) {
							// The icon is changed only while the dialog is still showing and the
							// result is not null. The result is cast to Bitmap.
							if (dialog != null && dialog.isShowing() && bitmap != null) {
								topGridAdapter.setItemIcon(1, (Bitmap) bitmap);
							}
						}
					});

		}
	}

	@Override
	public void onRelease() {
		// Cancels the load before the base releases, so a late result cannot reach the adapter.
		if (loadSubscription != null) {
			loadSubscription.unsubscribe();
			loadSubscription = null;
		}
		super.onRelease();
	}

	@Override
	public boolean shareToDynamic(ShareChannelItem shareItem) {
		// A logged-out user is sent to login and the method returns false; no post screen opens.
		if (!EnvironmentHelper.isLogin()) {
			KGSystemUtil.startLoginFragment(getContext(), false, "分享");
			return false;
		}
		final String title;
		final String albumName = shareList.getListName();
		// A non-empty name that is not yet formatted is formatted. An empty, null or already
		// formatted name is used as it is.
		if (!TextUtils.isEmpty(albumName) && !ListNameFormatter.isFormatted(albumName)) {
			title = ListNameFormatter.format(albumName);
		} else {
			title = albumName;
		}

		final Playlist playlist = new Playlist();
		playlist.setCreatorId(shareList.getCreatorId());
		playlist.setName(title);
		playlist.setListId(shareList.getListId());
		playlist.setCoverUrl(shareList.getCoverUrl());
		// For listType "album" the source is the album id with source type 2. Any other value,
		// null included, uses the special id with source type 1.
		playlist.setSourceId(TextUtils.equals(shareList.getListType(), "album") ? shareList.getAlbumId() : shareList.getSpecialId());
		playlist.setSourceType(TextUtils.equals(shareList.getListType(), "album") ? 2 : 1);
		// These arguments and the playlist are passed to MusicZoneDynamicFragment, which opens
		// through ActivityLauncher.
		Bundle bundle = new Bundle();
		bundle.putInt("MAX_INPUT_NUMBER", 10000);
		bundle.putBoolean("SHOW_IMAGE_PICKER_ENTRY", true);
		bundle.putInt("HAS_PERMISSION_FOR_UPLOADING_IMAGE", 1);
		bundle.putString("URL_FOR_APPLYING_PERMISSION", "");
		bundle.putString("TOAST_FOR_NO_PERMISSION", "该功能仅对部分用户开放");
		bundle.putString("UGC_RESOURCE_LIMITED_MESSAGE","动态必须配上音乐哦～");
		bundle.putString("UGC_RESOURCE_LIMITED","100");
		bundle.putParcelable("EXTRA_PLAYLIST_DATA", playlist);
		ActivityLauncher.startFragment(MusicZoneDynamicFragment.class,bundle);
		return true;
	}
}
