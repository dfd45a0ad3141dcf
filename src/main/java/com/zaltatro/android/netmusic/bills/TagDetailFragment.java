/*
 * Hosts a tag's detail page: a collapsing header image above swipeable tabs, with one
 * TagDetailContentFragment per category. onActivityCreated reads the tag id and title from the
 * arguments and wires the views. It then builds the tab list straight from the arguments, or asks
 * the work handler (message 7) to load DiscoveryData on the work looper. That result returns to
 * UiHandler as message 5, which fills tagList and calls setupTabs. Scrolling the outer layout
 * feeds headerState and passes the scroll position to the current page as bottom padding. Both
 * handlers hold the fragment weakly and drop messages once it is not alive.
 */
package com.zaltatro.android.netmusic.bills;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.PagerDelegate;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.dialog.LoadingDialog;
import com.zaltatro.android.common.widget.scroll.HeaderOffsetHelper;
import com.zaltatro.android.netmusic.discovery.DiscoveryData;
import com.zaltatro.android.netmusic.discovery.DiscoveryData.DiscoveryCategory;
import com.zaltatro.android.netmusic.discovery.DiscoveryData.DiscoveryCategory.CategoryItem;
import com.zaltatro.android.netmusic.discovery.protocol.CategoryLoader;
import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryDataLoader;
import com.zaltatro.android.skin.SwipeTabViewScrollContainer;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.image.DrawableLoader;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.profile.SkinConfig;
import com.zaltatro.common.utils.CompatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the pager callbacks that keep the tab strip in step with the pages. It also
 * implements the outer scroll listener that drives the header, and ScrollableContainer so the
 * outer layout can ask for the current inner list.
 */
@PageId(id = 527513852)
public class TagDetailFragment extends DelegateFragment implements AdapterView.OnItemClickListener, PagerDelegate.DelegateCallback,
		KtvScrollableLayout.OnScrollListener, ScrollableHelper.ScrollableContainer {

	private KtvScrollableLayout scrollLayout;
	private ImageView headImage;
	private UiHandler uiHandler = null;
	private WorkHandler workHandler = null;
	private SwipeDelegate.PageBuilder tabAdapter;
	/**
	 * Comes from the current_tag_id argument. It is used by both loaders and as the id of a
	 * fallback single tab.
	 */
	private int tagId;
	private String tagName;
	/**
	 * This is the raw title argument. The title bar shows it with 专区 removed, while tab titles,
	 * page identifiers and the parent name use it unchanged.
	 */
	private String title;
	/**
	 * Comes from select_child_tag. setupTabs resets it to 0 when it is outside the page range.
	 */
	private int selectedTab = 0;
	/**
	 * Holds one entry per tab, in order. It is filled by initTagList or by the message 5 result,
	 * then read by setupTabs.
	 */
	private List<CategoryItem> tagList = new ArrayList<CategoryItem>();
	private View moreView;
	private View loadingView;
	private View errorView;

	private LoadingDialog loadingDialog;
	/**
	 * Set when a message 6 category load starts. Further 6 messages are ignored while it is set,
	 * and it is cleared only in the exception path.
	 */
	private boolean requesting = false;
	/**
	 * Set when message 7 starts a list load, so repeated requests are ignored. Message 5 clears it
	 * on an error result, so the retry button can load again.
	 */
	private boolean listRequested = false;
	private SwipeTabViewScrollContainer tabContainer;
	/**
	 * Tracks how far the header has collapsed against the maxOffset set in initHeaderLayout.
	 * onScroll feeds it, and onSkinAllChanged reads its alpha and offset.
	 */
	private HeaderOffsetHelper headerState = new HeaderOffsetHelper();
	/**
	 * Becomes true once the Glide target in loadHeadImage reports a ready resource. After that,
	 * neither loadHeadImage nor setupTabs touches the header image.
	 */
	private boolean headLoaded = false;
	/**
	 * Holds 40dp in pixels: the outer scroll distance before the header starts to collapse.
	 */
	private int headerOffset;

	@Override
	public String getIdentifier() {
		// The title is used (or "" if empty) when there are no arguments, or when
		// key_resume_page_identifier_append_title is missing or true. Only an explicit false
		// switches to the custom identifier argument.
		if (getArguments() == null || getArguments().getBoolean("key_resume_page_identifier_append_title", true)) {
			return !TextUtils.isEmpty(title) ? title : "";
		} else {
			return getArguments().getString("key_resume_page_custom_identifier");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.bx5, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		enableSwipeDelegate(this);
		initTitleDelegate();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		uiHandler = new UiHandler(this);
		workHandler = new WorkHandler(this, getWorkLooper());
		tagId = getArguments().getInt("current_tag_id");
		title = getArguments().getString("title_key");
		// The title bar text drops the literal 专区. A null or empty title is passed through
		// unchanged.
		String displayTitle = !TextUtils.isEmpty(title) ? title.replaceAll("专区", "") : title;
		getTitleDelegate().setTitle((CharSequence) displayTitle);
		getTitleDelegate().refreshTitleBar();
		// Everything below looks up views in the inflated layout, so setup stops here when there
		// is no view.
		if (getView() == null) {
			return;
		}
		scrollLayout = (KtvScrollableLayout) getView().findViewById(R.id.qj);
		// Kept invisible until setupTabs has pages; meanwhile the loading and error views cover
		// the area.
		scrollLayout.setVisibility(View.INVISIBLE);
		// Registers this fragment as the scrollable container, so the layout asks
		// getScrollableView for the current page's list.
		scrollLayout.getHelper().setCurrentScrollableContainer(this);
		scrollLayout.setOnScrollListener(this);
		removeViewFromSkinEngine(findViewById(R.id.yg));
		getSwipeDelegate().setSwipeEnabled(true);
		getSwipeDelegate().getSwipeTabView().setHScrollTab(true);
		tabContainer = (SwipeTabViewScrollContainer) scrollLayout.findViewById(R.id.ket);
		loadingView = getView().findViewById(R.id.c5t);
		errorView = getView().findViewById(R.id.d4j);
		// The error view's retry button reruns requestData. The collector call is wrapped so a
		// failure there cannot prevent the retry.
		errorView.findViewById(R.id.m9).setOnClickListener(new View.OnClickListener() {
			public void handleClick(View v) {
				requestData();
			}

			@Override
			public void onClick(View v) {
				try {
					DataCollector.getInstance().collect(v);
				} catch (Throwable throwable) {
				}
				handleClick(v);
			}
		});
		// The order matters. initViews creates headImage and moreView, which setupTabs uses.
		// initHeaderLayout sets the scroll maxY that createContentFragment reads, before
		// initTagList may build the pages.
		initViews();
		updateTitleSkin();
		initHeaderLayout();
		initTagList();
	}

	private void initTagList() {
		CompatUtils.assertNotNull(getArguments());
		// A non-zero song, special or album tag means the arguments already describe this tag's
		// own content.
		int songTag = getArguments().getInt("current_song_tag", 0);
		int specialTag = getArguments().getInt("current_special_tag", 0);
		int albumTag = getArguments().getInt("current_album_tag", 0);

		selectedTab = getArguments().getInt("select_child_tag", 0);
		List<CategoryItem> childItems = new ArrayList<>();
		// Entries that are not CategoryItem are skipped.
		List temp = getArguments().getParcelableArrayList("child_tags");
		if (temp != null && !temp.isEmpty()) {
			for (Object obj : temp) {
				if (obj instanceof CategoryItem) {
					childItems.add((CategoryItem) obj);
				}
			}
		}
		// Child tags are needed only when all three tags are 0. They come from the child_tags
		// argument if it has any items, and otherwise from the network.
		boolean needRequest = songTag == 0 && specialTag == 0 && albumTag == 0;

		// Builds one tab from this tag's own arguments. For example, songTag 12 with the other two
		// tags at 0 gives a single page and no tab strip.
		if (!needRequest) {
			CategoryItem current = new CategoryItem();
			current.title = title;
			current.id = tagId;
			current.songTag = songTag;
			current.specialTag = specialTag;
			current.albumTag = albumTag;
			tagList.add(current);
			setupTabs();
		} else {
			if (!childItems.isEmpty()) {
				//直接把子分类的tab展示
				tagList.addAll(childItems);
				setupTabs();
				return;
			} else {
				requestData();
			}

		}
	}

	private void requestData() {
		// Without a network, only a toast is shown; the loading and error views keep their current
		// visibility.
		if (!DisplayUtils.isNetworkAvailable(getContext())) {
			showToast(R.string.bx5);
			return;
		}
		// Offline mode is treated like a failed load, so the error view and its retry button
		// appear.
		if (!EnvManager.isOnline()) {
			DisplayUtils.showOfflineTip(getContext());
			loadingView.setVisibility(View.INVISIBLE);
			errorView.setVisibility(View.VISIBLE);
			return;
		}

		// Message 7 runs the list load on the work looper. It is ignored there while listRequested
		// is set.
		workHandler.sendEmptyMessage(7);
		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.INVISIBLE);
	}

	private void initHeaderLayout() {
		// The title bar starts fully transparent so the header image shows through it.
		getTitleDelegate().setTitleBarColor(0);
		getTitleDelegate().setTitleBarAlpha(0.0F);
		updateTitleAlpha(true);
		int statusHeight = DisplayUtils.getStatusBarHeight();

		// Example: head image 720, status bar 72 and headerOffset 120 give maxOffset 528 and
		// scroll maxY 648. The collapse therefore spans exactly the scroll range after
		// headerOffset.
		headerOffset = DisplayUtils.dip2px(40.0F);
		int headImgHeight = this.getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_tag_detail_head_img_height);
		headerState.setMaxOffset(headImgHeight - statusHeight - headerOffset);//maxOffset
		headerState.bindTitleBar(getTitleDelegate().getTitleBar());
		headerState.bindTitleView(getTitleDelegate().getTitleView());
		scrollLayout.setMaxY(headImgHeight - statusHeight, true);
	}

	private void updateTabBarSkin() {
		// Skipped while the strip is not visible; setupTabs hides the strip when there is a single
		// tab.
		if (tabContainer.getVisibility() != View.VISIBLE) {
			return;
		}
		getSwipeDelegate().getSwipeTabView().setBackground(null);
		tabContainer.updateSkin();
		// The default skin leaves the strip transparent, while other skins paint it in the skin's
		// tab colour.
		if (SkinConfig.isDefaultSkin()) {
			tabContainer.setBackground(null);
		} else {
			tabContainer.setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.TAB));
		}

	}

	/**
	 * Builds the page for one category. Its arguments carry the category's title, id and three
	 * tags, plus the parent title and source path. The page is created knowing the current outer
	 * scroll, so its bottom padding is right from the start.
	 */
	private AbsFrameworkFragment createContentFragment(CategoryItem data) {
		if (data == null) {
			return null;
		}
		Bundle b = new Bundle();
		b.putString("title_key", data.title);
		b.putInt("current_tag_id", data.id);
		b.putInt("current_song_tag", data.songTag);
		b.putInt("current_special_tag", data.specialTag);
		b.putInt("current_album_tag", data.albumTag);
		b.putString(" tag_parent_name", title);
		b.putBoolean("from_special_region", true);
		b.putString("KEY_SOURCE_PATH", getArguments() == null ? "" : getArguments().getString("KEY_SOURCE_PATH"));
		String identifier = getSourcePath();
		// A page whose title equals this tag's title shares the parent's source path. Other pages
		// append their own title, for example /a plus Songs gives /a/Songs.
		if (TextUtils.equals(data.title, title)) {
			b.putString("key_identifier", identifier);
		} else {
			b.putString("key_identifier", identifier + "/" + data.title);
		}
		TagDetailContentFragment s =
				(TagDetailContentFragment) TagDetailContentFragment.instantiate(getContext(), TagDetailContentFragment.class.getName(), b);
		s.setParent(this);
		s.updateBottomPadding(scrollLayout.getScrollY(), scrollLayout.getMaxY());
		return s;
	}

	@Override
	public String getSourcePath() {
		// With a module_source argument, the path is fixed segments plus that source, plus the
		// title bar text when that text is non-empty. Otherwise the base class decides.
		String st = getArguments().getString("module_source");
		if (!TextUtils.isEmpty(st)) {
			if (getTitleDelegate() != null) {
				String temp = getTitleDelegate().getTitle();
				if (!TextUtils.isEmpty(temp)) {
					return "/首页/儿歌/" + st + "/" + temp;
				}
			}
			return "/首页/儿歌/" + st;
		}
		return super.getSourcePath();
	}

	/**
	 * Reveals the content and builds one page per tagList entry.
	 */
	private void setupTabs() {
		scrollLayout.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		tabAdapter = new SwipeDelegate.PageBuilder();
		int count = 0;
		for (CategoryItem t : tagList) {
			// Page tags run android:switcher:tag:0, :1 and so on, in tagList order.
			tabAdapter.addPage(createContentFragment(t), t.title, "android:switcher:tag:" + count++);
		}
		// An index outside the page range, for example 5 with three pages, falls back to the first
		// tab.
		if (selectedTab < 0 || selectedTab >= tabAdapter.getFragments().size()) {
			selectedTab = 0;
		}
		getSwipeDelegate().setPages(tabAdapter, selectedTab);
		getSwipeDelegate().setCurrentItem(selectedTab, false);
		// The tab strip is shown only when there are two or more tabs.
		if (tagList.size() > 1) {
			tabContainer.setVisibility(View.VISIBLE);
			updateTabBarSkin();
		} else {
			tabContainer.setVisibility(View.GONE);
		}
		// Until a remote head image has loaded, the header keeps the local default drawable.
		if (!headLoaded) {
			headImage.setImageResource(R.drawable.cvc);
			TextUtils.isEmpty(tagName);
		}
	}

	/**
	 * Applies load results on the main thread. The weak reference plus the isAlive check let a
	 * late message arrive after the fragment is gone without touching its views.
	 */
	private static class UiHandler extends MainThreadHandler {
		private WeakReference<TagDetailFragment> fragmentRef;

		public UiHandler(TagDetailFragment fragment) {
			super();
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			TagDetailFragment fragment = fragmentRef.get();
			if (fragment == null || !fragment.isAlive()) {
				return;
			}
			switch (msg.what) {
				case 4:
					CategoryLoader.CategoryResult task = (CategoryLoader.CategoryResult) msg.obj;
					if (task == null) {
						return;
					}
					if (task.code != 0 && task.info != null && !TextUtils.isEmpty(task.info.getImageUrl())) {
					}
					break;
				case 5:
					DiscoveryData list = (DiscoveryData) msg.obj;
					// A null result or any status other than 1 is a failure. listRequested is
					// cleared so retry can request again, and the error view is shown.
					if (list == null || list.status != 1) {
						//出错
						fragment.listRequested = false;
						fragment.showErrorView();
					} else {
						//成功
						if (list.categories != null && list.categories.size() > 0) {
							for (DiscoveryCategory categ : list.categories) {
								fragment.tagList.addAll(categ.items);
							}
						} else {
							// With no categories, the page still gets one tab for the tag itself,
							// built from only its title and id.
							CategoryItem currentItem = new CategoryItem();
							currentItem.title = fragment.title;
							currentItem.id = fragment.tagId;
							fragment.tagList.add(currentItem);
						}
						fragment.setupTabs();
					}
					break;
			}
		}
	}

	@Override
	public void onFragmentRestart() {
		// Resumes the image requests that onFragmentStop paused.
		Glide.with(this).resumeRequests();
		super.onFragmentRestart();
	}

	@Override
	public void onFragmentStop() {
		// Header image requests are paused while the page is stopped, and the loading dialog is
		// dismissed so it does not linger.
		Glide.with(this).pauseRequests();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onFragmentStop();
	}

	@Override
	public void onDestroyView() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// Queued UI messages are removed and the work handler is handed to cancleHandler before
		// the views are released.
		clearPendingMessages();
		cancleHandler(workHandler);

		if (getListDelegate() != null) {
			getListDelegate().release();
		}
		if (getEditModeDelegate() != null) {
			getEditModeDelegate().release();
		}
		super.onDestroyView();
	}

	public void clearPendingMessages() {
		// A null token removes every callback and message queued on the UI handler.
		if (uiHandler != null)
			uiHandler.removeCallbacksAndMessages(null);
	}

	private void initTitleDelegate() {
		enableTitleDelegate(null);
		getTitleDelegate().setMenuVisible(false);
		initDelegates();
		// Tapping the title scrolls the outer layout to the top and, for a content page, its list
		// too.
		getTitleDelegate().setOnTitleClickListener(new FragmentMenuDelegate.TitleClickListener() {
			@Override
			public void onTitleClick(View v) {
				scrollLayout.scrollTo(0, 0);
				Fragment fragment = getCurrentFragment();
				if (fragment instanceof TagDetailContentFragment) {
					TagDetailContentFragment contentFragment = (TagDetailContentFragment) fragment;
					contentFragment.scrollToTop();
				}
			}
		});
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(getContext());
		headImage = (ImageView) scrollLayout.findViewById(R.id.qh);
		TextView titleView = (TextView) scrollLayout.findViewById(R.id.ker);
		titleView.getPaint().setFakeBoldText(true);
		moreView = scrollLayout.findViewById(R.id.kes);

		// The more view is hidden when KGChildUtil.isKGChild() is true, but its click handler is
		// still attached.
		if (KGChildUtil.isKGChild()) {
			moreView.setVisibility(View.GONE);
		}
		titleView.setText(getTitleDelegate().getTitle());
		// The more button asks the current page for random play through onMoreClicked.
		moreView.setOnClickListener(new View.OnClickListener() {
			public void handleClick(View v) {
				onMoreClicked();
			}

			@Override
			public void onClick(View v) {
				try {
					DataCollector.getInstance().collect(v);
				} catch (Throwable throwable) {
				}
				handleClick(v);
			}
		});
		DrawableLoader.getInstance().setImageResource(headImage, R.drawable.cvc);
		headImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	/** The header image: where the pages' play and add animations start from. */
	public View getAnchorView() {
		return headImage;
	}

	public void loadHeadImage(String url) {
		// Ignored once a head image has loaded. Both the placeholder and the error image are the
		// default drawable.
		if (!headLoaded) {
			Glide.with(this).load(url)
					.placeholder(R.drawable.cvc).error(R.drawable.cvc).into(new SimpleTarget<GlideDrawable>() {
				@Override
				public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> transition) {
					// The flag is set even when the drawable is null, so later calls make no new
					// request.
					headLoaded = true;
					if (drawable != null) {
						headImage.setImageDrawable(drawable);
					}
				}
			});
		}
	}

	private void onMoreClicked() {
		// Only content pages support random play. Any other page, or no page at all, makes this a
		// no-op.
		Fragment fragment = getCurrentFragment();
		if (fragment instanceof TagDetailContentFragment) {
			TagDetailContentFragment contentFragment = (TagDetailContentFragment) fragment;
			contentFragment.playRandom();
		}
	}

	/**
	 * Runs loads on the looper passed in by onActivityCreated and posts their results to
	 * uiHandler.
	 */
	private static class WorkHandler extends MainThreadHandler {
		private WeakReference<TagDetailFragment> fragmentRef;

		public WorkHandler(TagDetailFragment fragment, Looper looper) {
			super(looper);
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			TagDetailFragment fragment = fragmentRef.get();
			if (fragment == null || !fragment.isAlive()) {
				return;
			}
			CategoryLoader t = null;
			switch (msg.what) {
				case 6:
					// Message 6 loads the tag's category info, one load at a time, and forwards it
					// as message 4.
					if (fragment.requesting) {
						return;
					}
					fragment.requesting = true;
					try {
						t = new CategoryLoader(fragment.getActivity(), fragment.tagId);
						CategoryLoader.CategoryResult ret = t.load();
						// Both load paths call waitForFragmentFirstStart before handing a result
						// to the UI handler.
						fragment.waitForFragmentFirstStart();
						if (fragment.uiHandler != null && fragment.isAlive()) {
							fragment.uiHandler.obtainMessage(4, ret).sendToTarget();
						}
					} catch (Exception e) {
						if (fragment.uiHandler != null && fragment.isAlive()) {
							fragment.requesting = false;
							KGLog.e(e);
						}
					}
					break;
				// Message 7 loads the list for tagId. Its result, null or not, goes to the UI as
				// message 5, which chooses between building tabs and showing the error view.
				case 7:
					if (fragment.listRequested) {
						return;
					}
					// The flag is not cleared on success, so after a good result further list
					// requests are ignored.
					fragment.listRequested = true;
					DiscoveryDataLoader m = new DiscoveryDataLoader(fragment.getActivity());
					DiscoveryData d = m.load(fragment.tagId);
					Message m1 = new Message();
					m1.what = 5;
					m1.obj = d;
					fragment.waitForFragmentFirstStart();
					// Removes any undelivered earlier message 5, so only the newest list result is
					// applied.
					fragment.uiHandler.removeMessages(5);
					fragment.uiHandler.sendMessage(m1);
					break;
			}
		}
	}


	private void showErrorView() {
		loadingView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Keeps the current tab in view in the strip, using offset 0 instead of following the drag
		// fraction.
		tabContainer.scrollToTab(getSwipeDelegate().getSwipeTabView(), getSwipeDelegate().getSwipeTabView().getCurrentItem(), 0.0F, true);
	}

	@Override
	protected void onSkinAllChanged() {
		super.onSkinAllChanged();
		updateTitleSkin();
		// Reapplies the header state after a skin change. Alpha is scaled to 0..255 (0.5 gives
		// 127), and dark mode applies while the header is less than half collapsed.
		getTitleDelegate().setTitleAlpha((int) (headerState.getAlpha() * 255));
		updateTitleAlpha((headerState.getOffset() * 2) < (headerState.getMaxOffset()));
		// Forwards the skin change to every content page the child manager holds, not only the
		// current one.
		List<Fragment> fragmentList = this.getChildFragmentManager().getFragments();
		if (fragmentList != null) {
			Iterator<Fragment> it = fragmentList.iterator();
			while (it.hasNext()) {
				Fragment fragment = it.next();
				if (fragment instanceof TagDetailContentFragment) {
					if (fragment != null) {
						((TagDetailContentFragment) fragment).onSkinAllChanged();
					}
				}
			}
		}
		updateTabBarSkin();
	}

	@Override
	public int getTab() {
		return getSwipeDelegate().getSwipeTabView().getCurrentItem();
	}

	@Override
	public void setTab(int index) {
		// This is a no-op until the swipe delegate exists.
		if (getSwipeDelegate() != null) {
			getSwipeDelegate().setCurrentItem(index, false);
		}
	}

	@Override
	public String getCloudIdentifySourceName() {
		return getArguments().getString("title_key");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onAction(MotionEvent event, int dy, int contentScrollY, int headerHeight) {
	}

	public AbsFrameworkFragment getCurrentFragment() {
		// Returns null until setupTabs has built pages, or when the delegate's index is past the
		// end of the page list.
		if (getSwipeDelegate() != null
				&& tabAdapter != null && tabAdapter.getFragments() != null
				&& getSwipeDelegate().getCurrentIndex() < tabAdapter.getFragments().size()) {
			return tabAdapter.getFragments().get(getSwipeDelegate().getCurrentIndex());
		} else {
			return null;
		}
	}

	public View getMoreView() {
		return moreView;
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	@Override
	public void onPageSettled(int i) {

	}

	@Override
	public void onPageChanged(int i) {
		try {
			// Collector failures are swallowed so that page switching always reaches
			// onPageSelected.
			DataCollector.getInstance().collect((Object) this);
		} catch (Throwable throwable) {
		}
		onPageSelected(i);
	}

	@Override
	public int getThisPage() {
		return 1;
	}

	@Override
	public boolean hasMenu() {
		return false;
	}

	@Override
	public View getScrollableView() {
		// The outer layout asks for this through ScrollableContainer. It returns the current
		// content page's list, or null for any other page.
		Fragment fragment = getCurrentFragment();
		if (fragment instanceof TagDetailContentFragment) {
			return ((TagDetailContentFragment) fragment).getCurrentListView();
		} else {
			return null;
		}
	}

	@Override
	public void onScroll(int currentY, int maxY, int delY) {
		if (headerState != null) {
			// Past headerOffset, the excess scroll drives the collapse. For example, currentY 300
			// with headerOffset 120 gives offset 180, under half of maxOffset 528, so dark mode
			// stays on. At or below headerOffset the header is reset to expanded.
			if (currentY > headerOffset) {
				int moveY = currentY - headerOffset;
				headerState.setOffset(moveY);
				boolean isDark = (headerState.getOffset() * 2) < (headerState.getMaxOffset());
				updateTitleAlpha(isDark);

			} else {
				headerState.setProgress(0.0F);
				updateTitleAlpha(true);
			}

		}
		// Only the current page gets its bottom padding updated on each outer scroll.
		Fragment fragment = getCurrentFragment();
		if (fragment instanceof TagDetailContentFragment) {
			((TagDetailContentFragment) fragment).updateBottomPadding(currentY, maxY);
		}
	}

	public void onPageSelected(int position) {
		tabContainer.scrollToTab(getSwipeDelegate().getSwipeTabView(), getSwipeDelegate().getSwipeTabView().getCurrentItem(), 0.0F, true);
		// The newly selected page is given the current outer scroll, because onScroll updated only
		// the page that was current at the time.
		AbsFrameworkFragment fragment = tabAdapter.getFragments().get(position);
		if (fragment instanceof TagDetailContentFragment) {
			((TagDetailContentFragment) fragment).updateBottomPadding(scrollLayout.getScrollY(), scrollLayout.getMaxY());
		}
	}


	public int getContentScrollY() {
		if (tabAdapter != null && getSwipeDelegate() != null
				&& tabAdapter.getFragments() != null) {
			int currentIndex = getSwipeDelegate().getCurrentIndex();
			AbsFrameworkFragment fragment = tabAdapter.getFragments().get(currentIndex);
			if (fragment instanceof TagDetailContentFragment) {
				return ((TagDetailContentFragment) fragment).getSongTag();
			}
		}
		return 0;
	}

	private void updateTitleSkin() {
		if (getTitleDelegate() == null) {
			return;
		}
		// Default and pure-colour skins keep the title bar's own colours. Other skins switch to
		// the skin's title text colour.
		if (SkinConfig.isDefaultSkin() || SkinConfig.isPureColorSkin()) {
			getTitleDelegate().setUseSkinColor(false);
			getTitleDelegate().resetTitleColor();
		} else {
			getTitleDelegate().setUseSkinColor(true);
			getTitleDelegate().setTitleColor(SkinManager2.getInstance().getTitleTextColor());
		}
	}

	private void updateTitleAlpha(boolean darkMode) {
		if (getTitleDelegate() == null) {
			return;
		}
	}
}
