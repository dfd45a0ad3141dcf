/*
 * Shows a playlist detail page made of a collapsible header, a single song-list tab and a title
 * bar that becomes solid once the header scrolls past a threshold. onViewCreated builds the title,
 * tab, views and header in that order, then loadData picks a presenter by the inherited mode. That
 * presenter reports back through onPlaylistLoaded, onSongsLoaded and the failure callbacks, which
 * feed the header view and the song presenter. Once registerReceivers has run, a broadcast
 * receiver and EventBus handlers refresh favourite, local-file, login and playing states until
 * onDestroyView removes them. For multi-issue playlists, a dialog, selectGlobalCollection or
 * onNewBundle can switch to another global collection id, which clears the list and reloads it
 * through SpecialDataPresenter.
 */
package com.zaltatro.android.netmusic.bills;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatro.android.app.dialog.callback.DialogCallback;
import com.zaltatro.android.app.player.comment.CommentBackable;
import com.zaltatro.android.child.state.ReciteDeletedEvent;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.EditModeDelegate;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.delegate.ListDelegate;
import com.zaltatro.android.common.delegate.ScrollDelegate;
import com.zaltatro.android.common.delegate.SongListDelegate;
import com.zaltatro.android.common.entity.GlobalCollectionIdUtil;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.android.common.entity.PlaylistWithGlobal;
import com.zaltatro.android.netmusic.bills.special.superior.adapter.SpecialSongAdapter;
import com.zaltatro.android.netmusic.bills.special.superior.model.SongSource;
import com.zaltatro.android.netmusic.bills.special.superior.event.SpecialInfoEvent;
import com.zaltatro.android.netmusic.bills.special.superior.event.SpecialLoadEvent;
import com.zaltatro.android.netmusic.bills.special.superior.event.SpecialPlayEvent;
import com.zaltatro.android.netmusic.bills.special.superior.menu.SpecialMenuDialog;
import com.zaltatro.android.netmusic.bills.special.superior.presenter.SpecialDataPresenter;
import com.zaltatro.android.netmusic.bills.special.superior.presenter.SpecialGuessPresenter;
import com.zaltatro.android.netmusic.bills.special.superior.presenter.SpecialSharePresenter;
import com.zaltatro.android.netmusic.bills.special.superior.ui.BaseSpecialDetailFragment;
import com.zaltatro.android.netmusic.bills.special.superior.ui.SpecialDetailSongPresenter;
import com.zaltatro.android.netmusic.bills.special.superior.ui.SpecialSecondaryTab;
import com.zaltatro.android.netmusic.bills.special.superior.ui.SpecialTabContent;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.GlobalCollectionDialog;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadCallback;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadView;
import com.zaltatro.android.netmusic.search.SearchSession;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.base.uiframe.PageConfig;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.feature.FeatureSwitch;
import com.zaltatro.android.app.event.NetChangeEvent;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.toast.ToastUtil;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.feestengtopbar.TopBarFeeHelper;
import com.zaltatro.framework.musicfees.feestengtopbar.TopBarFeeInfo;
import com.zaltatro.framework.musicfees.feestengtopbar.TopBarFeeUtils;
import com.zaltatro.framework.musicfees.feestrengthen.FeeStrengthenHelper;
import com.zaltatro.framework.musicfees.feestrengthen.FeeStrengthenInfo;
import com.zaltatro.framework.musicfees.feestrengthen.FeeStrengthenUtils;
import com.zaltatro.framework.mymusic.cloudtool.CloudMusicTool;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;
import com.zaltatro.ktv.android.common.widget.ScrollableHelper;
import com.zaltatro.ktv.framework.common.util.CollectionUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@PageConfig(7)
@PageId(910038176)
public class SpecialDetailFragment extends BaseSpecialDetailFragment implements SongListDelegate.SongListProvider, ScrollDelegate.DelegateCallback, SpecialHeadCallback, KtvScrollableLayout.OnScrollListener, ScrollableHelper.ScrollableContainer {

    /**
     * Two keys; initTabs passes the length of this array (2) to the swipe view as the tab count.
     */
    private static final String[] TAB_KEYS = new String[]{"SPECIAL_SONG", "SPECIAL_SIMILAR"};

    /**
     * Size of tabContents, so createTab may only be called with index 0 or 1.
     */
    private static final int MAX_TAB_COUNT = 2;

    /**
     * Song-list presenter, assigned by createTab(…, 0) during initTabs; callbacks that dereference
     * it directly assume onViewCreated has already run.
     */
    private SpecialDetailSongPresenter contentDelegate;
    /**
     * Assigned only when createTab is called with index 1; onAction checks it for null before use.
     */
    private SpecialSecondaryTab secondaryContent;

    private KtvScrollableLayout scrollableLayout;
    private ViewGroup headerContainer;
    /**
     * Created in initViews and destroyed and nulled in onDestroyView, so late broadcasts and
     * callbacks must null-check it.
     */
    private SpecialHeadView headerDelegate;
    /**
     * Read from the "key_cmt_backable" argument in initViews and marked inactive for this fragment
     * before the view is torn down.
     */
    private CommentBackable commentBackable = null;

    private TextView tabTitleView;
    /**
     * Mutated in setupTabTitle, so the skin color filter set by updateArrowColor changes only this
     * copy and not other users of the same drawable resource.
     */
    private Drawable arrowDrawable;
    /**
     * Hidden in initViews; onPageScrolled moves it horizontally in step with the pager.
     */
    private View slideView;
    private FrameLayout rootLayout;

    /**
     * Index into tabContents for the visible tab; onTabChanged updates it, and the title click,
     * getScrollableView and onAction all read it.
     */
    private int currentTab = 0;
    private SpecialTabContent[] tabContents = new SpecialTabContent[MAX_TAB_COUNT];

    /**
     * Reset to true on every onTabChanged and set to false when onPageStateChanged reports state
     * 1; the metachanged branch relocates the playing song only while it is true.
     */
    private boolean isPrimaryTabActive = true;
    /**
     * From the "key_sub_title" argument; an empty or null value keeps the subtitle view hidden in
     * showSubTitle.
     */
    private String subTitle = "";
    /**
     * Issue label built by setIssueNumber and written into the first tab's text view by
     * setupTabTitle.
     */
    private String titleText = "";
    private View footerView;

    /**
     * Both fee helpers are used only when non-null: onSongsLoaded shows info parsed from each song
     * batch, and onDestroyView releases them.
     */
    private FeeStrengthenHelper feeStrengthenHelper;
    private TopBarFeeHelper topBarFeeHelper;

    /**
     * Assigned only by updateMultiGlobal, that is, only for multi-global playlists with a
     * non-empty issue list; showGlobalDialog returns early while it is null.
     */
    private Playlist playlist;
    /**
     * Created lazily by the first showGlobalDialog call with the issue list of that moment and
     * reused afterwards; selectGlobalCollection keeps its selection in step.
     */
    public GlobalCollectionDialog globalDialog;
    private TextView subTitleView;
    /**
     * Touched here only to pass skin changes on in onSkinAllChanged.
     */
    private SpecialMenuDialog presenter;
    /**
     * Paging counter, reset to 0 whenever switchGlobalCollection starts loading another issue.
     */
    private int pageNo;


    /**
     * Dispatches on the intent action; each branch returns after handling, so one broadcast
     * triggers at most one reaction.
     */
    private final BroadcastReceiver musicChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.add_net_fav_success".equals(action)) {
                if (headerDelegate != null) {
                    SpecialDetailFragment.this.getArguments().getBoolean("key_goto_specialdetail_from_nav_airec");
                }

                // A removal refreshes the header's favourite state right away and returns without
                // any toast.
                boolean isDelete = intent.getBooleanExtra("is_delete", false);
                if (isDelete) {
                    if (headerDelegate != null) {
                        headerDelegate.setNeedRefreshFav(true);
                        headerDelegate.refreshFavState();
                    }
                    return;
                }

                // A newly created playlist only marks the favourite state as stale; the header
                // refreshes it later.
                if (intent.getBooleanExtra("createnewplaylist", false) && headerDelegate != null) {
                    headerDelegate.setNeedRefreshFav(true);
                }

                boolean iscollectPlaylist = intent.getBooleanExtra("iscollectPlaylist", false);
                int cloudResult = intent.getIntExtra("cloudResult", 0);

                // isDelete is false here because removals returned above; the toast follows
                // cloudResult: 0 shows the plain success text, 1 and 2 show the two string
                // resources, and any other value shows nothing.
                if (!isDelete && iscollectPlaylist) {
                    if (cloudResult == 0) {
                        ToastUtil.makeText(getActivity(), "收藏歌单成功", Toast.LENGTH_SHORT).show();
                    } else if (cloudResult == 1) {
                        ToastUtil.makeText(getActivity(), com.zaltatro.common.R.string.fees_cloud_success_some_need_buy, Toast.LENGTH_SHORT).show();
                    } else if (cloudResult == 2) {
                        ToastUtil.makeText(getActivity(), com.zaltatro.android.child.R.string.a1c, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }

            // Local audio, cache, download and cache-clear changes only alter the per-song local
            // markers, so the rows' local state is refreshed instead of reloading the list.
            if ("com.zaltatro.android.action.local_audio_change".equals(action)
                    || "com.zaltatro.android.action.cache_complete".equals(action)
                    || ("com.zaltatro.android.action.download_complete".equals(action)
                    || ("com.zaltatro.android.clear_song_cache".equals(action)))) {
                contentDelegate.refreshLocalState();
                return;
            }

            // This action is received and deliberately ends here, before the later checks run.
            if ("com.zaltatro.android.cloud_music_saved".equals(action)) {
                return;
            }
            if ("com.zaltatro.android.user_login_success".equals(action)) {
                SpecialDetailFragment.this.onUserLogin();
                return;
            }

            if ("com.zaltatro.android.user_logout".equals(action)) {
                onUserLogout();
                return;
            }

            // Song change: with no locate view the whole list is redrawn; otherwise only on tab 0
            // with the primary tab active is the locate view given a copy of the current song
            // list, after which the playing marker is redrawn.
            if ("com.zaltatro.android.music.metachanged".equals(action)) {
                if (contentDelegate.getAdapter() != null) {
                    if (needFullRefresh()) {
                        contentDelegate.getAdapter().notifyDataSetChanged();
                    } else if (getTab() == 0 && isPrimaryTabActive && getLocationViewDeleagate() != null) {
                        getLocationViewDeleagate().refreshLocation(new ArrayList<>(contentDelegate.getAdapter().getSongList()));
                    }
                }
                refreshPlayingState(false);
                return;
            }

            // After a membership change, a pending search-session entry owned by this fragment
            // class has its songs saved to the cloud with -1 and a no-op callback, then the
            // pending entry is cleared so it is not saved twice.
            if ("com.zaltatro.android.action.vip_state_change".equals(intent.getAction())) {
                SearchSession.Item searchState = SearchSession.getInstance().getPending();
                if (searchState != null && searchState.getOwner().equals(getDelegateFragment().getClass().getName())) {
                    Initiator initiator = Initiator.fromPageKey(getPageKey());
                    CloudMusicTool.getInstance().saveToCloud(getContext(), initiator, searchState.getSongs(), -1L, new DialogCallback() {
                        @Override
                        public void onCallback() {
                        }
                    }, "SuperiorSpecialDetailFragment");
                    SearchSession.getInstance().clearPending();
                }
                return;
            }
            // A cloud deletion changes row markers only, so the adapter is redrawn when it exists.
            if (TextUtils.equals(intent.getAction(), "com.zaltatro.android.cloud_music_delete_success")
                    && contentDelegate.getAdapter() != null)
                contentDelegate.getAdapter().notifyDataSetChanged();
        }
    };


    /**
     * Starts this page for a global collection id. The identifier keys are written only for a
     * non-empty keyIdentifier, with the identifier-source flag false, and queue-difference
     * checking is always requested. For example, open(f, "abc", 0, null, true) puts only the id,
     * subtype, auto-play and queue-check keys.
     */
    public static void open(AbsFrameworkFragment fragment, String globalId, int subType, String keyIdentifier, boolean playFirst) {
        Bundle bundle = new Bundle();
        bundle.putString("global_collection_id", globalId);
        bundle.putInt("specialid", subType);
        if (!TextUtils.isEmpty(keyIdentifier)) {
            bundle.putString("key_identifier", keyIdentifier);
            bundle.putBoolean("key_use_identifier_source", false);
        }
        bundle.putBoolean("isauto_play", playFirst);
        bundle.putBoolean("is_check_queue_diff", true);
        fragment.startFragment(SpecialDetailFragment.class, bundle);
    }

    public DelegateFragment getDelegateFragment() {
        return this;
    }

    public SpecialDetailSongPresenter getContentDelegate() {
        return contentDelegate;
    }

    @Override
    public String getIdentifier() {
        return "歌单";
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    /**
     * Null until initTabs has created the song presenter.
     */
    @Override
    public List<KGMusicForUI> getSongList() {
        if (contentDelegate == null) {
            return null;
        }
        return contentDelegate.getSongs();
    }

    @Override
    public SpecialSongAdapter getSongAdapter() {
        if (contentDelegate == null) {
            return null;
        }
        return contentDelegate.getAdapter();
    }

    @Override
    public int getSongCount() {
        // Returns 0 when either the presenter or its song list is null; otherwise it returns the
        // list size.
        return contentDelegate == null ? 0 : contentDelegate.getSongs() == null ? 0 : contentDelegate.getSongs().size();
    }

    @Override
    public ListDelegate getListDelegate() {
        if (contentDelegate == null) {
            return null;
        }
        return contentDelegate.getListDelegate();
    }

    @Override
    public EditModeDelegate getEditModeDelegate() {
        if (contentDelegate == null) {
            return null;
        }
        return contentDelegate.getEditModeDelegate();
    }

    /**
     * Marks the comment backer inactive before super tears the view down. It then destroys the
     * header and clears both this field and the base class reference, unregisters the receiver and
     * EventBus, destroys each created tab, releases the fee helpers and finally releases the data
     * presenter when it is a SpecialDataPresenter.
     */
    @Override
    public void onDestroyView() {
        if (this.commentBackable != null) {
            this.commentBackable.setFragmentActive(this, false);
        }
        super.onDestroyView();
        if (this.headerDelegate != null) {
            this.headerDelegate.onDestroy();
            this.headerDelegate = null;
            setHeaderDelegate(null);
        }
        BroadcastHelper.unregister(this.musicChangeReceiver);
        EventBus.getDefault().unregister(this);

        if (tabContents != null) {
            for (int i = 0; i < tabContents.length; i++) {
                if (tabContents[i] != null)
                    tabContents[i].onDestroy();
            }
        }

        if (feeStrengthenHelper != null) {
            feeStrengthenHelper.release();
        }
        if (topBarFeeHelper != null) {
            topBarFeeHelper.release();
        }
        if (dataPresenter != null && dataPresenter instanceof SpecialDataPresenter)
            ((SpecialDataPresenter) dataPresenter).release();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // In superior mode, leaving a different issue than the one first opened (originalGlobalId)
        // with a non-empty list posts a SpecialPlayEvent with the list id, current global id, row
        // count and source info.
        if (this.isSuperiorMode() && !TextUtils.equals(originalGlobalId, getGlobalCollectionId())) {
            if (getSongAdapter() != null && getSongAdapter().getCount() > 0) {
                EventBus.getDefault().post(new SpecialPlayEvent(getListId(), getGlobalCollectionId(), getSongAdapter() == null ? 0 : getSongAdapter().getCount(), getSongAdapter().getSourceInfo()));
            }
        }
        if (contentDelegate != null) {
            contentDelegate.hideFloatingViews();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (KGLog.DEBUG) {
            KGLog.i("kim-log", "isVisibleToUser:" + isVisibleToUser + "--funnelSourceId:" + funnelSourceId);
        }
        // While visible, the fragment's own funnel source applies; when hidden, the fixed code
        // 2006 is set.
        if (isVisibleToUser) {
            updateFunnelSource();
        } else {
            EnvironmentHelper.setFunnelSource(2006);
        }
    }

    /**
     * A funnelSourceId of zero or less falls back to 2001; for example, 0 gives 2001 and 35 gives
     * 35.
     */
    private void updateFunnelSource() {
        if (funnelSourceId <= 0) {
            EnvironmentHelper.setFunnelSource(2001);
        } else {
            EnvironmentHelper.setFunnelSource(funnelSourceId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base state is set up here, before any view exists, so onViewCreated can read it.
        initBaseState();
    }

    @Override
    public void onFragmentFirstStart() {
        super.onFragmentFirstStart();
        onFirstStartLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootLayout stays null unless the inflated root is a FrameLayout.
        View view = inflater.inflate(com.zaltatro.android.child.R.layout.b06, container, false);
        if (view instanceof FrameLayout) {
            this.rootLayout = ((FrameLayout) view);
        }
        return view;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Null arguments give ""; a missing key gives null, which showSubTitle treats as empty.
        this.subTitle = (getArguments() == null ? "" : getArguments().getString("key_sub_title"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initTitle enables the swipe view delegate that initTabs uses,
        // initTabs creates contentDelegate, initViews creates the header that initHeader loads,
        // and loadData runs last so showLoading has a presenter to show.
        initArguments();
        initTitle();
        initTabs(savedInstanceState);
        initViews();
        initHeader();
        loadData();
        initFunnelSource();
    }

    @Override
    public boolean showTaskFloatView() {
        //如果是听背页子页面，则不显示悬浮框
        return !getArguments().getBoolean("from_recite", false);
    }

    /**
     * A deletion event with a non-empty id reloads, reusing the existing data presenter.
     */
    public void onEventMainThread(ReciteDeletedEvent event) {
        if (!TextUtils.isEmpty(event.id)) {
            loadData();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    private void initFunnelSource() {
        updateFunnelSource();
    }

    private void initTitle() {
        // These delegates must be enabled and initialised before getTitleDelegate and
        // getSwipeViewDelegate are used below.
        enableTitleDelegate();
        enableDownFeeSongFinishDelegate();
        enableSwipeViewDelegate(this);
        initDelegates();
        getTitleDelegate().getTitleView().setGravity(Gravity.CENTER);
        getTitleDelegate().enableTitleMarquee(true);
        if (getTitleDelegate().getTitleView() != null) getTitleDelegate().getTitleView().setSingleLine(true);
        // Color 0 makes the title transparent until onScroll passes the header threshold and sets
        // the skin title color.
        getTitleDelegate().setTitleColor(0);
        getTitleDelegate().setShowMenu(false);
        // A tap on the title scrolls the current tab's list to the top, then moves the outer
        // scroll layout back to 0 so the header is fully shown again.
        getTitleDelegate().setOnTitleClickListener(new FragmentMenuDelegate.TitleClickListener() {
            @Override
            public void onTitleClick(View view) {
                if (tabContents != null && tabContents[currentTab] != null) {
                    tabContents[currentTab].scrollToTop(new Runnable() {
                        @Override
                        public void run() {
                            if (scrollableLayout != null) {
                                scrollableLayout.scrollTo(0, 0);
                            }
                        }
                    });
                }
            }
        });

        // Subtitle setup needs the inflated view; without it the subtitle view stays null and
        // showSubTitle does nothing.
        if (getView() == null) {
            return;
        }

        subTitleView = (TextView) getView().findViewById(com.zaltatro.android.child.R.id.igz);
        subTitleView.setSingleLine();
        // An ellipsized TextView only runs its marquee while selected, so the view is made
        // focusable and selected, with -1 meaning endless repeat.
        subTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subTitleView.setMarqueeRepeatLimit(-1);
        subTitleView.setFocusable(true);
        subTitleView.setFocusableInTouchMode(true);
        subTitleView.setSelected(true);
        showSubTitle(true);
    }


    /**
     * Only the content for tab 0 is built and set as the pager's view, and a single tab title
     * string is given.
     */
    private void initTabs(Bundle bundle) {
        getSwipeViewDelegate().setTabCount(TAB_KEYS.length);
        View[] views = {createTab(bundle, 0).getContentView()};
        getSwipeViewDelegate().setViews(views);
        getSwipeViewDelegate().setViews(views);
        getSwipeViewDelegate().getTabView().setTabArrays(new int[]{com.zaltatro.common.R.string.bills_list});
        getSwipeViewDelegate().getTabView().setCurrentTab(0);
    }

    /**
     * Returns null when the first tab is missing or its child is not a TextView; setupTabTitle
     * needs a non-null result.
     */
    private TextView getTabTextView() {
        View tabView = getSwipeViewDelegate().getTabView().getTabAt(0);
        if (tabView != null) {
            tabView = tabView.findViewById(com.zaltatro.android.child.R.id.dru);
        }
        if (tabView != null && tabView instanceof TextView) {
            return (TextView) tabView;
        }
        return null;
    }

    private ImageView getTabImageView() {
        View tabView = getSwipeViewDelegate().getTabView().getTabAt(0);
        if (tabView != null) {
            tabView = tabView.findViewById(com.zaltatro.uilib.R.id.comm_title_skin_image);
        }
        if (tabView != null && tabView instanceof ImageView) {
            return (ImageView) tabView;
        }
        return null;
    }

    /**
     * view and iconView must be non-null. The issue label gets a tinted arrow on its right with
     * 4dp spacing, plus 5dp of right padding when the icon has a parent. The listener treats
     * tapping tab 0 while already on tab 0 as a request for the issue dialog, and every tap moves
     * the pager.
     */
    private void setupTabTitle(final TextView view, final ImageView iconView) {
        tabTitleView = view;
        tabTitleView.setText(titleText);
        arrowDrawable = getResources().getDrawable(com.zaltatro.common.R.drawable.kg_discovery_singer_category_arrow).mutate();
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, arrowDrawable, null);
        view.setCompoundDrawablePadding(DisplayUtils.dp2px(4.0F));
        updateArrowColor();
        if (iconView.getParent() != null) {
            if (iconView.getParent() instanceof View) {
                int margin = DisplayUtils.dip2px(getContext(), 5.0F);
                view.setPadding(0, 0, margin, 0);
            }
        }
        getSwipeViewDelegate().getTabView().setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Reselecting the first tab clears the first-load flag, opens the issue picker and
                // lets the song presenter react before the pager is set.
                if (index == 0 && currentTab == 0) {
                    AppSettings.getInstance().setFirstLoadMultiPlaylist(false);
                    showGlobalDialog();
                    contentDelegate.onTabReselected();
                }
                if (getSwipeViewDelegate().getViewPager() != null) {
                    getSwipeViewDelegate().getViewPager().setCurrentItem(index);
                }
            }
        });
    }

    /**
     * The arrow follows the label: the headline color when selected and the primary text color
     * otherwise, and it is then invalidated so the new filter is drawn.
     */
    private void updateArrowColor() {
        if (arrowDrawable != null && tabTitleView != null) {
            int color;
            if (tabTitleView.isSelected()) {
                color = SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT);
            } else {
                color = SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT);
            }
            arrowDrawable.setColorFilter(SkinManager2.getInstance().getColorFilter(color));
            arrowDrawable.invalidateSelf();
        }
    }

    /**
     * Builds the label from the issue number, for example 12 gives the label for issue 12, then
     * redoes the whole tab title setup, including a new arrow drawable and tab listener.
     */
    public void setIssueNumber(int weekly) {
        titleText = "第" + weekly + "期歌单";
        setupTabTitle(getTabTextView(), getTabImageView());
    }

    /**
     * Opening the picker first hides the tab icon and leaves edit mode. It stops without network
     * or without an issue list, and under MusicFeeUtils.isRestricted it returns after creating the
     * dialog but before showing it. A selection re-checks the network, updates the label and
     * switches only to a different non-empty id. The statistics report falls back to specialId
     * when collectionId is empty.
     */
    public void showGlobalDialog() {
        if (getTabImageView() != null) {
            getTabImageView().setVisibility(View.GONE);
        }
        if (getEditModeDelegate() != null && getEditModeDelegate().isEditMode()) {
            getEditModeDelegate().exitEditMode();
        }

        if (!DisplayUtils.isNetworkAvailable(getContext())) {
            return;
        }

        if (playlist == null || CollectionUtils.isEmpty(playlist.getMultiGlobals())) {
            return;
        }

        if (globalDialog == null) {
            globalDialog = new GlobalCollectionDialog(getActivity(), playlist.getMultiGlobals(), playlist.getGlobalCollectionId());
        }

        if (MusicFeeUtils.isRestricted()) {
            return;
        }

        globalDialog.setOnSelectListener(new GlobalCollectionDialog.OnSelectListener() {
            @Override
            public void onGlobalSelected(PlaylistWithGlobal.MultiGlobal multiGlobal) {
                if (!DisplayUtils.isNetworkAvailable(getContext())) {
                    globalDialog.dismiss();
                    return;
                }
                setIssueNumber(multiGlobal.sort);
                if (!TextUtils.isEmpty(multiGlobal.global_collection_id) && !TextUtils.equals(multiGlobal.global_collection_id, getGlobalCollectionId())) {
                    switchGlobalCollection(multiGlobal.global_collection_id);
                }
                globalDialog.dismiss();
            }
        });

        globalDialog.show();

        StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.SHOW_GLOBAL_DIALOG)
            .setGlobalCollectionId(!TextUtils.isEmpty(collectionId) ? collectionId : String.valueOf(specialId))
            .setFo(getSourcePath()));
    }

    /**
     * Only multi-global playlists with a non-empty issue list update the label and the playlist
     * field; other playlists leave both unchanged.
     */
    public void updateMultiGlobal(Playlist playlist) {
        if (!playlist.isMultiGlobal()) {
            return;
        }

        if ((playlist.getMultiGlobals() == null) || (playlist.getMultiGlobals().size() == 0)) {
            return;
        }

        int defaultValue = -1;
        int position = -1;

        // Use the sort of the current collection, or the first one's when it is not in the list
        for (int i = 0; i < playlist.getMultiGlobals().size(); i++) {
            PlaylistWithGlobal.MultiGlobal item = playlist.getMultiGlobals().get(i);
            if (i == 0) {
                defaultValue = item.sort;
            }
            if (TextUtils.equals(playlist.getGlobalCollectionId(), item.global_collection_id)) {
                position = item.sort;
                break;
            }
        }
        // Example: sorts 3, 2, 1 for ids A, B, C with current id B give 2; a current id D matches
        // nothing, so -1 falls back to 3. A matched sort of 0 or less also falls back.
        if (position <= 0) {
            position = defaultValue;
        }
        this.playlist = playlist;
        setIssueNumber(position);
        // In superior mode with issue locating requested, the presenter learns the first issue's
        // sort.
        if (isSuperiorMode() && needLocateIssue) {
            contentDelegate.setDefaultSort(defaultValue);
        }
    }


    /**
     * index 0 builds the song presenter, assigns contentDelegate and passes on the inherited
     * content, play and source options plus the recite flag; index 1 builds the secondary tab.
     * Either way the result is stored at tabContents[index].
     */
    private SpecialTabContent createTab(Bundle bundle, int index) {
        SpecialTabContent content = null;
        if (index == 0) {
            content = contentDelegate = new SpecialDetailSongPresenter(this);
            ((SpecialDetailSongPresenter) content).setContentOption(contentOption);
            ((SpecialDetailSongPresenter) content).setPlayOption(playOption);
            ((SpecialDetailSongPresenter) content).setSourceOption(sourceOption);
            ((SpecialDetailSongPresenter) content).setFromRecite(getArguments().getBoolean("from_recite"));
        } else if (index == 1) {
            content = secondaryContent = new SpecialSecondaryTab(this);
        }
        tabContents[index] = content;
        return content;
    }

    /**
     * Wires the header into the scroll layout. The header is built as favourite when the owner
     * info marks it as favourite or collected, its max scroll becomes the layout's range, and this
     * fragment supplies the scrollable view and receives scroll callbacks. The right title icon is
     * shown only when the title menu is not hidden by the feature switch.
     */
    private void initViews() {
        slideView = findViewById(com.zaltatro.android.child.R.id.doc);
        slideView.setVisibility(View.GONE);
        footerView = findViewById(com.zaltatro.android.child.R.id.fba);

        headerContainer = (ViewGroup) findViewById(com.zaltatro.android.child.R.id.igy);
        // The header container sizes to the header view.
        ViewGroup.LayoutParams layoutParams = headerContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        boolean isFav = isFromFav() || isFromCollect();
        headerDelegate = new SpecialHeadView(this, isFav);
        setHeaderDelegate(headerDelegate);
        headerDelegate.setFromFav(isFromFav());
        headerContainer.addView(headerDelegate.getView());
        headerDelegate.setFavIfUnfav(getArguments().getBoolean("KEY_FAV_DETAIL_IF_UNFAV", false));
        scrollableLayout = (KtvScrollableLayout) findViewById(com.zaltatro.android.child.R.id.igx);
        // The outer layout can scroll at most the header's collapsible height before the list
        // scrolls.
        scrollableLayout.setMaxY(this.headerDelegate.getMaxScrollY(), true);
        scrollableLayout.getHelper().setCurrentScrollableContainer(this);
        scrollableLayout.setOnScrollListener(this);
        commentBackable = (CommentBackable) (getArguments().getSerializable("key_cmt_backable"));
        getTitleDelegate().getRightIcon().setVisibility(View.INVISIBLE);

        getTitleDelegate().getBackView().setPadding(DisplayUtils.dp2px(20.0F), 0, 0, 0);
        getTitleDelegate().setBackIcon(com.zaltatro.common.R.drawable.icon_common_page_title_back);
        if (!FeatureSwitch.isTitleMenuHidden()) {
            getTitleDelegate().getRightIcon().setImageResource(com.zaltatro.android.child.R.drawable.djy);
            getTitleDelegate().getRightIcon().setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) getTitleDelegate().getRightIcon().getLayoutParams()).rightMargin = DisplayUtil.dp2px(getContext(), 10.0F);
            getTitleDelegate().getRightIcon().setOnClickListener(new View.OnClickListener() {
                public void onShareClick(View view) {
                    headerDelegate.onMenuClick(view);
                }

                @Override
                public void onClick(View view) {
                    // Tracking failures are swallowed so the menu still opens.
                    try {
                        DataCollector.getInstance().trackClick(view);
                    } catch (Throwable ignored) {
                    }
                    onShareClick(view);
                }
            });
        }
    }

    private void initHeader() {
        this.headerDelegate.loadHeader();
    }

    /**
     * Used when there is no data presenter for the current mode.
     */
    private void showLoadFailed() {
        if (contentDelegate != null) {
            contentDelegate.showLoadFailed();
        }
    }

    private void showLoading() {
        if (contentDelegate != null) {
            contentDelegate.showLoading();
        }
    }

    /**
     * The presenter follows mode: 0 builds a SpecialDataPresenter with the ids, source, owner and
     * extra params, 1 a guess presenter and 2 a share presenter. Each is built once per fragment
     * and reused by later calls, while any other mode with no presenter shows the failed state.
     */
    public void loadData() {
        switch (mode) {
            case 0:
                if (dataPresenter == null) {
                    dataPresenter = new SpecialDataPresenter(this, this, getSpecialId(), getGlobalCollectionId(), listSource, playlistName, 1, ownerInfo, getExtraSource(), getExtraParams());
                    ((SpecialDataPresenter) dataPresenter).setSuperiorMode(isSuperiorMode());
                    ((SpecialDataPresenter) dataPresenter).setFromNavAiRec(getArguments().getBoolean("key_goto_specialdetail_from_nav_airec"));
                    ((SpecialDataPresenter) dataPresenter).setFromRecite(getArguments().getBoolean("from_recite"));
                }
                checkNetwork();
                break;
            case 1:
                if (dataPresenter == null) {
                    dataPresenter = new SpecialGuessPresenter(this, this);
                }
                break;
            case 2:
                if (dataPresenter == null) {
                    dataPresenter = new SpecialSharePresenter(this, this);
                }
                break;
        }
        // An existing presenter is asked to load again, for example after a ReciteDeletedEvent,
        // and the loading state is shown right after the request starts.
        if (dataPresenter != null) {
            dataPresenter.loadData();
            showLoading();
        } else {
            showLoadFailed();
        }
    }

    /**
     * A null playlist is ignored. Otherwise the base playlist is stored first, then the issue
     * label, header and adapter are updated. In superior mode a SpecialInfoEvent is posted only
     * for multi-global playlists, while a SongSource is always posted.
     */
    @Override
    public void onPlaylistLoaded(Playlist playlist, boolean showCloud) {
        if (playlist != null) {
            setPlaylist(playlist);
            updateMultiGlobal(playlist);
            this.headerDelegate.updateHeader();
            this.headerDelegate.setNeedRefreshFav(false);
            if (showCloud) {
                headerDelegate.showCloudState();
                headerDelegate.setNeedRefreshFav(false);
            } else {
                this.headerDelegate.showNormalState();
            }

            // Setting the playlist on the adapter and notifying the presenter happen only when the
            // adapter exists.
            if (this.contentDelegate.getAdapter() != null) {
                this.contentDelegate.getAdapter().setPlaylist(playlist);
                this.contentDelegate.onPlaylistUpdated();
            }
            if (isSuperiorMode()) {
                if (playlist.isMultiGlobal()) {
                    EventBus.getDefault().post(new SpecialInfoEvent(playlist.getGlobalCollectionId(), playlist.getListId(), playlist.getName(), playlist.getCoverUrl()));
                }
                EventBus.getDefault().post(new SongSource(playlist));
            }
        }
    }

    /**
     * isRefresh is passed on to the song presenter. Fee info is parsed from this batch alone and
     * shown only when parsing returns something, with the multi-global flag false when there is no
     * playlist. onSongListLoaded runs only for a non-empty batch, while the header is notified
     * even for an empty one.
     */
    @Override
    public void onSongsLoaded(boolean isRefresh, List<KGMusicForUI> songs, boolean hasMore) {
        if (contentDelegate != null) {
            contentDelegate.setSongs(isRefresh, songs);

            if (feeStrengthenHelper != null) {
                FeeStrengthenInfo feeStrengthenInfo = FeeStrengthenUtils.parse(songs);
                if (feeStrengthenInfo != null) {
                    feeStrengthenHelper.show(feeStrengthenInfo.build(getPlaylist() != null && getPlaylist().isMultiGlobal()));
                }
            }

            if (topBarFeeHelper != null) {
                TopBarFeeInfo feeTopInfo = TopBarFeeUtils.parse(songs);
                if (feeTopInfo != null) {
                    topBarFeeHelper.show(feeTopInfo.build(getPlaylist() == null ? false : getPlaylist().isMultiGlobal()));
                }
            }
        }

        if (headerDelegate != null) {
            headerDelegate.onSongsUpdated();
        }

        if (CollectionUtils.isNotEmpty(songs)) {
            onSongListLoaded();
        }
    }

    @Override
    public void onRequestFailed() {
        if (contentDelegate != null)
            contentDelegate.showRequestFailed();
        // The load event is posted even when there is no song presenter to show the failure.
        EventBus.getDefault().post(new SpecialLoadEvent(getSpecialId(), getGlobalCollectionId()));
    }

    @Override
    public void onRequestEmpty() {
        if (contentDelegate != null) {
            contentDelegate.showRequestEmpty();
        }
    }

    @Override
    public void onNetworkUnavailable() {
        if (contentDelegate != null)
            contentDelegate.showNetworkUnavailable();
    }

    private boolean checkNetwork() {
        return DisplayUtils.isNetworkEnabled(getContext());
    }


    /**
     * Tracking failures are swallowed so the tab change still happens.
     */
    @Override
    public void onPageSelected(int index) {
        try {
            DataCollector.getInstance().trackPage(this);
        } catch (Throwable ignored) {
        }
        onTabChanged(index);
    }

    /**
     * Tab 1 is notified and traced only if it was created; the header is told whether the first
     * tab is selected.
     */
    public void onTabChanged(int index) {
        currentTab = index;
        isPrimaryTabActive = true;
        if (index == 1) {
            tabContents[currentTab].onSelected();
            BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.SELECT_SIMILAR_TAB));
        }
        headerDelegate.setFirstTabSelected(index == 0);
    }

    @Override
    public void onTabClick(int position) {
    }

    /**
     * The slide view moves opposite the pager by (position + offset) page widths; for example,
     * position 0, offset 0.5 and width 1080 give -540.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (slideView != null) {
            float x = 0 - (position + offset);
            float move = x * (getSwipeViewDelegate().getViewPager().getWidth());
            slideView.setTranslationX(move);
        }
    }


    /**
     * Any page state change leaves edit mode; state 1 marks the primary tab inactive until the
     * next onTabChanged.
     */
    @Override
    public void onPageStateChanged(int index) {
        if (getEditModeDelegate() != null && getEditModeDelegate().isEditMode()) {
            getEditModeDelegate().exitEditMode();
        }
        if (index == 1) {
            isPrimaryTabActive = false;
        }
    }

    /**
     * The scroll helper asks for this to decide when the inner list or the outer header should
     * take the scroll.
     */
    @Override
    public View getScrollableView() {
        if (tabContents != null) return tabContents[currentTab].getScrollableView();
        return null;
    }

    /**
     * Skin changes are passed to each created tab, the header, the arrow tint and both dialogs
     * when they exist.
     */
    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        if (tabContents != null) {
            for (SpecialTabContent tab : tabContents) {
                if (tab != null)
                    tab.updateSkin();
            }
        }
        if (headerDelegate != null) {
            headerDelegate.updateSkin();
        }

        updateArrowColor();
        if (globalDialog != null) globalDialog.updateSkin();
        if (presenter != null) presenter.updateSkin();
        getTitleDelegate();
    }

    /**
     * Skips titles that NumberFormatUtils.isEmpty rejects, and sets the title only when it
     * differs, so repeated scroll events with the same title do nothing.
     */
    private void setTitleText(String title) {
        if (NumberFormatUtils.isEmpty(title))
            return;
        if ((getTitleDelegate() != null) && (!title.equals(getTitleDelegate().getTitle()))) {
            getTitleDelegate().setTitle(title);
        }
    }

    /**
     * Visible only when the player config enables subtitles, the caller asks for it and subTitle
     * is non-empty.
     */
    private void showSubTitle(boolean isShow) {
        if (subTitleView == null) {
            return;
        }

        if (PlayerConfig.getInstance().isSubTitleEnabled() && isShow && !TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.VISIBLE);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitleName() {
        String name = super.getTitleName();
        // For favourite or collected lists, the owner's display name replaces the base title when
        // it is non-empty.
        boolean isFav = ownerInfo != null && (ownerInfo.isFromFav() || ownerInfo.isFromCollect());
        if (isFav && !TextUtils.isEmpty(ownerInfo.getDisplayName())) {
            name = ownerInfo.getDisplayName();
        }
        return processTitle(name);
    }

    private String processTitle(String name) {
        return name;
    }

    private boolean isFromFav() {
        return ownerInfo != null && ownerInfo.isFromFav();
    }

    private boolean isFromCollect() {
        return ownerInfo != null && ownerInfo.isFromCollect();
    }

    /**
     * Past the header's title threshold, the bar shows the real name, hides the subtitle and turns
     * solid with the skin title color; otherwise it shows the fixed heading with a see-through bar
     * and the subtitle. Positions strictly between 0 and maxY count as scrolling; for example,
     * with maxY 600, 300 is scrolling while 0 or 600 is idle.
     */
    @Override
    public void onScroll(int currentY, int maxY, int changeY) {
        if (KGLog.DEBUG) {
            KGLog.d("TabSpecialDetailFragment", "currentY " + currentY + " maxY " + maxY + " moveY " + changeY);
        }
        if (headerDelegate != null) {
            headerDelegate.onScroll(currentY);
            if (currentY > headerDelegate.getTitleThreshold()) {
                setTitleText(getTitleName());
                showSubTitle(false);
                getTitleDelegate().setTitleColor(SkinManager2.getInstance().getColor(SkinColorType.TITLE));
                getTitleDelegate().setTitleBarSolid(true);
            } else {
                setTitleText("歌单");
                getTitleDelegate().setTitleBarSolid(false);
                showSubTitle(true);
            }
        }

        if (contentDelegate != null) {
            if ((currentY > 0) && (currentY < maxY)) {
                contentDelegate.onHeaderScrolling();
            } else {
                contentDelegate.onHeaderScrollIdle();
            }

            // Outside edit mode the locate helper follows the same scrolling rule, and the locate
            // view is given the adapter's song list on every scroll.
            if (getEditModeDelegate() != null && !getEditModeDelegate().isEditMode()) {
                if (currentY > 0 && currentY < maxY) {
                    contentDelegate.getLocateHelper().setScrolling(true);
                } else {
                    contentDelegate.getLocateHelper().setScrolling(false);
                }

                if (getLocationViewDeleagate() != null) {
                    getLocationViewDeleagate().setLocationData(contentDelegate.getAdapter().getSongList());
                }
            }
        }
    }

    @Override
    public void onAction(MotionEvent event, int currentY, int maxY, int changeY) {
        // Lifting or cancelling the touch makes the header idle and passes the final position to
        // the song presenter; on tab 1 the secondary tab also gets the touch-up.
        if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
            if (this.contentDelegate != null) {
                contentDelegate.onHeaderScrollIdle();
                this.contentDelegate.onTouchAction(event, currentY, maxY, changeY);
            }
            if (currentTab == 1) {
                if (this.secondaryContent != null)
                    this.secondaryContent.onTouchUp();
            }
        }
        // Any drag hides the song presenter's floating views.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (this.contentDelegate != null)
                this.contentDelegate.hideFloatingViews();
        }
    }

    /**
     * Registers every action the receiver handles, and EventBus for the onEventMainThread
     * handlers; onDestroyView undoes both.
     */
    public void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.action.download_complete");
        intentFilter.addAction("com.zaltatro.android.action.local_audio_change");
        intentFilter.addAction("com.zaltatro.android.action.cache_complete");
        intentFilter.addAction("com.zaltatro.android.add_net_fav_success");

        intentFilter.addAction("com.zaltatro.android.cloud_music_delete_success");
        intentFilter.addAction("com.zaltatro.android.cloud_music_saved");
        intentFilter.addAction("com.zaltatro.android.user_logout");
        intentFilter.addAction("com.zaltatro.android.user_login_success");

        intentFilter.addAction("com.zaltatro.android.clear_song_cache");
        intentFilter.addAction("com.zaltatro.android.action.vip_state_change");

        intentFilter.addAction("com.zaltatro.android.music.metachanged");

        BroadcastHelper.register(musicChangeReceiver, intentFilter);
        EventBus.getDefault().register(this);
    }

    private void onUserLogout() {
        if (this.headerDelegate != null) {
            this.headerDelegate.onLogout();
        }
    }

    private void onUserLogin() {
        if (this.headerDelegate != null) {
            this.headerDelegate.onLogin();
        }
    }

    public void selectGlobalCollection(String globalId) {
        // Requires a non-empty id and a loaded playlist with issues. The label changes only if the
        // id is in that list, while the dialog selection is synced and a differing id is switched
        // even when not found.
        if (!TextUtils.isEmpty(globalId) && loadedPlaylist != null && !CollectionUtils.isEmpty(loadedPlaylist.getMultiGlobals())) {
            for (PlaylistWithGlobal.MultiGlobal global : loadedPlaylist.getMultiGlobals()) {
                if (TextUtils.equals(globalId, global.global_collection_id)) {
                    setIssueNumber(global.sort);
                    break;
                }
            }
            if (globalDialog != null) {
                globalDialog.setSelectedGlobalId(globalId);
            }
            if (!TextUtils.equals(globalId, getGlobalCollectionId())) {
                switchGlobalCollection(globalId);
            }
        }
    }

    /**
     * Only a SpecialDataPresenter can load another issue. The new id is set before the list is
     * cleared, the load state reset, the list redrawn and loading shown, so the request and later
     * callbacks use it. The adapter must exist when the song presenter does.
     */
    public void switchGlobalCollection(String globalId) {
        if (dataPresenter == null || !(dataPresenter instanceof SpecialDataPresenter))
            return;
        this.pageNo = 0;
        setGlobalCollectionId(globalId);
        if (contentDelegate != null) {
            contentDelegate.getAdapter().clearData();
            contentDelegate.resetLoadState();
            contentDelegate.getAdapter().notifyDataSetChanged();
            contentDelegate.showLoading();

        }
        ((SpecialDataPresenter) dataPresenter).loadGlobalCollection(globalId);
    }


    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        String globalId = args.getString("global_collection_id");
        int specialId = args.getInt("specialid");
        // The same playlist means equal normalized non-empty global ids, or an equal positive
        // special id. It retries, moves to tab 0 and selects the issue; anything else opens a new
        // instance. For example, special id 0 with a different global id opens a new page.
        if ((!TextUtils.isEmpty(globalId) && TextUtils.equals(GlobalCollectionIdUtil.normalize(globalId), GlobalCollectionIdUtil.normalize(getGlobalCollectionId()))) || (specialId > 0 && specialId == getSpecialId())) {
            onRetryClick((View) null);
            selectTab(0, true);
            selectGlobalCollection(globalId);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("specialid", specialId);
            bundle.putString("global_collection_id", globalId);
            bundle.putBoolean("flag_new_instance", true);
            bundle.putBoolean("iscontious", true);
            startFragment(SpecialDetailFragment.class, bundle);
        }

    }

    public SpecialHeadView getHeaderDelegate() {
        return headerDelegate;
    }

    public void scrollToSection(int value) {
        // Uses integer division of the header range into thirds: maxY 900 gives 300, 600 and 900
        // for values 0, 1 and 2, while maxY 1000 gives 333, 666 and 999.
        int maxY = (value + 1) * (scrollableLayout.getMaxY() / 3);
        scrollableLayout.scrollTo(0, maxY);
    }

    @Override
    public int getThisPage() {
        // Re-reads the argument on each call when present and keeps it in isGuessSpecial, so the
        // page is 110 for the guess case and 2 otherwise.
        if (getArguments().containsKey("is_guess_special")) {
            isGuessSpecial = getArguments().getBoolean("is_guess_special");
        }
        return isGuessSpecial ? 110 : 2;
    }

    private boolean isGuessSpecial = false;

    @Override
    public void onScreenStateChanged(int screenState) {
        // Screen state 1 hides the floating views before the base class handles the change.
        if (screenState == 1 && getContentDelegate() != null) {
            getContentDelegate().hideFloatingViews();
        }
        super.onScreenStateChanged(screenState);
    }

    public void onEventMainThread(NetChangeEvent event) {
        if (KGLog.DEBUG) {
            KGLog.d("ray", "监听到网络变化");
        }
        // Network changes alter how rows are drawn, so the whole list is redrawn; the song adapter
        // must exist.
        contentDelegate.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRetryClick(View view) {
        if (contentDelegate != null) {
            contentDelegate.onRetryClick(view);
        }
    }

    @Override
    public void turnToEditMode() {
        super.turnToEditMode();
        // Edit mode is passed to both the song presenter and the header so both switch together.
        if (contentDelegate != null) {
            contentDelegate.onEditMode();
        }
        if (headerDelegate != null) {
            headerDelegate.setEditMode(true);
        }
    }

    public String getStatisticsPath() {
        // Only an owner with a non-zero user id gives a profile path: list type 4 separates the
        // current user's own lists from other users', and types 5, 2 and 1 each have their own
        // path. Every other case uses getSourcePath.
        if (ownerInfo != null && ownerInfo.getUserId() != 0) {
            if (ownerInfo.getListType() == 4) {
                return "/个人中心/发布歌单/" + (ownerInfo.getUserId() == EnvironmentHelper.getUserId() ? "主态/" : "客态/") + playlistName;
            }
            if (ownerInfo.getListType() == 5) {
                String identifier = getArguments().getString("key_identifier");
                return (identifier == null ? "" : identifier) + "/歌单/" + playlistName;
            }
            if (ownerInfo.getListType() == 2) {
                return "/个人中心/收藏歌单/客态/" + playlistName;
            }
            if (ownerInfo.getListType() == 1) {
                return "/个人中心/自建歌单/客态/" + playlistName;
            }
        }
        return getSourcePath();
    }

    @Override
    public String getSourcePath() {
        // Precedence: the identifier argument when useIdentifierSource is set, then a non-empty
        // module source, then owner list types with the user id after ';', then the custom
        // identifier or identifier plus list name, and finally the base path.
        if (useIdentifierSource) return getArguments().getString("key_identifier");
        String source = getArguments().getString("module_source");
        if (!TextUtils.isEmpty(source))
            return "/首页/儿歌/" + source;

        if (ownerInfo != null && ownerInfo.getUserId() != 0) {
            int tab = ownerInfo.getListType();
            if (tab == 4) {
                return "/个人中心/发布歌单/" + playlistName + ";" + ownerInfo.getUserId() + (ownerInfo.getUserId() == EnvironmentHelper.getUserId() ? "$%&主态" : "$%&客态");
            } else if (tab == 5) {
                String identifier = getArguments().getString("key_identifier");
                return (identifier == null ? "" : identifier) + "/歌单/" + playlistName + ';' + ownerInfo.getUserId();
            } else if (tab == 2) {
                return "/个人中心/收藏歌单/" + playlistName + ";" + ownerInfo.getUserId() + "$%&客态";
            } else if (tab == 1) {
                return "/个人中心/自建歌单/" + playlistName + ";" + ownerInfo.getUserId() + "$%&客态";
            }
        }
        if (!TextUtils.isEmpty(playlistName)) {
                // The custom identifier is read from the arguments once and cached; later changes
                // to the arguments are not seen.
                if (!customIdentifierLoaded) {
                    customIdentifier = getArguments().getString("key_custom_identifier");
                    customIdentifierLoaded = true;
                }
                if (!TextUtils.isEmpty(customIdentifier)) {
                    return customIdentifier + "/" + playlistName;
                }
            String identifier = getArguments().getString("key_identifier");
            identifier = identifier == null ? "" : identifier;
            // The list segment and name are appended only when the identifier lacks the name; for
            // example, an identifier "/home/X" with name "X" is returned unchanged, while a null
            // identifier gives just the segment and name.
            if (!identifier.contains(playlistName)) {
                identifier = identifier + "/歌单/" + playlistName;
            }
            if (KGLog.DEBUG) {
                KGLog.d("robin", "getSourcePath: " + identifier);
            }
            return identifier;
        }
        return super.getSourcePath();
    }


    @Override
    public void onSongsPageLoaded(Playlist playlist, List<KGMusicForUI> songs, int totalCount) {
    }

    public void selectTab(int position, boolean playFirst) {
        // Posting to the scroll layout runs the tab change after pending layout work, for example
        // after onNewBundle's retry.
        scrollableLayout.post(new Runnable() {
            @Override
            public void run() {
                getSwipeViewDelegate().setCurrentItem(position, playFirst);
            }
        });
    }


    /** Without a locate view, the lighter path of a song change has nothing to update: the list is redrawn. */
    private boolean needFullRefresh() {
        return getLocationViewDeleagate() == null;
    }

    private int getTab() {
        return currentTab;
    }

    /** The song in play changed: the rows mark it, and with locate the locate view checks it again. */
    private void refreshPlayingState(boolean locate) {
        if (contentDelegate != null && contentDelegate.getAdapter() != null) {
            contentDelegate.getAdapter().notifyDataSetChanged();
            if (locate) {
                contentDelegate.checkLocationView();
            }
        }
    }

    /** The page's trace path (its statistics path), which its song rows show as their page title. */
    public String buildTracePath() {
        return getStatisticsPath();
    }
}
