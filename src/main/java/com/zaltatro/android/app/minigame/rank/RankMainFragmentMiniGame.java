/*
 * Hosts the mini-game ranking screen: a horizontal carousel of games above two swipeable rank
 * tabs, with a blurred icon backdrop and an optional ranking-activity banner. Games arrive through
 * a GameState observer bound to a RankViewModel. The first successful list is reordered so the
 * hottest game sits in the center and the carousel adapter is built from it; later lists only
 * replace matching entries. Selecting a carousel item, whether by scroll, by the all-games panel
 * or by the activity lookup, goes through selectItem, which records the selected id in the item
 * adapter, swaps the backdrop and reloads the current tab. The activity request runs once a list
 * has loaded and drives the banner, the countdown and the tab hint flags.
 */
package com.zaltatro.android.app.minigame.rank;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.zaltatro.android.app.miniapp.AppRuntimeInfo;
import com.zaltatro.android.app.miniapp.widget.discretescrollview.DiscreteScrollView;
import com.zaltatro.android.app.miniapp.widget.discretescrollview.ScrollAdapterWrapper;
import com.zaltatro.android.app.miniapp.widget.discretescrollview.transform.ItemScaleTransformer;
import com.zaltatro.android.app.minigame.GameController;
import com.zaltatro.android.app.minigame.GameManager;
import com.zaltatro.android.app.minigame.GameState;
import com.zaltatro.android.app.minigame.RankViewModel;
import com.zaltatro.android.app.minigame.action.GameActionFactory;
import com.zaltatro.android.app.minigame.action.GameCatalog;
import com.zaltatro.android.app.minigame.api.MiniGameApi;
import com.zaltatro.android.app.minigame.api.RankActivityInfoEntity;
import com.zaltatro.android.app.minigame.delegate.MiniGameDelegateFragment;
import com.zaltatro.android.app.minigame.delegate.MiniGameSwipeDelegate;
import com.zaltatro.android.app.minigame.entity.AppItem;
import com.zaltatro.android.app.minigame.rank.allgame.MineAllGameView;
import com.zaltatro.android.app.minigame.rank.detail.RankListFragmentMiniGame;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.ScrollDelegate;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.util.SkinManager2;
import com.zaltatro.common.statistics.events.TraceEvents;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.BitmapBlurUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.statusbar.StatusBarUtils;
import com.zaltatro.common.widget.roundedimageview.RoundedImageView;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OnPageChangeListener so it can register itself with its swipe delegate in
 * onViewCreated and receive tab-selection callbacks.
 */
@PageId(id = 333297363)
public class RankMainFragmentMiniGame extends MiniGameDelegateFragment implements ScrollDelegate.OnPageChangeListener {
    /**
     * Each row pairs a rank type, passed to RankListFragmentMiniGame.loadRank, with a string
     * resource used both as the tab title and as the child fragment tag; row order is tab order.
     */
    private int[][] tabInfos = {{1, R.string.miniapp_rank_week}, {2, R.string.miniapp_rank_all}};
    RankViewModel rankViewModel;
    private RelativeLayout rankActivityLayout;
    private CountDownTimer countDownTimer;
    private static final String TAG = "kg_miniapp";
    /**
     * Holds one rank list fragment per tabInfos row, indexed by tab; index 1 is the one whose
     * adapter and activity hint the activity logic drives.
     */
    RankListFragmentMiniGame[] tabFragments;
    /**
     * Set only by the posted runnable in scrollToCenter; until then showContent does nothing, so
     * tab loads from page changes wait for the carousel to be positioned.
     */
    private boolean ready;
    /**
     * Lets the carousel's first item-changed callback pass without selecting, since scrollToCenter
     * has already made the initial selection.
     */
    private boolean firstScrollPending;
    /**
     * Index into tabInfos of the tab shown first; 1 picks the second row.
     */
    private int defaultTab;
    List<AppItem> gameList;
    /**
     * Game id read from the fragment arguments under "key_game_id"; when it is positive and
     * present in the first list, it overrides the centered game.
     */
    private int requestedGameId;
    /**
     * Index into gameList of the game to center and select when the carousel is first set up.
     */
    private int centerPosition;
    ViewStub allGameStub;
    private ImageView blurBackgroundFront;
    private ImageView blurBackgroundBack;
    ConstraintLayout rankEntryLayout;
    DiscreteScrollView scrollView;
    ScrollAdapterWrapper scrollAdapter;
    private RankItemAdapter itemAdapter;
    private View contentView;
    private View loadingView;
    private View errorView;
    private Button retryButton;
    MineAllGameView allGameView;
    RecyclerView rankList;

    /**
     * Game id of the current ranking activity, 0 until an activity response with data arrives;
     * while it is 0, each successful state triggers another activity request.
     */
    int activeGameId;
    /**
     * True once the activity's remaining time is zero or its countdown has finished; it keeps tab
     * 1's activity hint hidden.
     */
    boolean activityEnded;
    /**
     * Whether the activity dialog is currently showing, kept in step by the dialog callbacks and
     * DialogStateEvent; while true it suppresses the automatic dialog.
     */
    boolean hintShown;

    /**
     * Starts with no games, nothing selected and no activity; tabFragments gets one slot per
     * tabInfos row, filled in setupTabs.
     */
    public RankMainFragmentMiniGame() {
        ready = false;
        tabFragments = new RankListFragmentMiniGame[tabInfos.length];
        firstScrollPending = true;
        defaultTab = 1;
        gameList = new ArrayList<>();
        requestedGameId = 0;
        centerPosition = 0;
        activeGameId = 0;
        activityEnded = false;
        hintShown = false;
    }

    @Override
    protected View onCreateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the caller, not here.
        return layoutInflater.inflate(R.layout.bgq, viewGroup, false);
    }

    @Override
    public void onPageSelected(int position) {
        // Page tracking failures are swallowed so that a tab change always reaches showContent.
        try {
            DataCollector.getInstance().trackPage(this);
        } catch (Throwable t) {
            // ignore
        }
        showContent(position);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setOnPageChangeListener((ScrollDelegate.OnPageChangeListener) this);
        // setupToolbar must run before setupTabs because it enables the swipe delegate that
        // setupTabs fills. The view lookups come before the observer is registered because
        // handleState and updateGames use these views.
        setupToolbar();
        setupTabs(bundle);
        findScrollView(view);
        allGameStub = view.findViewById(R.id.jna);
        blurBackgroundFront = view.findViewById(R.id.jmy);
        blurBackgroundBack = view.findViewById(R.id.jn0);
        rankEntryLayout = view.findViewById(R.id.jn1);
        rankActivityLayout = view.findViewById(R.id.jn8);
        contentView = view.findViewById(R.id.jn6);
        loadingView = view.findViewById(R.id.c5t);
        errorView = view.findViewById(R.id.d4j);
        this.retryButton = view.findViewById(R.id.m9);
        // Retry only dispatches a reload action; the loading, error and content views are switched
        // later by handleState when a new state is observed.
        this.retryButton.setOnClickListener(view1 -> {
            try {
                DataCollector.getInstance().trackClick(view1);
            } catch (Throwable t) {
                // ignore
            }
            GameManager.getInstance().getController().dispatch(GameCatalog.reload());
        });
        // The view model supplies the dispatcher and store that GameManager binds to this
        // fragment. The observer is registered before the load action is dispatched so that the
        // state produced by the load can reach handleState.
        rankViewModel = ViewModelProviders.of(this).get(RankViewModel.class);
        GameManager.getInstance().bind(this, rankViewModel.getDispatcher(), rankViewModel.getStore());
        GameManager.getInstance().observe(stateObserver);
        GameManager.getInstance().getController().dispatch(GameActionFactory.loadGames(1, 0));
        // The loading view stays visible until handleState sees a completed state.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Registers for DialogStateEvent delivery; the registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Fetches the current ranking activity off the main thread and applies it on the main thread.
     * Nothing happens when the response is null, has a non-zero errcode or carries no data, and
     * errors are only logged. With isAutoShow set, the activity dialog opens right away unless one
     * is already showing; the banner click passes true and the state observer passes false.
     */
    private void loadRankActivityInfo(boolean isAutoShow) {
        MiniGameApi.getRankActivityInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new rx.functions.Action1<RankActivityInfoEntity>() {
            @Override
            public void call(RankActivityInfoEntity entity) {
                if (entity == null || entity.getErrcode() != 0 || entity.getData() == null)
                    return;

                KGLog.info(TAG, "RankActivityInfoEntity:miniGame" + new Gson().toJson(entity));

                // activeGameId is stored even when no loaded game matches it, which stops
                // handleState from requesting again.
                activeGameId = entity.getData().getGame_id();
                AppItem appItem = findGameById(activeGameId);
                KGLog.info(TAG, "RankActivityInfoEntity:miniGame appItem == null");
                // Only the active game keeps its rankActivityHintShow flag; all others are cleared
                // before the matching entry is flagged below.
                Iterator result = gameList.iterator();
                while (result.hasNext()) {
                    AppItem entry = (AppItem) result.next();
                    if (entry.gameId != activeGameId) {
                        entry.rankActivityHintShow = false;
                    }
                }
                if (appItem != null) {
                    // The callback mirrors the dialog's message state into hintShown; clicking the
                    // entry layout opens the dialog and then clears hintShown.
                    final RankEventHolder.DialogCallback rankEventHolder = new RankEventHolder.DialogCallback() {
                        @Override
                        public void addMessageEvent() {
                            hintShown = true;
                        }

                        @Override
                        public void removeMessageEvent() {
                            hintShown = false;
                        }
                    };
                    rankEntryLayout.setVisibility(View.VISIBLE);
                    rankEntryLayout.setOnClickListener(v -> {
                        RankEventHolder.showActivityDialog(rankEntryLayout.getContext(),
                                entity.getData(), rankEventHolder, true);
                        rankEventHolder.removeMessageEvent();
                    });
                    RoundedImageView iconView = rankEntryLayout.findViewById(R.id.jn2);
                    TextView titleView = rankEntryLayout.findViewById(R.id.jn3);
                    TextView subtitleView = rankEntryLayout.findViewById(R.id.jn4);
                    Glide.with(iconView.getContext()).load(appItem.iconUrl).into(iconView);
                    titleView.setText(appItem.label);
                    subtitleView.setText(entity.getData().getRank_activity_ad_text());
                    // Tab 1's rank adapter reports its own events through the same callback, so
                    // they also toggle hintShown.
                    tabFragments[1].getRankAdapter().setEventListener(new RankAdapterRefreshTask.EventListener() {
                        public void addEvent() {
                            rankEventHolder.addMessageEvent();
                        }

                        public void removeEvent() {
                            rankEventHolder.removeMessageEvent();
                        }
                    });
                    showRankActivity(entity.getData());
                    if (isAutoShow && !hintShown) {
                        RankEventHolder.showActivityDialog(rankEntryLayout.getContext(), entity.getData(), rankEventHolder, false);
                    }
                    // When the centered game is the active one, only its flag and the tab hint are
                    // set here because no scroll is needed; the hint stays hidden once the
                    // activity has ended.
                    if (gameList.get(scrollAdapter.getRealCurrentPosition()).gameId == activeGameId) {
                        gameList.get(scrollAdapter.getRealCurrentPosition()).rankActivityHintShow = true;
                        if (!activityEnded) {
                            tabFragments[1].setActivityHintVisible(true);
                        } else {
                            tabFragments[1].setActivityHintVisible(false);
                        }
                        return;
                    } else {
                        // Otherwise the active game is flagged and the carousel scrolls to it
                        // after 100 ms, with getClosestPosition turning the gameList index into an
                        // adapter position. Selection and hint visibility are not set here; they
                        // are left to the item-changed listener installed in setupScrollAdapter.
                        for (int i = 0; i < gameList.size(); ++i) {
                            if (gameList.get(i).gameId != activeGameId) continue;
                            gameList.get(i).rankActivityHintShow = true;
                            final int index = i;
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.smoothScrollToPosition(scrollAdapter.getClosestPosition(index));
                                }
                            }, 100);
                            return;
                        }
                    }
                } else {
                    // With no matching game, the entry layout is hidden and tab 1's hint is turned
                    // off.
                    rankEntryLayout.setVisibility(View.GONE);
                    rankEntryLayout.setVisibility(View.GONE);
                    tabFragments[1].setActivityHintVisible(false);
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable t) {
                KGLog.info(TAG, "RankActivityInfoEntity miniGame:failed");
                KGLog.printException(t);
            }
        });
    }

    /**
     * Binds the activity layout. Clicking it re-requests the activity with the dialog auto-shown,
     * and its title shows either a live countdown or the ended message. A non-positive lefttime
     * marks the activity as ended immediately and starts no timer.
     */
    private void showRankActivity(RankActivityInfoEntity.DataBean dataBean) {
        TextView rankTitle = rankActivityLayout.findViewById(R.id.jn_);
        rankActivityLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable t) {
                            // ignore
                        }
                        loadRankActivityInfo(true);
                    }
                });
        if (dataBean.getLefttime() > 0) {
            activityEnded = false;
            // Ticks once a minute for lefttime milliseconds; onFinish marks the activity ended and
            // hides tab 1's hint.
            countDownTimer = new CountDownTimer(dataBean.getLefttime(), 60 * (long) 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Hours and leftover minutes come from integer division: 5,430,000 ms gives
                    // hour 1 and minute 90 − 60 = 30.
                    int hour = (int) (millisUntilFinished / (60 * 60 * 1000));
                    int minute = (int) (millisUntilFinished / (60 * 1000) - 60 * hour);

                    String remainTimetext = "距离活动结束：" + hour + "" + minute + "";
                    SpannableStringBuilder remainTimeSpanned = new SpannableStringBuilder(remainTimetext);
                    remainTimeSpanned.setSpan(new AbsoluteSizeSpan(20, true), remainTimetext.indexOf("") + 1,
                            remainTimetext.indexOf(""), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    remainTimeSpanned.setSpan(new AbsoluteSizeSpan(20, true), remainTimetext.indexOf("") + 1,
                            remainTimetext.indexOf(""), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    rankTitle.setText(remainTimeSpanned);
                }

                @Override
                public void onFinish() {
                    String remainTimetext = "活动已经结束，查看获奖名单 >";
                    SpannableStringBuilder remainTimeSpanned = new SpannableStringBuilder(remainTimetext);
                    rankTitle.setText(remainTimeSpanned);
                    activityEnded = true;
                    tabFragments[1].setActivityHintVisible(false);
                }
            };
            countDownTimer.start();
        } else {
            activityEnded = true;
            String remainTimetext = "活动已经结束，查看获奖名单 >";
            SpannableStringBuilder remainTimeSpanned = new SpannableStringBuilder(remainTimetext);
            rankTitle.setText(remainTimeSpanned);
        }
    }

    @Override
    public void onDestroy() {
        // The countdown's callbacks reference rankTitle and tabFragments, so it is cancelled here;
        // otherwise onTick and onFinish could keep running after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called by EventBus on the main thread for each posted DialogStateEvent, keeping hintShown in
     * step with the dialog state.
     */
    public void onEventMainThread(RankEventHolder.DialogStateEvent event) {
        hintShown = event.showing;
    }

    /**
     * Linear search by game id that returns the first match, or null when there is none, including
     * when gameList is empty.
     */
    final AppItem findGameById(int activeGame) {
        for (AppItem appItem : gameList) {
            if (appItem.gameId == activeGame) {
                return appItem;
            }
        }
        return null;
    }

    /**
     * Loads rank type tabInfos[pos][0] for the selected game into the fragment of tab pos, so pos
     * must be a valid tab index; with an empty gameList nothing is loaded.
     */
    private void refreshTab(int pos) {
        int selId = getSelectedIndex();
        if (gameList.size() > selId) {
            tabFragments[pos].loadRank(tabInfos[pos][0], gameList.get(selId));
        }
    }

    /**
     * Maps the adapter's selected game id to its gameList index. Both "nothing selected" (id 0)
     * and "id not in list" fall back to index 0, so callers cannot tell these cases apart from a
     * real selection at 0.
     */
    private int getSelectedIndex() {
        int id;
        if ((id = itemAdapter.getSelectedGameId()) != 0) {
            for (int i = 0; i < gameList.size(); ++i) {
                if (gameList.get(i).gameId == id) {
                    return i;
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * Enables the title and swipe delegates and hides everything on the title bar except the right
     * text view, which becomes the toggle for the all-games panel.
     */
    private void setupToolbar() {
        enableTitleDelegate();
        enableSwipeDelegate();
        setupToolbarStyle();
        getTitleDelegate().setLeftButtonVisible(false);
        getTitleDelegate().setTitle("");
        getTitleDelegate().setRightIconVisible(false);
        getTitleDelegate().setRightText("");
        getTitleDelegate().getRightTextView().setTextColor(-0x1000000);
        getTitleDelegate().getRightTextView().setOnClickListener(new View.OnClickListener() {

            // Does nothing without a controller or state, and only shows a toast while the
            // controller has no games. The panel is inflated from its stub on first use, and its
            // item listener is attached once at that point.
            public void onAllGameClick(View view) {
                GameController client = GameManager.getInstance().getController();
                if (client == null)
                    return;
                GameState gameState = client.getState();
                if (gameState == null)
                    return;
                if (gameState.getGames().size() <= 0) {
                    ToastUtils.show(getHostContext(), "正在加载，请稍后");
                    return;
                }
                if (allGameView == null) {
                    allGameView = (MineAllGameView) allGameStub.inflate();
                    rankList = allGameView.findViewById(R.id.jj_);
                    allGameView.setOnItemClickListener(new MineAllGameView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int retGameId) {
                            hideAllGames();
                            List<AppItem> appItems = GameManager.getInstance().getController().getState().getGames();
                            for (int i = 0; i < appItems.size(); i++) {
                                if (appItems.get(i).gameId == retGameId) {
                                    centerPosition = i;
                                    scrollView.smoothScrollToPosition(scrollAdapter.getClosestPosition(centerPosition));
                                    selectItem(centerPosition);
                                    break;
                                }
                            }
                        }
                    });
                }
                // The toggle is posted to the panel's queue, so it runs after the current click
                // handling and reads the panel's visibility at that moment to choose between show
                // and hide.
                allGameView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (allGameView.getVisibility() == View.VISIBLE) {
                            hideAllGames();
                        } else {
                            showAllGames(view);
                        }
                    }
                });
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ta) {
                    // ignore
                }
                onAllGameClick(v);
            }
        });
    }

    /**
     * Makes the title bar background transparent with a zero color, decodes the back icon, tints
     * it with the black color resource and reapplies the style.
     */
    protected void setupToolbarStyle() {
        Bitmap bm;
        this.getTitleDelegate().setBackgroundColor(0);
        bm = BitmapFactory.decodeResource(getResources(), R.drawable.eow);
        this.getTitleDelegate().getBackImageView().setImageBitmap(bm);
        this.getTitleDelegate().getBackImageView().getDrawable().setColorFilter(
                SkinManager2.getColorFilter(getResources().getColor(com.zaltatro.common.R.color.black)));
        this.getTitleDelegate().setTitleColor(-16777216);
        this.getTitleDelegate().refreshStyle();
    }

    /**
     * Shows the panel at once and slides its list down from one list-height above over 200 ms.
     * Clearing the animation at the end matters because hideAllGames refuses to run while an
     * animation is still attached to rankList.
     */
    private void showAllGames(final View view) {
        Animation animation;
        allGameView.setVisibility(View.VISIBLE);
        int translateHeight = rankList.getHeight();
        animation = new TranslateAnimation(0, 0, -translateHeight, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rankList.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rankList.startAnimation(animation);
        // The close listener is set again on every show; each click tracks the click and then
        // hides the panel.
        allGameView.setCloseClickListener(new View.OnClickListener() {
            public void onCloseClick(View v) {
                hideAllGames();
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ta) {
                    // ignore
                }
                onCloseClick(v);
            }
        });

    }

    /**
     * Does nothing before the panel is inflated or while a show or hide animation is still
     * attached, so repeated taps cannot stack animations. The panel becomes GONE only when the
     * slide-up finishes.
     */
    private void hideAllGames() {
        if (rankList != null && allGameView != null
                && rankList.getAnimation() == null) {
            int translateHeight = rankList.getHeight();
            Animation animation;
            animation = new TranslateAnimation(0, 0, 0, -translateHeight);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    allGameView.setVisibility(View.GONE);
                    rankList.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rankList.startAnimation(animation);
        }
    }

    /**
     * Builds one rank list fragment per tabInfos row. After a restore, the existing child
     * fragments are looked up by their tab title tag. Otherwise new fragments are created that all
     * share the same argument bundle, from which requestedGameId is read (0 when the key is
     * absent). The outer loop body runs only once and then returns.
     */
    private void setupTabs(Bundle savedInstanceState) {
        getSwipeDelegate().setTabCount(tabInfos.length);
        MiniGameSwipeDelegate.FragmentList swipeDelegateBuilder = new MiniGameSwipeDelegate.FragmentList();
        int i = 0;
        while (true) {
            while (i < tabInfos.length) {
                String tabTitle = getString(tabInfos[i][1]);
                RankListFragmentMiniGame fragment;
                if (savedInstanceState != null) {
                    fragment = (RankListFragmentMiniGame) getChildFragmentManager().findFragmentByTag(tabTitle);
                } else {
                    fragment = new RankListFragmentMiniGame();
                    Bundle argBundle = getArguments();
                    if (argBundle != null) {
                        requestedGameId = argBundle.getInt("key_game_id");
                    }
                    fragment.setArguments(argBundle);
                }
                tabFragments[i] = fragment;
                swipeDelegateBuilder.add(fragment, tabTitle, tabTitle);
                ++i;
            }
            // defaultTab serves as both the initial fragment index and the current item, which is
            // set without animation; the tab view style is then refreshed to match.
            this.getSwipeDelegate().setFragments(swipeDelegateBuilder, this.defaultTab);
            this.getSwipeDelegate().setCurrentItem(this.defaultTab, false);
            ((RankTabView) this.getSwipeDelegate().getTabView()).updateTabStyle();
            return;
        }
    }

    private void findScrollView(View rootView) {
        scrollView = rootView.findViewById(R.id.jmz);
        this.addIgnoredView(scrollView);
    }

    @Override
    public void onPageScrollStateChanged(int scrollState) {
    }

    @Override
    public void onPageSelectedAfterAnimation(int scrollPos) {
    }

    @Override
    public void onPageScrolled(int pos, float posOffset, int posOffsetPx) {

    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightStatusBar(getActivity().getWindow(), true);
    }

    /**
     * Called when the first non-empty game list arrives and the scroll view has no adapter. It
     * wraps a RankItemAdapter over gameList, positions the carousel at centerPosition, and
     * installs the selection and scroll listeners and a 1.0–1.2 scale transformer. It ends by
     * reporting the current tab through onPageSelected. On first setup ready is still false at
     * that point, so the first tab load comes from selectItem in scrollToCenter's runnable.
     */
    private void setupScrollAdapter() {
        scrollView.setSlideOnFling(true);
        scrollAdapter = ScrollAdapterWrapper.wrap(itemAdapter = new RankItemAdapter(gameList));
        scrollView.setAdapter(scrollAdapter);
        scrollToCenter(centerPosition);
        scrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                if (currentItemHolder == null)
                    return;
                if (gameList.size() == 0)
                    return;
                if (firstScrollPending) {
                    firstScrollPending = false;
                } else {
                    if (activeGameId == gameList.get(scrollAdapter.getRealPosition(adapterPosition)).gameId && !activityEnded) {
                        tabFragments[1].setActivityHintVisible(true);
                    } else {
                        tabFragments[1].setActivityHintVisible(false);
                    }
                    selectItem(scrollAdapter.getRealPosition(adapterPosition));
                }
            }
        });
        scrollView.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RankItemAdapter.ItemHolder>() {
            @Override
            public void onScrollStart(RankItemAdapter.ItemHolder holder, int position) {
                if (gameList.size() == 0)
                    return;
                if (KGLog.DEBUG) {
                    KGLog.debug(TAG, "onScrollStart: " + position);
                }
                holder.bind(false, gameList.get(scrollAdapter.getRealPosition(position)));
            }

            @Override
            public void onScrollEnd(RankItemAdapter.ItemHolder holder, int position) {
                if (gameList.size() == 0)
                    return;
                if (KGLog.DEBUG) {
                    KGLog.debug(TAG, "onScrollEnd: " + position);
                }
                holder.bind(true, gameList.get(scrollAdapter.getRealPosition(position)));
            }

            @Override
            public void onScroll(float position, int currentIndex, int newIndex, RankItemAdapter.ItemHolder currentHolder, RankItemAdapter.ItemHolder newHolder) {

            }
        });
        scrollView.setItemTransformer(new ItemScaleTransformer.Builder(new RankItemTransformer())
                .setMinScale(1f)
                .setMaxScale(1.2f)
                .build());

        this.onPageSelected(getSwipeDelegate().getCurrentItem());
    }

    /**
     * Runs 50 ms later on the scroll view's queue: it marks the screen ready, selects pos, then
     * jumps without animation to the adapter position closest to it.
     */
    private void scrollToCenter(int pos) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ready = true;
                selectItem(pos);
                int adapterPositon = scrollAdapter.getClosestPosition(pos);
                scrollView.scrollToPosition(adapterPositon);
            }
        }, 50);
    }

    /**
     * pos must be a valid gameList index and itemAdapter must exist; a negative pos is ignored.
     * Reselecting the already selected game returns early, so the backdrop swap and rank reload
     * happen only on a real change. The activity layout is visible only for the active game.
     */
    final void selectItem(int pos) {
        if (pos < 0)
            return;
        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "showSelectItem: " + pos);
        }
        AppItem item = gameList.get(pos);
        if (item.gameId == itemAdapter.getSelectedGameId())
            return;
        if (item.gameId == activeGameId) {
            rankActivityLayout.setVisibility(View.VISIBLE);
        } else {
            rankActivityLayout.setVisibility(View.GONE);
        }
        itemAdapter.setSelectedGameId(item.gameId);
        loadBlurBackground(item);
        refreshTab(getSwipeDelegate().getCurrentItem());
    }

    /**
     * The first non-empty list is split into played and unplayed games, each sorted by the hot
     * comparator, joined with played first, and rearranged so that the first game lands in the
     * center. Later lists only overwrite entries with matching ids in place; games not already
     * present are not added and the order is kept.
     */
    private void updateGames(List<AppItem> games) {
        if (gameList.size() > 0) {
            for (int i = 0; i < games.size(); i++) {
                for (int j = 0; j < gameList.size(); j++) {
                    if (games.get(i).gameId == gameList.get(j).gameId) {
                        gameList.set(j, games.get(i));
                        break;
                    }
                }
            }
        } else {
            List<AppItem> playedList = new ArrayList<>();
            List<AppItem> unplayedList = new ArrayList<>();
            for (AppItem game : games) {
                if (game.isPlayed()) {
                    playedList.add(game);
                } else {
                    unplayedList.add(game);
                }
            }
            KGLog.debug(TAG, "played size: " + playedList.size() + " gameList: " + games.size());
            Collections.sort(playedList, createHotComparator());
            Collections.sort(unplayedList, createHotComparator());

            List<AppItem> all = new ArrayList<>();

            // 按照指定顺序排列
            // [0,1,2] -> [2,0,1]
            List<AppItem> orderedList = new ArrayList<>();
            all.addAll(playedList);
            all.addAll(unplayedList);
            int len = all.size();

            // Even indices are taken first in descending order, then odd ones in ascending order.
            // For five games A..E this gives [E, C, A, B, D], and centerPosition is set between
            // the two passes to 2, the slot of A, the first game after sorting.
            for (int i = len - 1; i >= 0; --i) {
                if (i % 2 == 0) {
                    orderedList.add(all.get(i));
                }
            }

            centerPosition = orderedList.size() - 1;

            for (int i = 0; i < len; ++i) {
                if (i % 2 != 0) {
                    orderedList.add(all.get(i));
                }
            }

            gameList = orderedList;

            // A requested game found in the new list replaces the computed center; an unknown or
            // zero id keeps the computed one.
            if (requestedGameId > 0) {
                for (int i = 0; i < gameList.size(); i++) {
                    if (gameList.get(i).gameId == requestedGameId) {
                        centerPosition = i;
                        break;
                    }
                }
            }

            if (KGLog.DEBUG) {
                StringBuilder sb = new StringBuilder();
                sb.append("centerPos: ");
                sb.append(centerPosition);
                for (AppItem g : playedList) {
                    sb.append(" ");
                    sb.append(g.label);
                }
                sb.append("\n");
                for (AppItem g : gameList) {
                    sb.append(" ");
                    sb.append(g.label);
                }
                KGLog.debug(TAG, sb.toString());
            }

            if (KGLog.DEBUG) {
                KGLog.debug(TAG, "======> " + centerPosition);
            }

            // Building the adapter here, after gameList has been reassigned, hands RankItemAdapter
            // the reordered list; an empty list builds nothing.
            if (scrollView.getAdapter() == null && gameList.size() > 0) {
                setupScrollAdapter();
            }
        }
    }

    /**
     * Orders by hotNum descending, then by gameId descending: compare of a game with hotNum 80
     * against one with 50 returns 50 − 80 = −30, which places the hotter game first.
     */
    private Comparator<AppItem> createHotComparator() {
        return new Comparator<AppItem>() {
            @Override
            public int compare(AppItem g1, AppItem g2) {
                final int comp = g2.hotNum - g1.hotNum;
                if (comp == 0) {
                    return g2.gameId - g1.gameId;
                }

                return comp;
            }
        };
    }

    /**
     * Skips when there is no host context or either background view is missing. Glide decodes the
     * game icon to a bitmap; the blur runs on an io thread and the cross-fade on the main thread,
     * and errors are only logged.
     */
    private void loadBlurBackground(AppItem item) {
        Context context = getHostContext();
        if (context == null || blurBackgroundFront == null || blurBackgroundBack == null)
            return;

        if (KGLog.DEBUG) {
            KGLog.debug(TAG, "scroll Center: fitListBg");
        }

        Glide.with(context).load(item.iconUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap,
                          GlideAnimation<? super Bitmap> transition) {

                rx.Observable.just(bitmap)
                        .map(new rx.functions.Func1<Bitmap, Drawable>() {
                            @Override
                            public Drawable call(Bitmap bitmap) {
                                // The blur size is a sixth of the width capped at 100, and the
                                // second value keeps the aspect ratio: a 300×450 icon gives 50 and
                                // 75, while a 900-wide icon is capped at 100.
                                int radius = bitmap.getWidth() / 6;
                                radius = Math.min(radius, 100);

                                Bitmap blurxBitmap = BitmapBlurUtil.blur(bitmap,
                                        radius,
                                        radius * bitmap.getHeight() / bitmap.getWidth(),
                                        10,
                                        1);

                                BitmapDrawable background = new BitmapDrawable(getResources(), blurxBitmap);
                                return background;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<Drawable>() {
                            @Override
                            public void call(Drawable drawable) {
                                // Cross-fade from the visible background to the hidden one
                                ImageView from, to;
                                // Whichever background is visible fades out while the other,
                                // loaded with the new drawable at zero alpha, fades in. The
                                // outgoing view ends GONE, so the next call swaps the roles.
                                if (blurBackgroundFront.getVisibility() == View.VISIBLE) {
                                    from = blurBackgroundFront;
                                    to = blurBackgroundBack;
                                } else {
                                    from = blurBackgroundBack;
                                    to = blurBackgroundFront;
                                }

                                to.setAlpha(0f);
                                to.setImageDrawable(drawable);

                                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float alpha = (float) animation.getAnimatedValue();
                                        from.setAlpha(alpha);
                                        to.setAlpha(1f - alpha);
                                    }
                                });
                                valueAnimator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        to.setVisibility(View.VISIBLE);
                                        from.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        to.setVisibility(View.VISIBLE);
                                        from.setVisibility(View.GONE);
                                    }
                                });
                                valueAnimator.start();
                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KGLog.printException(throwable);
                            }
                        });
            }
        });
    }

    /**
     * Needs the adapter to be built and scrollToCenter to have run; otherwise it returns without
     * loading. pos indexes tabInfos, so it must be a tab index. After refreshing the tab, it
     * reports the tab's title string as a statistics event.
     */
    public void showContent(int pos) {
        if (itemAdapter == null)
            return;
        if (!ready)
            return;

        if (KGLog.DEBUG) {
            KGLog.debug(TAG, String.format("rank showContent pos: %s, index: %s", pos, getSelectedIndex()));
        }

        refreshTab(pos);

        StatisticsReporter.report(new EasyTraceTask2(TraceEvents.MINI_GAME_RANK_TAB).setSvar1(
                this.getResources().getString(tabInfos[pos][1])));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the observe call in onViewCreated, so a destroyed view no longer receives
        // states.
        GameManager.getInstance().removeObserver(stateObserver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, is consumed while the all-games panel is visible, and all it
        // does is hide the panel.
        MineAllGameView allGameView = this.allGameView;
        if (allGameView != null && allGameView.getVisibility() == View.VISIBLE) {
            hideAllGames();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ignores null and incomplete states. On success it switches to the content view, merges the
     * games, pushes gameList back into the adapter, refreshes the backdrop and any open panel, and
     * requests the activity while activeGameId is 0. On failure it shows the error view, with an
     * empty message when the network is available and the retry title otherwise.
     */
    private Observer<GameState> stateObserver = new Observer<GameState>() {
        @Override
        public void onChanged(GameState state) {
            handleState(state);
        }

        public void handleState(GameState state) {
            if (state == null) return;
            if (!state.isLoadComplete()) {
                return;
            }

            if (state.isSuccess()) {
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                updateGames(state.getGames());
                // itemAdapter stays null until the first non-empty list has built the carousel;
                // before that, only updateGames runs.
                if (itemAdapter != null) {
                    itemAdapter.setData(gameList);
                    scrollView.getAdapter().notifyDataSetChanged();
                    int pos = getSelectedIndex();
                    if (gameList.size() > pos) {
                        loadBlurBackground(gameList.get(pos));
                    }
                    if (allGameView != null && allGameView.getVisibility() == View.VISIBLE) {
                        allGameView.refresh();
                    }
                }
                if (activeGameId == 0) {
                    loadRankActivityInfo(false);
                }
            } else {
                contentView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                TextView errorMessageView = errorView.findViewById(R.id.d4o);
                if (NetworkUtils.isNetworkAvailable(getHostContext())) {
                    errorMessageView.setText("");
                } else {
                    errorMessageView.setText(com.zaltatro.common.R.string.commond_retry_title);
                }
                loadingView.setVisibility(View.GONE);
            }
        }
    };

    public void onGameStateChanged(AppRuntimeInfo s) {
    }

    /**
     * The argument is cast to AppRuntimeInfo, so any other type throws ClassCastException;
     * onGameStateChanged itself does nothing.
     */
    @Override
    public void onChanged(Object s) {
        this.onGameStateChanged((AppRuntimeInfo) s);
    }
}
