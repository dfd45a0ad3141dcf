/*
 * Shows the detail page of one music-circle dynamic. The page has a header card drawn by a
 * DynamicListAdapter and a pull-to-refresh sticky layout above a ViewPager, whose first page is a
 * MusicZoneDetailReplyFragment and whose optional second page is a MusicZoneDetailLikedFragment.
 * Data comes either from a message-notification parcelable, converted off the main thread by
 * loadDynamic before the pager is built, or from arguments already in place. Most coordination
 * runs over EventBus DetailEvents carrying this fragment's hashCode, which drive binding, the
 * second tab and tab counts. Scrolling fades in a title overlay with the author, and inline video
 * is created on the first video click.
 */
package com.zaltatro.android.musiccircle.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.common.comment.helper.CommentInputPanel;
import com.zaltatro.android.app.common.comment.helper.CommentNavigator;
import com.zaltatro.android.app.common.comment.helper.CommentStarUtils;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.widget.PullToRefreshStickyLayout;
import com.zaltatro.android.app.common.comment.widget.StickyLayout;
import com.zaltatro.android.app.player.comment.views.FollowView;
import com.zaltatro.android.app.topic.entity.CommentEntityWithMusicInfo;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.adapter.DynamicAdapterCallbacks;
import com.zaltatro.android.musiccircle.adapter.DynamicListAdapter;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.musiccircle.bean.DynamicMsgNotifEntity;
import com.zaltatro.android.musiccircle.bean.MZTabEntity;
import com.zaltatro.android.musiccircle.event.DetailEvent;
import com.zaltatro.android.musiccircle.event.DynamicDeletedEvent;
import com.zaltatro.android.musiccircle.event.DynamicNotifyEvent;
import com.zaltatro.android.musiccircle.event.RefreshEvent;
import com.zaltatro.android.musiccircle.event.ScrollEvent;
import com.zaltatro.android.musiccircle.widget.MZSwipTabView;
import com.zaltatro.android.musiccircle.widget.MusicZoneTab;
import com.zaltatro.android.netmusic.discovery.flow.zone.model.VideoBean;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.panel.MomentVideoPanel;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.presenter.MomentVideoPresenter;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.AbsVideoFrame;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.InlineVideoFrame;
import com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.videoframe.VideoFrameController;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.type.SkinSlot;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.profile.SkinConfig;
import com.zaltatro.common.statistics.trace.task.StatisticsEvent;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.swipeTab.SwipeScrollTabView;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.IdUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.XCommonLoadingLayout;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.android.playopus.event.OpusChangeEvent;
import com.zaltatro.ktv.android.playopus.event.OpusPublishEvent;
import com.zaltatro.ktv.android.playopus.event.OpusRefreshEvent;
import com.zaltatro.ktv.android.playopus.event.OpusSaveEvent;
import com.zaltatro.ktv.android.song.entity.KtvGenericOpus;
import com.zaltatro.ktv.player.KtvPlayer;

import com.zaltatro.common.msgcenter.MsgCenter;
import com.zaltatro.common.userCenter.UserChangeEvent;
import com.zaltatro.android.app.common.comment.event.CommentCountEvent;
import com.zaltatro.android.app.common.comment.event.CommentVisibilityEvent;
import com.zaltatro.android.app.player.comment.event.CommentUpdateEvent;
import com.zaltatro.android.musiczone.view.MusicZoneOverlay;
import com.zaltatro.android.musiccircle.Utils.DynamicEntityConverter;
import com.zaltatro.android.musiccircle.Utils.DynamicDataUtils;
import com.zaltatro.android.musiccircle.Utils.MusicZoneHashUtils;
import com.zaltatro.android.denpant.DenpantHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 动态详情Fragment
 */
@PageId(value = 632638816)
public class MusicZoneDetailFragment extends DelegateFragment {

    /**
     * Scroll distance in pixels at which the title overlay starts to appear; it reaches full
     * opacity at twice this distance. Example: where 40 dp is 120 px, a scroll of 180 gives alpha
     * (180 - 120) / 120 = 0.5, and 240 or more is clamped to 1.
     */
    private static final int scrollThreshold = DisplayUtils.dpToPx(40);

    private StickyLayout stickyLayout = null;
    private ViewPager viewPager = null;
    /**
     * Created in setupPager from the layout. It hosts customTabView, which is the view that
     * actually receives tab counts.
     */
    private SwipeScrollTabView tabView = null;
    private MZSwipTabView customTabView = null;
    /**
     * Null until setupPager runs, which may wait for loadDynamic to finish. This is why
     * pauseChildren and resumeChildren check it before walking the pages.
     */
    private DetailPagerAdapter pagerAdapter = null;

    /**
     * View the adapter renders the dynamic's card into. bindDynamic does nothing while it is null.
     */
    private View commentContainer = null;

    /**
     * Id of the bound dynamic, set by bindDynamic. While it is empty, updateTitleAlpha keeps the
     * overlay hidden, and comment events for any id fail to match.
     */
    private String entityId = null;
    /**
     * Value handed to the second page as "child_id". It falls back to entityId when the
     * "request_children_id" argument is empty.
     */
    private String requestChildrenId = null;
    /**
     * Value of the "cmt_code_generator" argument, handed to the second page as "code".
     */
    private String commentCode = null;

    private PullToRefreshStickyLayout refreshLayout = null;

    /**
     * Last entity passed to bindDynamic. Reused for rebinding on user change, video click reports,
     * deletion matching and hasKtvMiniBar.
     */
    private DynamicEntity dynamicEntity = null;
    /**
     * Host from the latest bindDynamic call that supplied a non-null one; a null host keeps the
     * previous value. onCommentFollow reads follow state from it, so it must be set before a
     * follow click.
     */
    private CommentHost commentHelper = null;
    /**
     * Built once by initCommentPresenter and reused for every render of the card at position 0.
     */
    private DynamicListAdapter commentPresenter = null;

    private View headerView = null;

    /**
     * Copied into the entity's commentsNum on every bind.
     */
    private int commentsCount = 0;
    /**
     * 统计前一页来源id
     */
    private String fo = "";


    /**
     * Created once per fragment instance, so it survives view recreation. Its onTrigger callback
     * reapplies skin colours to the title overlay.
     */
    private MusicZoneOverlay zoneOverlay = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the root view's own layout params from XML are not
        // resolved against the container.
        return inflater.inflate(R.layout.bi1, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Source id forwarded as fo in the user-centre and follow reports. It is null when the
        // argument is missing, replacing the empty default.
        fo = getArguments().getString("key_fo");

        enableTitleDelegate();
        initDelegates();
        // The system title is left empty and unclickable; once the page scrolls past the
        // threshold, the author overlay is shown in its place.
        getTitleDelegate().setTitleClickable(false);
        getTitleDelegate().setTitle((CharSequence) "");

        getTitleDelegate().refreshTitleBar();

        initViews();

        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice, and onViewCreated can run again while this instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Only the first view creation builds the overlay; each later view creation just shows it
        // again.
        if (zoneOverlay == null) {
            zoneOverlay = new MusicZoneOverlay(null) {
                @Override
                public void onTrigger() {
                    updateSkin();
                }
            };
        }
        zoneOverlay.show();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops main-thread events from reaching views that no longer exist.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The input panel is released only when the page was opened with KEY_FROM_MESSAGE_LSIT
        // set; otherwise it stays alive here.
        if(getArguments().getBoolean("KEY_FROM_MESSAGE_LSIT")){
            CommentInputPanel.release(this);
        }
        // The video presenter exists only after a video was clicked, hence the null check; the
        // card adapter and zone overlay are released the same way.
        if (momentsController != null) {
            momentsController.release();
        }
        if (commentPresenter != null) {
            commentPresenter.release();
        }
        if (zoneOverlay != null) {
            zoneOverlay.release();
        }
    }

    @Override
    public void onInitSoftInputMode() {
        // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        );

        // Posts action 8 tagged with this hashCode. This fragment's own DetailEvent handler has no
        // case for 8, so only other subscribers act on it.
        EventBus.getDefault().post(new DetailEvent(hashCode(), 8, null, 0));
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The input panel is resumed first, then each instantiated child page gets
        // onFragmentResume explicitly through findFragmentAt.
        CommentInputPanel.onResume(this);
        resumeChildren();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        CommentInputPanel.onPause(this);
        pauseChildren();
    }

    /**
     * Walks every tab position and skips positions whose page has not been created yet, since
     * findFragmentAt returns null when no tag was recorded.
     */
    public void pauseChildren() {
        if (pagerAdapter == null) return;
        if (pagerAdapter.titles == null) return;
        if (pagerAdapter.titles.size() < 1) return;
        for (int i = 0; i < pagerAdapter.titles.size(); i++) {
            Fragment fragment = pagerAdapter.findFragmentAt(i);
            if (fragment != null && fragment instanceof DelegateFragment) {
                ((DelegateFragment) fragment).onFragmentPause();
            }
        }
    }

    /**
     * Mirrors pauseChildren. Before the pager exists it returns at once, which is why loadDynamic
     * calls it again after building the pager.
     */
    public void resumeChildren() {
        if (pagerAdapter == null) return;
        if (pagerAdapter.titles == null) return;
        if (pagerAdapter.titles.size() < 1) return;
        for (int i = 0; i < pagerAdapter.titles.size(); i++) {
            Fragment fragment = pagerAdapter.findFragmentAt(i);
            if (fragment != null && fragment instanceof DelegateFragment) {
                ((DelegateFragment) fragment).onFragmentResume();
            }
        }
    }

    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        // Passes the skin change on as action 10 for subscribers matching this hashCode.
        EventBus.getDefault().post(new DetailEvent(hashCode(), 10, null, 0));

    }

    private void initViews() {
        headerView = findViewById(R.id.jpv);
        // The header background comes from the skin's MAIN slot and is set only here, once per
        // view.
        headerView.setBackground(SkinManager2.getInstance().getDrawable(SkinSlot.MAIN));

        viewPager  = (ViewPager) findViewById(R.id.dqa);
        addIgnoredView(viewPager);
        stickyLayout = (StickyLayout) findViewById(R.id.jpy);
        stickyLayout.setBackgroundColor(Color.TRANSPARENT);
        commentContainer = findViewById(R.id.kkj);

        refreshLayout = (PullToRefreshStickyLayout) findViewById(R.id.jpt);

        // Only pull-from-start is enabled, matching the listener in setListeners where pull-up
        // does nothing.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // With a notification entity, the pager is built only after loadDynamic has converted it
        // and written it into the arguments. Without one, the arguments already describe the
        // dynamic and the pager is built immediately.
        DynamicMsgNotifEntity notifEntity = getArguments().getParcelable("KEY_FROM_MSG_NOTIFY");
        if (notifEntity != null) {
            loadDynamic(notifEntity, false);
        } else {
            setupPager();
        }

    }

    @Override
    public void onNewBundle(Bundle arguments) {
        // A reused page that receives a new notification reloads with isNewBundle true, so
        // existing child pages get the new arguments instead of a second pager being built.
        // Without a notification entity nothing else happens.
        super.onNewBundle(arguments);

        DynamicMsgNotifEntity notifEntity = arguments.getParcelable("KEY_FROM_MSG_NOTIFY");
        if (notifEntity != null) {
            loadDynamic(notifEntity, true);
        }
    }

    private void loadDynamic(final DynamicMsgNotifEntity notifEntity, final boolean isNewBundle) {
        // The chain converts on an io thread, then writes arguments and touches views on the main
        // thread, then clears the unread count back on io. An exception at any step goes to the
        // error action, and the unread count is then left as it was.
        rx.Observable.just("")
                .observeOn(Schedulers.io())
                .map(new rx.functions.Func1<String, DynamicEntity>() {
                    // The conversion may return null, which the next step treats as a deleted
                    // dynamic.
                    public DynamicEntity loadEntity(String s) {
                        return DynamicEntityConverter.convert(notifEntity);
                    }

                    @Override
                    public DynamicEntity call(String s) {
                        return loadEntity(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new rx.functions.Func1<DynamicEntity, Object>() {
                    public Object onEntityLoaded(final DynamicEntity entity) {
                        if (entity != null) {
                            String childId = entity.childId;

                            // Writes the entity into this fragment's own argument bundle. getItem
                            // later hands that same bundle to the child pages, so it must be
                            // filled before setupPager or refreshChildrenBundle.
                            Bundle bundle = getArguments();
                            NavigationUtils.putDynamicEntity(entity, bundle);

                            bundle.putBoolean("show_media_if_exist", true);
                            bundle.putInt("reply_count", entity.replyCount);
                            bundle.putString("entry_name", "");
                            bundle.putString("special_cover", entity.cover);
                            MusicZoneDetailReplyFragment.prepareArguments(entity.moduleCode, MusicZoneDetailFragment.this,
                                    entity, 0, entity.hash, entity.special_child_name, childId, bundle, true,
                                    bundle);

                            // When the bundle is new, the pager already exists and only the
                            // children are refreshed. On first load the pager is built here, and
                            // children are resumed by hand because an earlier onFragmentResume
                            // found no adapter.
                            if (isNewBundle) {
                                refreshChildrenBundle();
                            } else {
                                setupPager();
                                if(isAlive()){
                                    resumeChildren();
                                }
                            }
                        } else {
                            // The page finishes one second after the toast, and only if the header
                            // view exists. Either way a DynamicNotifyEvent is posted below.
                            if (headerView != null) {
                                headerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1000);
                            }
                            ToastUtils.showToast(KGApplication.getContext(), "该动态已经被删除");
                        }

                        EventBus.getDefault().post(new DynamicNotifyEvent(0, ""));
                        return null;
                    }

                    @Override
                    public Object call(DynamicEntity entity) {
                        return onEntityLoaded(entity);
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new rx.functions.Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Runs after the main-thread step, including the deleted case, and sets
                        // the "musichubmsg" unread count to zero.
                        MsgCenter.setUnreadCount("musichubmsg", 0L);
                    }
                }, new rx.functions.Action1() {
                    // Errors from any stage end up here and are only printed.
                    public void handleError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }
                });
    }

    private void refreshChildrenBundle() {
        // Reached only from the isNewBundle path, where setupPager has already run. Every
        // instantiated page receives the same updated argument bundle.
        for (int i = 0; i < pagerAdapter.titles.size(); i++) {
            Fragment fragment = pagerAdapter.findFragmentAt(i);
            if (fragment != null && fragment instanceof DelegateFragment) {
                ((DelegateFragment) fragment).onNewBundle(getArguments());
            }
        }
    }

    private void setupPager() {
        // The pager starts with a single tab. addTab adds the second one later when action 3
        // arrives.
        ArrayList<CharSequence> tabs = new ArrayList<CharSequence>();
        tabs.add(MZTabEntity.createTab("", null, null));

        pagerAdapter = new DetailPagerAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);

        tabView = (SwipeScrollTabView) findViewById(R.id.jq1);
        initTabView();
        tabView.setTabArray(tabs);

        // The limit equals the initial tab count of 1. Because the second page is adjacent to the
        // first, both stay alive once it is added.
        viewPager.setOffscreenPageLimit(tabs.size());
        stickyLayout.setOnScrollListener(new StickyLayout.OnScrollListener() {
            @Override
            public void onScroll(int scrollHeight) {
                // Every scroll step posts ScrollEvent(1) and recomputes the overlay alpha.
                EventBus.getDefault().post(new ScrollEvent(1));
                updateTitleAlpha(scrollHeight);
            }
        });


        // Restyles the pull-to-refresh header's loading view when the layout contains it;
        // otherwise styling is skipped.
        XCommonLoadingLayout loadingLayout = (XCommonLoadingLayout) refreshLayout.getHeaderLayout().findViewById(R.id.fc4);
        if (loadingLayout != null) {
            loadingLayout.setViewType(2);
            loadingLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aly));
            loadingLayout.setViewSize(1);
        }

        // The overlay must exist before bindDynamic can fill it. Both bindDynamic and
        // updateTitleAlpha return early while it is null.
        initOverlay();

        setListeners();
    }


    /**
     * 根据滑动距离调整标题透明度
     */
    private void updateTitleAlpha(int scrollHeight) {

        // Until a dynamic is bound, the overlay has nothing to show and the system title stays as
        // it is.
        if (TextUtils.isEmpty(entityId)) return;

        if (overlayView == null) return;

        // At or below the threshold the overlay hides and the title shows. Above it the overlay
        // replaces the title and its alpha rises linearly, capped at 1.
        if (scrollHeight > scrollThreshold) {

            float overlayAlpha = (float) (scrollHeight - scrollThreshold) / scrollThreshold;
            if (overlayAlpha > 1f) {
                overlayAlpha = 1f;
            }

            overlayView.setAlpha(overlayAlpha);

            overlayView.setVisibility(View.VISIBLE);
            getTitleDelegate().setTitleVisibility(View.GONE);
        } else {
            overlayView.setVisibility(View.GONE);
            getTitleDelegate().setTitleVisibility(View.VISIBLE);
        }

    }

    private void setListeners() {

        // Pager movement drives the tab indicator, and tab taps below drive the pager, which keeps
        // the two in step.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabView.getSwipeTabView().onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            public void selectTabAt(final int location) {
                tabView.getSwipeTabView().setCurrentItem(location);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While the user drags horizontally, the sticky layout ignores vertical gestures
                // until the pager is idle again. The settling state leaves the current setting
                // unchanged.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stickyLayout.setBanVerticalEvent(true);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    stickyLayout.setBanVerticalEvent(false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Tracking failures are swallowed so they cannot stop the tab from following
                    // the page.
                    DataCollector.getInstance().trackPageSelected(this);
                } catch (Throwable ignored) {
                }
                selectTabAt(position);
            }
        });

        tabView.getSwipeTabView().setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        // The sticky layout asks the current page for its scrolling view. The cast requires every
        // page to be a DetailChildFragment.
        stickyLayout.setRecyclerViewObtainer(new StickyLayout.RecyclerViewProvider() {
            @Override
            public View getRecyclerView(int current) {
                DetailChildFragment fragment = (DetailChildFragment) pagerAdapter.findFragmentAt(current);
                return fragment.getRecyclerView();
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<StickyLayout>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<StickyLayout> refreshView) {
                // A pull-down only posts RefreshEvent(1). The spinner stops when a RefreshEvent
                // with action 2 comes back through the handler below.
                EventBus.getDefault().post(new RefreshEvent(1));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<StickyLayout> refreshView) {

            }
        });
    }

    private void initTabView() {
        // The custom tab strip is 45 dp high with a transparent background, and automatic
        // background setting is turned off.
        customTabView = new MZSwipTabView(getContext());
        customTabView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(45)));

        customTabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.skin_tab));
        customTabView.setBackgroundColor(Color.TRANSPARENT);
        customTabView.setAutoSetBg(false);

        tabView.setCustomTabView(customTabView);

        tabView.setIndicatorHeight(DisplayUtils.dpToPx(45));

        tabView.getSwipeTabView().setBottomLineVisible(false);
        // Each tab is a quarter of the screen width minus 25 dp. Example: a 1080 px screen at 3x
        // density gives (1080 - 75) / 4 = 251 px after integer division.
        tabView.getSwipeTabView().setCustomWidth((DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(25)) / 4);
        tabView.getSwipeTabView().setIndicatorWidth(DisplayUtils.dpToPx(30));

        // Unselected tabs use size 14 and the selected tab uses 16.
        tabView.getSwipeTabView().setTabItemSize(14);
        customTabView.setSelectedTextSize(16f);
        tabView.getSwipeTabView().setShowBg(false);
    }

    public void onEventMainThread(CommentCountEvent event) {
        // Events with an empty id are dropped, so nothing updates before bindDynamic sets
        // entityId. Matching counts go to the tab-count call with second argument 0.
        if (!TextUtils.isEmpty(event.getId()) && TextUtils.equals(event.getId(), entityId)) {
            updateCommentCountTab(event.getCount());
        }

    }

    public void onEventMainThread(CommentUpdateEvent event) {
        // The like count, or 0 when likeInfo is missing, is forwarded through selectTab for the
        // dynamic this page shows.
        if (event.entity != null && TextUtils.equals(event.entity.id, entityId)) {
            selectTab(event.entity.likeInfo == null ? 0 : event.entity.likeInfo.count);
        }
    }

    public void onEventMainThread(RefreshEvent event) {
        // Only action 2 ends the refresh; action 1 is what this page posts when a refresh starts.
        if (event.getAction() == 2) {
            if (refreshLayout != null) {
                refreshLayout.onRefreshComplete();
            }
        }

    }

    public void onEventMainThread(DetailEvent event) {
        // Events carrying another fragment's hash are ignored, so several detail pages can
        // coexist. Actions this page posts itself (6, 8, 10, 12) come back here and fall to
        // default.
        if (hashCode() != event.getHash()) return;
        switch (event.getAction()) {
            case 1:
                bindDynamic(event.getEntity(), event.getCommentHost());
                break;
            case 3:
                //添加喜欢tab标签
                addTab();
                break;
            case 5:
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case 2:
                // Action 2 is rebroadcast as a CommentCountEvent for entityId. This same fragment
                // receives it and updates the comment tab count.
                EventBus.getDefault().post(new CommentCountEvent(entityId, event.getValue()));
                break;
            case 4:
                // Action 4 updates the count passed to setTabCount with 1, then announces the new
                // value in a CommentVisibilityEvent.
                selectTab(event.getValue());
                EventBus.getDefault().post(new CommentVisibilityEvent(entityId, event.getValue(), false));
                break;
            case 9:
                headerView.setVisibility(View.GONE);
                break;
            case 11:
                // A value of 1 shows the touch-blocking overlay; any other value hides it.
                if(event.getValue() ==1){
                    showTouchOverlay();
                }else{
                    hideTouchOverlay();
                }
                break;
            default:
                break;
        }
    }


    /**
     * A new listener replaces the old one on each show. Returning true consumes every touch, so
     * views beneath get none until hideTouchOverlay. Each ACTION_DOWN posts action 12.
     */
    public void showTouchOverlay() {
        findViewById(R.id.jpu).setVisibility(View.VISIBLE);
        findViewById(R.id.jpu).setOnTouchListener(new View.OnTouchListener(){

            public boolean handleTouchDown(View v, MotionEvent event){
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    EventBus.getDefault().post(new DetailEvent(MusicZoneDetailFragment.this.hashCode(), 12, null, 0));
                }
                return true;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    DataCollector.getInstance().trackTouch(v, event);
                } catch (Throwable ignored) {
                }
                return this.handleTouchDown(v, event);
            }
        });
    }

    public void hideTouchOverlay() {
        findViewById(R.id.jpu).setVisibility(View.GONE);
    }


    /**
     * Despite its name, it does not move the pager. It forwards the number to
     * customTabView.setTabCount with 1 as the second argument, while comment counts use 0.
     */
    public void selectTab(int selected) {
        if (customTabView != null) {
            customTabView.setTabCount(selected, 1);
        }
    }

    public void updateCommentCountTab(int idx) {
        if (customTabView != null) {
            customTabView.setTabCount(idx, 0);
        }
    }

    private void initCommentPresenter() {
        // Later calls keep the existing adapter and its callbacks and only swap in the current
        // host.
        if (commentPresenter != null) {
            commentPresenter.setCommentHost(commentHelper);
            return;
        }

        commentPresenter = new DynamicListAdapter(this);
        // The button is hidden unless the KEY_SHOW_DELETABLE argument is true; a missing key
        // counts as false.
        commentPresenter.setHideButton(!getArguments().getBoolean("KEY_SHOW_DELETABLE"));
        commentPresenter.setCommentHost(commentHelper);

        commentPresenter.setListCallback(new DynamicAdapterCallbacks.ListCallback() {
            @Override
            public void onShowChanged(boolean isPlaying) {

            }

            @Override
            public ListView getListView() {
                return null;
            }

            @Override
            public <T extends CommentEntityWithMusicInfo> void onCommentInfo(T info) {

            }
        });

        commentPresenter.setOnFollowListener(new CommentStarUtils.OnFollowListener() {
            @Override
            public void onFollow(View v, CommentEntity entity) {
                onCommentFollow(v, entity);
            }
        });
        commentPresenter.setVideoCallback(new DynamicAdapterCallbacks.VideoCallback() {
            @Override
            public void onPlayStart() {
            }

            @Override
            public void onVideoClick(final VideoBean bean, View mediaLayout, int position) {
                // The first click builds the video frame at that media layout's measured size.
                // Later clicks reuse the frame, but each bean still gets the current layout's
                // size.
                if (videoFrameController == null) {
                    initMomentsView(mediaLayout.getMeasuredWidth(), mediaLayout.getMeasuredHeight());
                }

                bean.viewWidth = mediaLayout.getMeasuredWidth();
                bean.viewHeight = mediaLayout.getMeasuredHeight();

                videoFrameController.bindVideo(bean, (ViewGroup) mediaLayout);
                // The click is reported only once a dynamic has been bound, since the report
                // includes its BI data.
                if (dynamicEntity != null) {
                    EasyTraceTask2 newDrawer = new EasyTraceTask2(EasyTraceIds.DYNAMIC_DETAIL_MEDIA_CLICK);
                    newDrawer.setSty("");
                    newDrawer.setFt("动态详情-媒体");
                    newDrawer.setSvar1(getArguments().getString("api_title"));
                    newDrawer.setSvar2(dynamicEntity.buildFormatedBIData());
                    newDrawer.setAbsSvar3(getArguments().getString("tab_name"));
                    StatisticsReporter.report(newDrawer);
                }
            }

            @Override
            public void onPlayStop() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go to the video presenter first; if it consumes one, default handling is skipped.
        if (momentsController != null && momentsController.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These three fields stay null until the first video click. momentsPanel and
     * videoFrameController point to the same InlineVideoFrame.
     */
    private VideoFrameController videoFrameController;
    private MomentVideoPanel.KeyHandler momentsController;
    private InlineVideoFrame momentsPanel;

    private void initMomentsView(int vWidth, int vHeight) {
        momentsPanel = new InlineVideoFrame(this, vWidth, vHeight);

        videoFrameController = momentsPanel;
        // The frame attaches to the fragment root and the sticky layout, and the presenter is set
        // to autoplay.
        videoFrameController.attach((ViewGroup) getView(), stickyLayout);
        momentsController = new MomentVideoPresenter(new MusicZoneTab(this), momentsPanel);

        ((MomentVideoPresenter) momentsController).setAutoPlay(true);
        momentsPanel.setFrameListener(new AbsVideoFrame.FrameListener() {
            @Override
            public void onFullscreenPrepare() {
                // Entering fullscreen makes the delegate full screen and locks swipe; exiting
                // undoes both.
                getDelegate().setFullScreen(true);
                getDelegate().setSwipeLocked(true);
            }

            @Override
            public void onExitFullscreen() {
                getDelegate().setFullScreen(false);
                getDelegate().setSwipeLocked(false);
            }

            @Override
            public void onLayoutChanged(int newFs, int layoutSize) {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }
        });
    }


    private void handleEntityClick(DynamicEntity dynamicEntity) {
        if (dynamicEntity == null) {
            return;
        }
        // parseLong throws NumberFormatException when userId is not numeric, and nothing here
        // catches it.
        long mUserId = Long.parseLong(dynamicEntity.userId);

        // The signed-in user's own dynamic opens DenpantHelper; anyone else's opens that user's
        // centre.
        if(EnvironmentHelper.getUserId() == mUserId){
            DenpantHelper.start("", DenpantHelper.buildParams(dynamicEntity));
        }else{
            CommentNavigator.startUserCenter(MusicZoneDetailFragment.this, mUserId, dynamicEntity.userName,
                    dynamicEntity.userPic, dynamicEntity.getUserSource(), dynamicEntity.getUserType(),
                    dynamicEntity);
        }
    }

    public void bindDynamic(DynamicEntity entity, CommentHost host) {

        // Returns before touching anything while the view has no comment container or the entity
        // is null. It may run many times, for example on user change, reassigning listeners each
        // time.
        if (commentContainer == null) return;
        if (entity == null) return;

        dynamicEntity = entity;

        if (host != null) {
            commentHelper = host;
        }

        // A missing likeInfo leaves the like tab count as it was.
        if (dynamicEntity.likeInfo != null) {
            selectTab(dynamicEntity.likeInfo.count);
        }

        dynamicEntity.commentsNum = commentsCount;
        initCommentPresenter();
        commentPresenter.setData(DynamicDataUtils.wrap(entity));

        // Renders the card at position 0 into commentContainer, with the root FrameLayout as
        // parent.
        commentPresenter.getView(0, commentContainer, (FrameLayout) getView());

        entityId = entity.id;

        requestChildrenId = getArguments().getString("request_children_id");
        if (TextUtils.isEmpty(requestChildrenId)) {
            requestChildrenId = entityId;
        }

        commentCode = getArguments().getString("cmt_code_generator");

        // Without an overlay, entityId and the child ids are still set, but none of the author
        // fields are filled.
        if (overlayView == null) return;

        ImageView avatarView = (ImageView) overlayView.findViewById(R.id.kkl);

        // The adapter's drawable is shown at once if it has one; the Glide load of userPic then
        // replaces it.
        Drawable drawable = commentPresenter.getAvatarDrawable();

        if (drawable != null) {
            avatarView.setImageDrawable(drawable);
        }

        Glide.with(this).load(entity.userPic).into(avatarView);

        // Tagging failures, such as a non-numeric userId, are printed here and do not stop
        // binding.
        try {
            DataCollector.getUserTagger().bindUser(avatarView, Long.parseLong(dynamicEntity.userId));
        } catch (Exception e){
            e.printStackTrace();
        }

        TextView nameView =  ((TextView) overlayView.findViewById(R.id.kkm));
        nameView.setText(entity.userName);

        // The subtitle row is hidden when the entity has no special info or its subtitle is empty.
        String subTitle = entity.getSpecialInfoEntity() == null ? null : entity.getSpecialInfoEntity().getSubTitle();
        if(TextUtils.isEmpty(subTitle)){
            overlayView.findViewById(R.id.hjj).setVisibility(View.GONE);
        }else{
            overlayView.findViewById(R.id.hjj).setVisibility(View.VISIBLE);
            ((TextView) overlayView.findViewById(R.id.hjj)).setText(subTitle);
        }

        // Avatar and name share the same behaviour: report entry to the user centre, then
        // navigate. Both read dynamicEntity at click time, so a later bind changes where they go.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }

                StatisticsReporter.report(
                        new StatisticsEvent(KGApplication.getContext(), EasyTraceIds.ENTER_USER_CENTER)
                                .setSvar1("")
                                .setFt("主页-进入个人中心")
                                .setSvar2(dynamicEntity.buildFormatedBIData())
                                .setAbsSvar3(getArguments().getString("tab_name"))
                                .setFo(fo)
                );
                handleEntityClick(dynamicEntity);
            }
        });


        overlayView.findViewById(R.id.kkm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }

                StatisticsReporter.report(
                        new StatisticsEvent(KGApplication.getContext(), EasyTraceIds.ENTER_USER_CENTER)
                                .setSvar1("")
                                .setFt("主页-进入个人中心")
                                .setSvar2(dynamicEntity.buildFormatedBIData())
                                .setAbsSvar3(getArguments().getString("tab_name"))
                                .setFo(fo)
                );

                handleEntityClick(dynamicEntity);
            }
        });
        // The follow view uses this call's host argument even when it is null, while commentHelper
        // keeps the previous host. hideUnfollowButton equal to 1 hides unfollow.
        CommentStarUtils.bindFollowView(entity, overlayView,
                getArguments().getString("cmt_code_generator"), host,
                new CommentStarUtils.OnFollowListener() {
                    @Override
                    public void onFollow(View v, CommentEntity entity) {
                        onCommentFollow(v, entity);
                    }
                }, dynamicEntity != null ? dynamicEntity.hideUnfollowButton == 1 : false);

        // Binds the overlay's action button to the current entity through the adapter.
        commentPresenter.bindActionButton(overlayView, dynamicEntity);
    }

    private void onCommentFollow(View v, CommentEntity entity) {
        // The click is reported before the login check, so it is counted even when nothing else
        // happens. getFollowState needs commentHelper to be non-null.
        EasyTraceTask2 newDrawer = new EasyTraceTask2(EasyTraceIds.DYNAMIC_DETAIL_FOLLOW_CLICK);

        newDrawer.setSvar2(entity.buildFormatedBIData());
        if (MusicZoneHashUtils.isFollowed(commentHelper.getFollowState(entity.userId))) {
            newDrawer.setSvar1("");
        } else {
            newDrawer.setSvar1("");
        }

        newDrawer.setFt("动态详情-关注按钮");
        newDrawer.setAbsSvar3(getArguments().getString("tab_name"));
        newDrawer.setFo(fo);
        StatisticsReporter.report(newDrawer);

        // Only a signed-in user clicking on a DynamicEntity leads to action 6 being posted with
        // that entity.
        if(!EnvironmentHelper.isLogin()){
            return;
        }

        if (!(entity instanceof DynamicEntity)) {
            return;
        }


        EventBus.getDefault().post(new DetailEvent(hashCode(), 6, (DynamicEntity) entity, 0));
    }

    public void onEventMainThread(DynamicDeletedEvent event){
        // Closes the page when the deleted dynamic's chash matches the bound one.
        if(dynamicEntity != null && TextUtils.equals(event.chash, dynamicEntity.chash)){
            finish();
        }
    }

    public void onEventMainThread(UserChangeEvent event){
        // Rebinds the stored entity and host after a user change so follow state and buttons are
        // redrawn. Before the first bind there is nothing to redo.
        if(dynamicEntity == null) return;
        if(commentHelper == null) return;
        bindDynamic(dynamicEntity, commentHelper);
    }

    /**
     * 添加喜欢tab
     */
    public void addTab() {
        // Copies the titles first because the adapter's list is then cleared and refilled in
        // place. The check keeps the page at two tabs at most, so repeated action 3 events do
        // nothing.
        ArrayList<CharSequence> tabs = new ArrayList<>(pagerAdapter.titles);

        if (tabs.size() >= 2) return;

        // The new tab carries the like count, or 0 when no dynamic or likeInfo is bound yet.
        tabs.add(MZTabEntity.createTab("", null, null, dynamicEntity != null && dynamicEntity.likeInfo != null ? dynamicEntity.likeInfo.count : 0));

        pagerAdapter.titles.clear();
        pagerAdapter.titles.addAll(tabs);

        tabView.setTabArray(tabs);
        // notifyDataSetChanged makes the pager call getItem(1), creating the second page with the
        // values held at that moment.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Records each created page's tag by position so pages can be looked up later through the
     * child fragment manager.
     */
    private class DetailPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<CharSequence> titles;

        private SparseArray<String> fragmentTags = new SparseArray<String>();

        public DetailPagerAdapter(FragmentManager fm, ArrayList<CharSequence> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment ret;
            // This is the parent's own argument bundle object, not a copy made here. Keys written
            // for position 1 also become visible through this fragment's getArguments.
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }

            // Position 0 gets the reply fragment; any other position gets the liked fragment.
            // commentCode, entityId and requestChildrenId are read at creation, so bindDynamic
            // must run before the second tab appears.
            if (position == 0) {
                ret = Fragment.instantiate(getContext(), MusicZoneDetailReplyFragment.class.getName(), bundle);
                MusicZoneDetailReplyFragment fragment = (MusicZoneDetailReplyFragment) ret;
            } else {
                bundle.putString("code", commentCode);
                bundle.putString("", entityId);
                bundle.putString("child_id", requestChildrenId);
                ret = Fragment.instantiate(getContext(), MusicZoneDetailLikedFragment.class.getName(), bundle);
            }

            return ret;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The tag is recorded on every call, whether super created a new fragment or
            // reattached an existing one.
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                Fragment fragment = (Fragment) object;
                String tag = fragment.getTag();
                fragmentTags.put(position, tag);
            }
            return object;
        }

        /**
         * Returns null for a position that was never instantiated or has no tag.
         */
        public Fragment findFragmentAt(int place) {
            String tag = fragmentTags.get(place);
            if (!TextUtils.isEmpty(tag)) {
                return getChildFragmentManager().findFragmentByTag(tag);
            }
            return null;
        }
    }

    @Override
    public boolean hasKtvMiniBar() {
        // True only when the entity, or the "current_comment" argument if none is bound, has a KTV
        // opus whose id equals the player's current opus id.
        KtvPlayer player = CommentInputPanel.getKtvPlayer(this);
        CommentEntity commentEntity = dynamicEntity;
        if(commentEntity == null){
            commentEntity = getArguments().getParcelable("current_comment");
        }

        if (commentEntity != null && commentEntity.getCmtKtvOpusEntity() != null && player != null) {
            KtvGenericOpus current = player.getCurrentOpus();
            return current != null && current.getKtvOpusId() == IdUtil.parseLong(commentEntity.getCmtKtvOpusEntity().getOpusId());
        }

        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public boolean onLayerChange() {
        return false;
    }

    private View overlayView;

    private void initOverlay() {
        // Runs once. If the title header's parent is not a RelativeLayout, overlayView stays null
        // and every overlay feature is skipped.
        if (overlayView != null) return;
        View header = findViewById(R.id.z7);

        ViewParent parent = header.getParent();

        if (parent != null && parent instanceof RelativeLayout) {

            overlayView = LayoutInflater.from(getContext()).inflate(R.layout.c0k, null);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Vertically centred and placed to the right of R.id.yk. Bringing the header to front
            // before addView leaves the overlay as the last child, drawn on top.
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.yk);

            overlayView.setLayoutParams(layoutParams);
            parent.bringChildToFront(header);
            // Starts hidden; updateTitleAlpha shows it once the page scrolls past the threshold.
            overlayView.setVisibility(View.GONE);
            ((RelativeLayout) parent).addView(overlayView);

            updateSkin();
        }

    }

    public void updateSkin() {

        // Can be called by zoneOverlay before initOverlay, in which case it does nothing.
        if(overlayView == null) return;
        ImageButton ibBack = (ImageButton) overlayView.findViewById(R.id.kkn);

        if(ibBack != null) {
            // The simple local skin tints the back button with the title colour; every other skin
            // uses opaque white.
            if (SkinConfig.isDefaultLocalSimpleSkin()) {
                ibBack.setColorFilter(SkinManager2.getInstance().getColor(SkinColorType.TITLE_PRIMARY_COLOR));
            } else {
                ibBack.setColorFilter(0xFFFFFFFF);
            }
        }

        FollowView followView = (FollowView)overlayView.findViewById(R.id.fk9);
        // Title mode is on only for the default skin.
        if(SkinConfig.isDefaultSkin()) {
            followView.setTitleMode(true);
        } else {
            followView.setTitleMode(false);
        }


        // Skin flags are logged only when debug logging is enabled.
        if (KGLog.isDebug) {
            KGLog.debug("log.test.skin", "isDefaultSkin: " + (SkinConfig.isDefaultSkin()));
            KGLog.debug("log.test.skin", "isDefaultLocalDarkNightSkin: " + (SkinConfig.isDefaultLocalDarkNightSkin()));
            KGLog.debug("log.test.skin", "isDefaultLocalSimpleSkin: " + (SkinConfig.isDefaultLocalSimpleSkin()));
            KGLog.debug("log.test.skin", "isLocalDefaultSkin: " + (SkinConfig.isLocalDefaultSkin()));
        }

        TextView nameView = ((TextView) overlayView.findViewById(R.id.kkm));
        TextView subNameView = ((TextView) overlayView.findViewById(R.id.hjj));
        // Name and subtitle follow the same rule as the back button: title colour for the simple
        // local skin, white otherwise.
        if (SkinConfig.isDefaultLocalSimpleSkin()) {
            nameView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.TITLE_PRIMARY_COLOR));
            subNameView.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.TITLE_PRIMARY_COLOR));

        } else {
            nameView.setTextColor(0xffffffff);
            subNameView.setTextColor(0xffffffff);
        }

    }


    /**
     * Each of these four opus handlers re-renders the card at position 0 into commentContainer,
     * using the LinearLayout R.id.jpr as parent rather than the root FrameLayout used in
     * bindDynamic.
     */
    public void onEventMainThread(OpusChangeEvent event) {
        if (event == null) return;
        if(commentPresenter != null){
            commentPresenter.getView(0, commentContainer, (LinearLayout) findViewById(R.id.jpr));
        }
    }

    public void onEventMainThread(OpusRefreshEvent event) {
        if (event == null) return;

        if(commentPresenter != null){
            commentPresenter.getView(0, commentContainer, (LinearLayout) findViewById(R.id.jpr));
        }
    }

    public void onEventMainThread(OpusPublishEvent event) {
        if (event == null) return;

        if(commentPresenter != null){
            commentPresenter.getView(0, commentContainer, (LinearLayout) findViewById(R.id.jpr));
        }
    }

    public void onEventMainThread(OpusSaveEvent event) {
        if (event == null) return;

        if(commentPresenter != null){
            commentPresenter.getView(0, commentContainer, (LinearLayout) findViewById(R.id.jpr));
        }
    }
}
