/*
 * Shows another user's profile page: it reads the guest id from the arguments, loads the profile
 * and the relation data in parallel on background threads, and renders them on the main thread.
 * The profile load runs on a handler bound to the work looper, while the relation load runs on
 * BackgroundExecutor; each writes volatile fields and checks the other's flags, so whichever
 * finishes second supplies the star-vip and grade data. A UI handler receives the results through
 * message codes and fills the header, labels and GuestPageBottomBar. The entry views open related
 * pages, loading the live or singing modules first when needed. A blurred copy of the current skin
 * bitmap is shown as the page background.
 */
package com.zaltatro.android.userCenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.utils.CommentTopic;
import com.zaltatro.android.app.msgchat.ChatFragment;
import com.zaltatro.android.app.msgchat.picture.FullScreenActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.TitleDelegate;
import com.zaltatro.android.common.widget.KGCircularImageViewWithLabel;
import com.zaltatro.android.msgcenter.WebPageHelper;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.userCenter.event.SingerFollowEvent;
import com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment;
import com.zaltatro.android.useraccount.OtherUserInfoActivity;
import com.zaltatro.android.useraccount.UserInfoHelper;
import com.zaltatro.common.base.BackgroundBitmapHelper;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dex.DexSpaceHelper;
import com.zaltatro.common.dex.StatisticsManager;
import com.zaltatro.common.dex.StatisticsType;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.commonui.ChatDependInfo;
import com.zaltatro.common.msgcenter.utils.StarVipHelper;
import com.zaltatro.common.skinpro.entity.SkinBitmapType;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.utils.SkinColorUtils;
import com.zaltatro.common.statistics.task.trace.TraceTask;
import com.zaltatro.common.userCenter.FollowCancelEvent;
import com.zaltatro.common.userCenter.FollowChangeEvent;
import com.zaltatro.common.userCenter.FollowStatusEvent;
import com.zaltatro.common.userCenter.GuestPageBottomBar;
import com.zaltatro.common.userCenter.PersonalInfo;
import com.zaltatro.common.userCenter.UserSourceHelper;
import com.zaltatro.common.userCenter.protocol.GuestUserInfoProtocol;
import com.zaltatro.common.userCenter.protocol.UserGradeProtocol;
import com.zaltatro.common.userCenter.protocol.UserRelationProtocol;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.userinfo.cache.UserInfoCache;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.BitmapUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.widget.ItalicTextView;
import com.zaltatro.common.widget.KGArcNetWorkImageview;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.ktv.delegate.DaoProvider;
import com.zaltatro.ktv.delegate.KtvErrorAction;
import com.zaltatro.ktv.delegate.KtvTarget;
import com.zaltatro.ktv.delegate.KtvTargetLoader;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fragment for a guest's profile page that also acts as the click listener for the entry views,
 * the grade view and the header action area; clicks are ignored until guestInfo is set by a
 * successful profile load.
 */
public class GuestUserinfoMainFragment extends DelegateFragment implements View.OnClickListener {
    /**
     * Background-handler message asking it to load a plug-in module whose name is in obj.
     */
    private static final int LOAD_FANXING = 9;

    /**
     * UI-handler message codes; obj holds the module name for the two module results, and the vip
     * and grade data travel in obj, arg1 and arg2 as set by the loaders below.
     */
    private static final int UI_FAN_XING_SUCCESS = 1;
    private static final int UI_FAN_XING_FAIL = 2;

    /**
     * CHANGE_FAVOUR and HAS_KGUSER/NO_KGUSER go to the UI handler, GET_GRADE_INFO to the
     * background handler, and the two grade results back to the UI handler.
     */
    private static final int CHANGE_FAVOUR = 10;
    private static final int HAS_KGUSER = 4;
    private static final int NO_KGUSER = 5;
    private static final int GET_GRADE_INFO = 11;
    private static final int GET_USER_GRADE_SUCCESS = 12;
    private static final int GET_USER_GRADE_FAIL = 13;

    /**
     * Live-module load state as set below: 0 before any load, 1 while loading, 2 after a
     * successful load, 3 after a failed one; startFanxingComponent only starts a load from 0 or 3.
     */
    private int fanxingState = 0;

    /**
     * Read from the "guest_user_id" argument; a value of 0 or less ends the page at once.
     */
    private long guestUserId;
    /**
     * Set only when a profile with status 1 has been shown; it gates every click and every follow
     * event.
     */
    private PersonalInfo guestInfo;
    private ChatDependInfo chatInfo;
    /**
     * Star singer id from the relation data, or 0 when the guest is not a star vip; the singer
     * click listener and SingerFollowEvent check that it is above 0.
     */
    private long singerId;
    /**
     * Written by the work-looper thread and read by the BackgroundExecutor thread, hence volatile,
     * as are the relation and fetch flags below.
     */
    private volatile PersonalInfo loadedInfo;
    private volatile UserRelationProtocol.Result relationInfo;
    private int loadCount = 0;
    private int source;
    private int fromSource;
    /**
     * Created only after the guest id passes validation, so a null value marks a page that
     * finished early.
     */
    private BackgroundHandler backgroundHandler;
    private UiHandler uiHandler;
    private boolean fromChat = false;

    private GuestPageBottomBar bottomBar;

    private View loadingView;
    private View placeholderView;
    private LinearLayout failView;
    private Button retryButton;

    private ImageView backgroundView;
    /**
     * Held so a new background load or view destruction can unsubscribe the previous chain.
     */
    private Subscription backgroundSubscription;
    /**
     * Blur radius in pixels (20dp), set in initViews and read by loadBackground.
     */
    private int blurRadius;

    private KGArcNetWorkImageview avatarImageView;
    private KGArcNetWorkImageview coverImageView;
    private KGArcNetWorkImageview frameImageView;
    private KGArcNetWorkImageview cornerImageView;

    private TextView nameView;
    private TextView signView;
    private TextView sourceView;
    private TextView titleNameView;
    private TextView infoFirstView;
    private TextView infoSecondView;
    private TextView pageNameView;
    private TextView profileEntryView;

    private KGCircularImageViewWithLabel avatarView;
    private ItalicTextView gradeView;

    private View personalEntryView;
    private View fanxingEntryView;
    private View zoneEntryView;
    private View extraEntryView;

    /**
     * Singing-module load state with the same values as fanxingState: 1 loading, 2 loaded, 3
     * failed.
     */
    private int ktvState = 0;

    /**
     * Set true once each request returns (even with null), so the other loader knows whether its
     * peer's result is final.
     */
    private volatile boolean infoFetched = false;
    private volatile boolean relationFetched = false;
    /**
     * Guest's grade, -1 until loadUserInfo fetches one; written on the work thread and read on the
     * main thread by onUserInfoLoaded.
     */
    private int grade = -1;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.b2y, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    /**
     * Reads the arguments, builds the handlers and views, and registers the receivers; the data
     * loads start later in onFragmentFirstStart. The order matters: chatInfo must be read before
     * initViews passes it to the bottom bar, and initViews sets blurRadius before loadBackground
     * uses it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the base class call onFragmentFirstStart from this fragment, which is where the
        // loads are queued.
        setInvokeFragmentFirstStartBySelf();
        guestUserId = getArguments().getLong("guest_user_id", -1);
        source = getArguments().getInt("source", 0);
        fromSource = getArguments().getInt("from_source", 0);
        fromChat = getArguments().getBoolean(ChatFragment.KEY_FROM_CHAT, false);
        // Finishing before the handlers exist leaves backgroundHandler null, which
        // onFragmentFirstStart and onDestroyView check to skip their work.
        if (guestUserId <= 0) {
            finish(true);
            return;
        }
        // Chat depend info is taken only when source is 5 and the key is present; otherwise
        // chatInfo stays null and the bottom bar is not given one.
        if (source == 5) {
            if (getArguments().containsKey("chat_depend_info")) {
                chatInfo = (ChatDependInfo) getArguments().getSerializable("chat_depend_info");
            }
        }
        // Network loads run on the work looper; the UI handler posts results onto the main looper.
        backgroundHandler = new BackgroundHandler(getWorkLooper(), this);
        uiHandler = new UiHandler(Looper.getMainLooper(), this);
        initTitleBar();
        initViews();
        // Listens for logout and login success so the page can close itself; see userReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.user_logout");
        filter.addAction("com.zaltatro.android.user_login_success");
        BroadcastHelper.registerReceiver(userReceiver, filter);
        DisplayUtils.setupActivity(getActivity());
        // Offline mode shows a dialog but does not stop setup; the loads still run.
        if (!EnvironmentHelper.isOnline()) {
            DisplayUtils.showOfflineDialog(getActivity());
        }
        EventBus.getDefault().register(this);
        loadBackground();
    }


    /**
     * Blurs the skin's menu bitmap in two stages: the plain blur is shown first on the main
     * thread, then a further processed copy replaces it. A null bitmap at either filter ends the
     * chain with nothing shown, and errors are ignored, so the background view keeps its previous
     * state.
     */
    private void loadBackground() {
        // Cancels any earlier chain so a skin change cannot let an older, slower result overwrite
        // the new one.
        cancelBackgroundLoad();
        // Observable.just evaluates getSkinBitmap immediately on the calling thread; only the
        // later steps move to the io scheduler.
        backgroundSubscription = Observable.just(SkinManager2.getInstance().getSkinBitmap(SkinBitmapType.MENU)).filter(new Func1<Bitmap, Boolean>() {
            @Override
            public Boolean call(Bitmap bitmap) {
                return bitmap != null;
            }
        }).observeOn(Schedulers.io()).map(new Func1<Bitmap, Bitmap>() {
            @Override
            public Bitmap call(Bitmap bitmap) {
                // The bitmap is first prepared for blurring with the same radius, then blurred,
                // both on an io thread.
                return BitmapUtils.blur(BitmapUtil.prepareForBlur(bitmap, blurRadius), blurRadius);
            }
        }).filter(new Func1<Bitmap, Boolean>() {
            @Override
            public Boolean call(Bitmap bitmap) {
                return bitmap != null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Bitmap, Bitmap>() {
            @Override
            public Bitmap call(Bitmap bitmap) {
                // Shows the blurred bitmap right away and passes it on for the second pass.
                setBackgroundBitmap(bitmap);
                return bitmap;
            }
        }).observeOn(Schedulers.io()).map(new Func1<Bitmap, Bitmap>() {
            @Override
            public Bitmap call(Bitmap bitmap) {
                // Second pass with parameter 100 runs on io again; its result reaches onNext on
                // the main thread and replaces the first image.
                return BackgroundBitmapHelper.process(getContext(), bitmap, 100);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {
                // do nothing.
            }

            @Override
            public void onError(Throwable e) {
                // do nothing.
            }

            @Override
            public void onNext(Bitmap bitmap) {
                setBackgroundBitmap(bitmap);
            }
        });
    }

    /**
     * Unsubscribing an already finished subscription is skipped; a null field means no load was
     * started.
     */
    private void cancelBackgroundLoad() {
        if (backgroundSubscription != null && !backgroundSubscription.isUnsubscribed()) {
            backgroundSubscription.unsubscribe();
        }
    }


    /**
     * Queues the profile load on the work looper and starts the relation load in parallel, so the
     * two requests run at the same time.
     */
    @Override
    public void onFragmentFirstStart() {
        super.onFragmentFirstStart();
        // A guest id that failed validation never created the handler, so nothing is loaded.
        if (backgroundHandler == null) {
            return;
        }
        // Removing a pending LOAD_USER first keeps at most one queued profile load.
        backgroundHandler.removeMessages(LOAD_USER);
        backgroundHandler.sendEmptyMessage(LOAD_USER);
        loadRelationInfo();
    }


    /**
     * Resets the follow state to 0 on both the model and the bottom bar when a follow of this
     * guest is cancelled elsewhere, but only after a valid profile (status 1) is shown.
     */
    public void onEventMainThread(FollowCancelEvent event) {
        if (event != null && event.getUserId() == guestUserId && guestInfo != null && guestInfo.getStatus() == 1) {
            guestInfo.setFollowStatus(0);
            bottomBar.setFollowStatus(0);
        }
    }

    /**
     * Applies a follow status broadcast for this guest; events for other users and events arriving
     * before the profile is loaded are ignored.
     */
    public void onEventMainThread(FollowStatusEvent event) {
        KGLog.d("guest_singer", "main: onEventMainThread mGuestUserid = " + guestUserId + ", getUserId() = " + event.getUserId());
        if (event.getUserId() == guestUserId && guestInfo != null) {
            guestInfo.setFollowStatus(event.getFollowStatus());
            bottomBar.setFollowStatus(event.getFollowStatus());
        }
    }

    /**
     * Handles singer follow changes for this guest's star singer; it is delivered on the posting
     * thread, so UI work is moved with runOnUiThread.
     */
    public void onEvent(SingerFollowEvent event) {
        if (event != null && event.getSingerId() == singerId && singerId > 0 && guestInfo != null) {
            // A handled event already carries the final status and only needs to be shown.
            if (event.isHandled()) {
                // Both updates run together on the UI thread so the model and the bar stay in
                // step.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        guestInfo.setFollowStatus(event.getFollowStatus());
                        bottomBar.setFollowStatus(event.getFollowStatus());
                    }
                });
                if (KGLog.DEBUG) {
                    KGLog.d("guest_singer", "main: onEvent followFocus = " + event.getFollowStatus());
                }
            } else {
                // An unhandled event is turned into a new follow status for the guest from the
                // event and the bar's current status; that value is broadcast as FollowStatusEvent
                // and FollowChangeEvent, and the event is marked handled with it so later
                // receivers only display it.
                int grade = UserCenterUtil.getNewFollowStatus(event, bottomBar.getFollowStatus(), guestUserId);
                EventBus.getDefault().post(new FollowStatusEvent(guestUserId, 1, grade));
                EventBus.getDefault().post(new FollowChangeEvent(0, guestUserId, grade));
                event.setHandled(true).setFollowStatus(grade);
            }
            if (KGLog.DEBUG) {
                KGLog.d("guest_singer", "main: onEvent = " + event.toString());
            }
        }
    }


    /**
     * Undoes the registrations from onActivityCreated and clears queued work; if the page finished
     * early, none of them happened, so the null check skips the cleanup.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (backgroundHandler == null) {
            return;
        }
        BroadcastHelper.unregisterReceiver(userReceiver);
        cancelBackgroundLoad();
        dismissProgressDialog();
        bottomBar.release();
        // Dropping queued messages on both handlers stops pending loads and UI updates from
        // reaching a view that no longer exists.
        uiHandler.removeCallbacksAndMessages(null);
        backgroundHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the page when the user logs out, or when the user who just logged in is this guest.
     */
    private final BroadcastReceiver userReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.user_logout".equals(action)) {
                finish(true);
            } else if ("com.zaltatro.android.user_login_success"
                    .equals(action)
                    && EnvironmentHelper.getUserId() == guestUserId
            ) {
                // Login as the guest user ends this page with finish() rather than finish(true).
                finish();
            }
        }
    };

    // Menu items: 0 = black list, 1 = report.
    private TitleDelegate.OnMenuListener menuCallback = new TitleDelegate.OnMenuListener() {
        // Item ids 0 and 1 must match the branches in onMenuItemClick; both actions are handed to
        // the bottom bar.
        @Override
        public void onCreateMenu(Menu menu) {
            menu.add(0, 0, 0, com.zaltatro.common.R.string.kg_user_info_header_pop_menu_black_list)
                    .setIcon(com.zaltatro.common.R.drawable.svg_kg_common_ic_black_list);
            menu.add(0, 1, 0, com.zaltatro.common.R.string.kg_user_info_header_pop_menu_report)
                    .setIcon(com.zaltatro.common.R.drawable.svg_kg_common_ic_pop_report);
        }

        @Override
        public void onMenuItemClick(MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == 0) {
                bottomBar.showBlacklistDialog();
            } else if (itemId == 1) {
                bottomBar.showReportDialog();
            }
        }

        @Override
        public void onMenuOpen(View view) {
        }
    };


    /**
     * Sets up the title bar: search and share are hidden, the black list and report menu is shown,
     * and a translucent background is applied after initDelegates.
     */
    private void initTitleBar() {
        enablePlayModeDelegate();
        enableTitleDelegate(null);
        getTitleDelegate().setSearchVisible(false);
        getTitleDelegate().setShareVisible(false);
        getTitleDelegate().setMenuVisible(true);
        getTitleDelegate().setMenuListener(menuCallback);
        initDelegates();
        getTitleDelegate().setBackgroundResource(com.zaltatro.common.R.drawable.common_title_bar_translucent_bg);
        getTitleDelegate().setTitleMode(1);
    }

    /**
     * The background is derived from the skin bitmap, so a skin change reapplies the title
     * background and rebuilds the blurred image.
     */
    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        getTitleDelegate().setBackgroundResource(com.zaltatro.common.R.drawable.common_title_bar_translucent_bg);
        loadBackground();
    }

    /**
     * Binds the views, starts in the loading state, and builds the bottom bar appended to the
     * action area. It reads source, fromSource, guestUserId and chatInfo, so it runs after the
     * arguments are parsed.
     */
    private void initViews() {
        backgroundView = (ImageView) findViewById(R.id.e74);
        // The blur radius scales with density; for example 20dp is 60px at a density of 3.
        blurRadius = DisplayUtils.dip2px(getContext(), 20.0f);
        loadingView = findViewById(R.id.c5t);
        loadingView.setVisibility(View.VISIBLE);
        placeholderView = $(R.id.c63);
        failView = (LinearLayout) findViewById(R.id.d4j);
        retryButton = (Button) findViewById(R.id.m9);
        // Retry repeats the loading done in onFragmentFirstStart, after checking the network and
        // online mode.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable ignore) {
                }
                retry(v);
            }

            public void retry(View v) {
                // With no network only a toast is shown, and with offline mode only the dialog; in
                // both cases the fail view stays up.
                if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                    showToast(R.string.bx5);
                    return;
                }
                if (!EnvironmentHelper.isOnline()) {
                    DisplayUtils.showOfflineDialog(getActivity());
                    return;
                }
                failView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                placeholderView.setVisibility(View.VISIBLE);
                // As in onFragmentFirstStart, any queued profile load is replaced and the relation
                // load starts again.
                backgroundHandler.removeMessages(LOAD_USER);
                backgroundHandler.sendEmptyMessage(LOAD_USER);
                loadRelationInfo();
            }
        });
        avatarView = (KGCircularImageViewWithLabel) findViewById(R.id.e5x);
        gradeView = (ItalicTextView) findViewById(R.id.e5w);
        gradeView.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.e7a);
        signView = (TextView) findViewById(R.id.an);
        profileEntryView = (TextView) findViewById(R.id.a2z);
        profileEntryView.setOnClickListener(this);
        ViewGroup actionLayout = (ViewGroup) $(R.id.e6d);
        actionLayout.setOnClickListener(this);
        personalEntryView = findViewById(R.id.bsr);
        fanxingEntryView = findViewById(R.id.bsg);
        zoneEntryView = findViewById(R.id.bsd);
        extraEntryView = findViewById(R.id.bt3);
        titleNameView = (TextView) findViewById(R.id.drj);
        infoFirstView = (TextView) findViewById(R.id.aze);
        infoSecondView = (TextView) findViewById(R.id.o6);
        pageNameView = (TextView) findViewById(R.id.e_x);
        avatarImageView = (KGArcNetWorkImageview) findViewById(R.id.drh);
        coverImageView = (KGArcNetWorkImageview) findViewById(R.id.azd);
        frameImageView = (KGArcNetWorkImageview) findViewById(R.id.o5);
        cornerImageView = (KGArcNetWorkImageview) findViewById(R.id.e_w);
        sourceView = (TextView) findViewById(R.id.bqt);
        // Source text is drawn in the skin's secondary text color at 80 percent alpha.
        int divideColor = SkinColorUtils.getAlphaColor(SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT), 0.8f);
        // Appending "" turns whatever getSourceText returns into a string for setText.
        sourceView.setText(UserSourceHelper.getSourceText(fromSource) + "");
        sourceView.setTextColor(divideColor);
        Space separator = (Space) $(R.id.brm);
        DisplayUtils.adjustStatusBarSpace(separator, getContext());
        personalEntryView.setOnClickListener(this);
        fanxingEntryView.setOnClickListener(this);
        zoneEntryView.setOnClickListener(this);
        extraEntryView.setOnClickListener(this);
        // The bottom bar gets the guest id, source and work looper; it handles follow, chat, black
        // list and report actions and is released in onDestroyView.
        bottomBar = GuestPageBottomBar.create(guestUserId, source, this, getWorkLooper());
        bottomBar.setmBISource(0);
        bottomBar.setIsFromChatFragment(fromChat);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DisplayUtils.dip2px(getContext(), 24.0f);
        bottomBar.setLayoutParams(lp);
        bottomBar.setShowKsong(false);
        if (chatInfo != null) {
            bottomBar.setDependInfo(chatInfo);
        }
        // Passing the current child count adds the bar after every existing child.
        actionLayout.addView(bottomBar, actionLayout.getChildCount());


    }

    /**
     * Click tracking is wrapped so a collector failure cannot block the real click handling.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().onClick(v);
        } catch (Throwable ignore) {
        }
        handleClick(v);
    }

    /**
     * Dispatches a click by view id; every branch except login needs guestInfo, so clicks before a
     * successful load are dropped.
     */
    public void handleClick(View v) {
        if (guestInfo == null) {
            return;
        }
        switch (v.getId()) {
            // Opens the personal page with the loaded profile and the source code.
            case R.id.bsr:
                Bundle bundle = new Bundle();
                bundle.putSerializable("personal_info", guestInfo);
                bundle.putInt("source", source);
                startPage(getPersonalFragmentClass(), bundle);
                break;
            // Passing false allows one module load and retry if the live component cannot start
            // yet.
            case R.id.bsg:
                startFanxingComponent(false);
                break;
            case R.id.bsd:
                startKtvZone(false);
                break;
            case R.id.bt3:
                onExtraClick(false);
                break;
            // Both the profile entry and the header action area open the full profile activity;
            // the vip type extras are passed as 0 when the arguments lack them.
            case R.id.a2z:
            case R.id.e6d:
                Intent intent = new Intent();
                intent.setClass(getContext(), OtherUserInfoActivity.class);
                intent.putExtra("uid", guestUserId);

                Bundle args = getArguments();
                if (args != null) {
                    intent.putExtra("key_smp_type", args.getInt("key_smp_type"));
                    intent.putExtra("key_svip_type", args.getInt("key_svip_type"));
                }

                startActivity(intent);
                break;
            // Grade click: after the network and offline checks, a logged-in user's own grade is
            // fetched in the background and the UI handler opens the grade page or shows a
            // failure; a guest session opens login instead.
            case R.id.e5w:
                if (!DisplayUtils.isNetworkAvailable(getApplicationContext())) {
                    showToast(R.string.bx5);
                    return;
                }
                if (!EnvironmentHelper.isOnline()) {
                    DisplayUtils.showOfflineDialog(getActivity());
                    return;
                }

                if (EnvironmentHelper.isLogin()) {
                    showProgressDialog();
                    // Replacing a queued request keeps repeated taps from stacking grade requests.
                    backgroundHandler.removeMessages(GET_GRADE_INFO);
                    backgroundHandler.sendEmptyMessage(GET_GRADE_INFO);
                } else {
                    Intent intent2 = new Intent(getContext(), KgUserLoginAndRegActivity.class);
                    getContext().startActivity(intent2);
                    getContext().overridePendingTransition(R.anim.p, R.anim.r);
                }
                // The trace is sent for both the logged-in and the login branch, but not when a
                // network check returned early.
                TraceTask userGradeElement = new TraceTask(getApplicationContext(), EasyTraceIds.TK);
                userGradeElement.setFo("侧边栏/个人信息页/我的好友/好友信息页").setSvar1("我的好友页/等级logo");
                BackgroundServiceUtil.trace(userGradeElement);
                break;
            default:
                break;
        }
    }


    /**
     * Runs on the work looper: fetches the profile, then reports NO_KGUSER or HAS_KGUSER. If the
     * relation result is already in, its star-vip flag, singer id and, for normal users, grade go
     * with the same message; if not, loadRelationInfo sends them later as CHANGE_FAVOUR.
     */
    private void loadUserInfo() {
        // Clears the flag and result first so the relation thread does not use a previous load's
        // data while this request runs.
        infoFetched = false;
        loadedInfo = null;
        GuestUserInfoProtocol fs = new GuestUserInfoProtocol();
        loadedInfo = fs.request(guestUserId, 1, 0);
        infoFetched = true;
        // Called after the request and before any message is posted, as loadRelationInfo also
        // does.
        waitForFragmentFirstStart();
        // A null response or any status other than 1 is shown as a failure.
        if (loadedInfo == null || loadedInfo != null && loadedInfo.getStatus() != 1) {
            uiHandler.sendEmptyMessage(NO_KGUSER);
        } else {
            Message message = new Message();
            message.what = HAS_KGUSER;
            message.obj = loadedInfo;
            // arg1: 1 = star vip, 2 = normal user; arg2: star singer id
            UserRelationProtocol.Result relation = relationFetched ? relationInfo : null;
            // With no successful relation result arg1 stays 0, so onUserInfoLoaded skips
            // updateVipState and waits for CHANGE_FAVOUR; for example a star vip with singer id
            // 123 gives arg1 1 and arg2 123.
            if (relation != null && relation.isSuccess()) {
                message.arg1 = relation.isStarVip(guestUserId) ? 1 : 2;
                message.arg2 = relation.getStarSingerId(guestUserId);
                if (message.arg1 == 2) {
                    // The grade is fetched only for normal users; it is stored in the grade field,
                    // not the message, and a non-1 status leaves grade unchanged.
                    UserGradeProtocol.Result response = fetchGradeInfo(guestUserId);
                    if (response.status == 1) {
                        grade = response.grade;
                    }
                }
            }
            uiHandler.sendMessage(message);
            // Caching happens after the UI message is sent, so the page is shown before the cache
            // write.
            saveUserInfo(loadedInfo);
        }
    }

    /**
     * Fetches the relation data on BackgroundExecutor and, if the profile is already loaded and
     * valid, sends CHANGE_FAVOUR with the star-vip flag, star singer id and grade. When the
     * profile is not yet in, nothing is sent, and loadUserInfo reads relationInfo instead.
     */
    private void loadRelationInfo() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Reset before the request so loadUserInfo ignores stale relation data while this
                // one is in flight.
                relationFetched = false;
                relationInfo = null;
                UserRelationProtocol relationFs = new UserRelationProtocol();
                UserRelationProtocol.Result relation = relationFs.request(String.valueOf(guestUserId));
                relationInfo = relation;
                relationFetched = true;
                waitForFragmentFirstStart();
                PersonalInfo info = loadedInfo;
                // Requires both a successful relation result and a valid profile (status 1);
                // otherwise the data is left for loadUserInfo.
                if (relation != null && relation.isSuccess() && infoFetched && info != null && info.getStatus() == 1) {
                    Message message = Message.obtain();
                    message.what = CHANGE_FAVOUR;
                    // obj carries the star vip flag, arg1 the star singer id and arg2 the grade,
                    // which is left at -1 when it is not fetched.
                    message.obj = relation.isStarVip(guestUserId);
                    message.arg1 = relation.getStarSingerId(guestUserId);
                    message.arg2 = -1;
                    // Star vips show no grade, so no request is made and arg2 stays -1, which
                    // updateVipState treats as no grade.
                    if (!relation.isStarVip(guestUserId)) {
                        UserGradeProtocol.Result response = fetchGradeInfo(guestUserId);
                        if (response.status == 1) {
                            message.arg2 = response.grade;
                        }
                    }
                    uiHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Requests a user's grade and returns the result. When the id is the logged-in user's, a
     * success is also saved to PlayerConfig and GET_USER_GRADE_SUCCESS is sent, otherwise
     * GET_USER_GRADE_FAIL; for the guest's own grade only the result is returned.
     */
    private UserGradeProtocol.Result fetchGradeInfo(long userId) {
        UserGradeProtocol.Result response = new UserGradeProtocol().request(userId);
        // This UI reply is what closes the progress dialog opened by a grade click.
        if (userId == EnvironmentHelper.getUserId()) {
            if (response.status == 1) {
                PlayerConfig.getInstance().saveUserGrade(EnvironmentHelper.getUserId(), response.toString());
                uiHandler.removeMessages(GET_USER_GRADE_SUCCESS);
                uiHandler.sendEmptyMessage(GET_USER_GRADE_SUCCESS);
            } else {
                uiHandler.removeMessages(GET_USER_GRADE_FAIL);
                uiHandler.sendEmptyMessage(GET_USER_GRADE_FAIL);
            }
        }
        return response;
    }


    /**
     * Writes the profile to UserInfoCache and, if the nicknames or vip type differ from the cached
     * ones, resets the profile and vip update times to 0 and posts UserInfoChangedEvent.
     */
    private void saveUserInfo(PersonalInfo info) {
        String[] strings = UserInfoCache.getProfile(String.valueOf(info.getUserId()), source);
        // Cached entries 0, 1 and 2 are compared with the live, singing and main nicknames; a
        // missing cache counts as changed, a null new nickname never does. For example, cached
        // main nickname "A" and new "B" gives a change.
        boolean isProfileChanged = strings == null ||
                info.getFanxingNickName() != null && !info.getFanxingNickName().equals(strings[0]) ||
                info.getKtvNickName() != null && !info.getKtvNickName().equals(strings[1]) ||
                info.getNickName() != null && !info.getNickName().equals(strings[2]);
        // The vip type is read before save so the comparison uses the old cached value.
        boolean isVipChanged = info.getVipType() != UserInfoCache.getVipType(String.valueOf(info.getUserId()));

        UserInfoCache.save(info);

        if (isProfileChanged || isVipChanged) {
            SettingsManager.getInstance().setProfileUpdateTime(0L);
            SettingsManager.getInstance().setVipUpdateTime(0L);
            EventBus.getDefault().post(new UserInfoChangedEvent(info));
        }
    }

    /**
     * Shows the fail view with the placeholder; retry is the way out of this state.
     */
    private void showLoadFailure() {
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a loaded profile on the main thread; starVipId is 1 for a star vip, 2 for a normal
     * user, or 0 when no relation data came with the profile.
     */
    private void onUserInfoLoaded(PersonalInfo userInfo, int starVipId, int singerId) {
        if (userInfo == null || userInfo.getStatus() != 1) {
            loadingView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.GONE);
            // Setting guestInfo here turns on click handling and follow event handling.
            guestInfo = userInfo;
            bottomBar.setFollowStatus(userInfo.getFollowStatus());
            bottomBar.setmIconUrl(userInfo.getAvatarUrl());
            bottomBar.setmNickName(userInfo.getNickName());
            bindUserInfo(guestInfo);
            // The grade used here is the field written by loadUserInfo, so it is -1 unless a grade
            // was fetched for a normal user.
            if (starVipId > 0) {
                updateVipState(starVipId == 1, singerId, grade);
            }
            // Shows the guest's first and second labels in the two label image views, using the
            // label type from the profile.
            CommentTopic topic = new CommentTopic();
            topic.showLabels(userInfo.getFirstLabel(), userInfo.getSecondLabel(),
                    (ImageView) findViewById(R.id.az5), (ImageView) findViewById(R.id.ayl),
                    userInfo.getLabelType(), false);
        }

    }


    /**
     * Fills the header from a valid profile: the nickname with an optional vip span, the
     * signature, the two platform nicknames and five images loaded with Glide, three of them from
     * the main avatar.
     */
    private void bindUserInfo(PersonalInfo userInfo) {
        if (userInfo == null || userInfo.getStatus() != 1) {
            return;
        }
        nameView.setText(userInfo.getNickName());
        // The span is appended after the nickname; a null span leaves the plain name.
        SpannableString userRemark = UserCenterUtil.getVipSpan(getContext(), userInfo.getVipType());
        if (userRemark != null) {
            nameView.append(userRemark);
        }
        String sign = userInfo.getSignature();
        // An empty signature hides its view; a non-empty one sets the text but does not make the
        // view visible again.
        if (NumberFormatUtils.isEmpty(sign)) {
            signView.setVisibility(View.GONE);
        } else {
            signView.setText(sign);
        }
        titleNameView.setText(userInfo.getNickName());
        infoFirstView.setText(userInfo.getFanxingNickName());
        infoSecondView.setText(userInfo.getKtvNickName());
        pageNameView.setText(userInfo.getNickName());
        Glide.with(this).load(userInfo.getAvatarUrl())
                .placeholder(R.drawable.dm6)
                .into(avatarImageView);
        Glide.with(this).load(userInfo.getFanxingAvatarUrl())
                .placeholder(R.drawable.dm6)
                .into(coverImageView);
        Glide.with(this).load(userInfo.getKtvAvatarUrl())
                .placeholder(R.drawable.dm6)
                .into(frameImageView);
        Glide.with(this).load(userInfo.getAvatarUrl())
                .placeholder(R.drawable.dm6)
                .into(cornerImageView);
        Glide.with(this).load(userInfo.getAvatarUrl())
                .placeholder(R.drawable.dm6)
                .into(avatarView);
        // The avatar click listener captures this profile, so a later bind replaces it with one
        // for the newer data.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().onClick(v);
                } catch (Throwable ignore) {
                }
                openAvatar(v);
            }

            public void openAvatar(View v) {
                Intent intent = new Intent(getContext(), FullScreenActivity.class);
                // An empty avatar URL opens the full-screen viewer on the placeholder drawable
                // instead.
                if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
                    intent.putExtra("url", userInfo.getAvatarUrl());
                } else {
                    intent.putExtra("res_id", R.drawable.dm6);
                }
                startActivity(intent);
            }

        });
    }

    /**
     * Applies star-vip styling, the grade badge and the singer button. A grade of -1 hides nothing
     * but leaves the badge unset; a star vip with singer id above 0 enables the singer view and
     * records singerId, any other case sets it to 0.
     */
    public void updateVipState(Boolean isStarVip, int singerId, int grade) {
        StarVipHelper.updateStarVipStyle(getContext(), nameView, isStarVip);
        if (!isStarVip && grade != -1) {
            // Clamps the grade to 0..99 before display; for example 120 shows as 99 and -5 as 0.
            if (grade > 99) grade = 99;
            if (grade < 0) grade = 0;
            gradeView.setText(getString(com.zaltatro.common.R.string.kg_navigation_user_grade_info_fmt_grade, grade));
            // Single-digit grades get a different right margin from the dimension resource, for
            // example grade 7 but not grade 12.
            if (grade < 10) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) gradeView.getLayoutParams();
                lp.rightMargin = (int) getResources().getDimension(com.zaltatro.common.R.dimen.user_grade_right_margin);
                gradeView.setLayoutParams(lp);
            }
            gradeView.setVisibility(View.VISIBLE);
        }

        if (KGLog.DEBUG) {
            KGLog.d("guest_singer", "main: isStarVip = " + isStarVip + ", starSingerId = " + singerId);
        }
        if (isStarVip && singerId > 0) {
            this.singerId = singerId;
            bottomBar.setSingerViewShow(true);
        } else {
            this.singerId = 0;
            bottomBar.setSingerViewShow(false);
        }
        // A new listener is set on each call; it holds the fragment weakly.
        SingerClickListener listener = new SingerClickListener(this);
        bottomBar.setSingerClickListener(listener);
    }


    /**
     * Handles the bottom bar's singer button and singer follow actions; the weak reference keeps
     * the bar from holding the fragment alive.
     */
    private static class SingerClickListener implements GuestPageBottomBar.OnSingerClickListener {
        private WeakReference<GuestUserinfoMainFragment> fragmentRef = null;

        public SingerClickListener(GuestUserinfoMainFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSingerClick() {
            GuestUserinfoMainFragment fragment = fragmentRef.get();
            // No action when the fragment is gone, not alive, or has no star singer.
            if (fragment == null || !fragment.isAlive() || fragment.singerId <= 0) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("singer_id_search", (int) fragment.singerId);
            // The identifier is written into the fragment's own arguments before the singer page
            // starts; the singer id is passed as an int.
            fragment.getArguments().putString("key_custom_identifier", "歌手");
            fragment.startFragment(SingerDetailFragment.class, bundle);
        }

        @Override
        public void onSingerAction(int fansA) {
            GuestUserinfoMainFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAlive() || fragment.singerId <= 0) {
                return;
            }
            // Passes the action code with the singer and guest ids to UserCenterUtil.
            UserCenterUtil.handleSingerAction(fansA, fragment.singerId, fragment.guestUserId);
        }
    }

    /**
     * Main-looper receiver for all results; it holds the fragment weakly and drops messages once
     * the fragment is collected.
     */
    private static class UiHandler extends MainThreadHandler {
        private WeakReference<GuestUserinfoMainFragment> ref = null;

        public UiHandler(Looper looper, GuestUserinfoMainFragment fragment) {
            super(looper);
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ref == null || ref.get() == null) {
                return;
            }
            switch (msg.what) {
                case NO_KGUSER:
                    ref.get().showLoadFailure();
                    break;
                case UI_FAN_XING_SUCCESS:
                    // Only a successful module load checks isAlive, since it may start the
                    // component; a failure still updates the state and shows a toast.
                    if (ref.get().isAlive()) {
                        ref.get().onComponentLoaded((String) msg.obj, true);
                    }
                    break;
                case UI_FAN_XING_FAIL:
                    ref.get().onComponentLoaded((String) msg.obj, false);
                    break;
                case CHANGE_FAVOUR:
                    // Relation data arrived after the profile: obj is the star-vip flag, arg1 the
                    // singer id and arg2 the grade or -1.
                    ref.get().updateVipState((Boolean) msg.obj, msg.arg1, msg.arg2);
                    break;
                case HAS_KGUSER:
                    // arg1 is the star-vip code (0, 1 or 2) and arg2 the singer id, as set in
                    // loadUserInfo.
                    ref.get().onUserInfoLoaded((PersonalInfo) msg.obj, msg.arg1, msg.arg2);
                    break;
                case GET_USER_GRADE_SUCCESS:
                    ref.get().dismissProgressDialog();
                    WebPageHelper.openWebPage(ref.get().getContext(), "http://m.musicapp.example/webapp/growthSystem/android/static/index.html",
                            com.zaltatro.common.R.string.kg_user_grade_title);
                    break;
                case GET_USER_GRADE_FAIL:
                    ref.get().dismissProgressDialog();
                    ref.get().showFailToast("数据加载失败,请稍后再试!");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Background-handler message codes; their values differ from the other codes, so a message
     * cannot be taken for another.
     */
    private static final int LOAD_USER = 8;
    private static final int CHECK_INFO = 7;

    /**
     * Runs network and module work on the work looper passed in; despite the base class name, its
     * messages run on that looper, not the main one.
     */
    private static class BackgroundHandler extends MainThreadHandler {
        private WeakReference<GuestUserinfoMainFragment> ref = null;

        public BackgroundHandler(Looper looper, GuestUserinfoMainFragment fragment) {
            super(looper);
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ref == null || ref.get() == null) {
                return;
            }
            switch (msg.what) {
                // The profile load blocks this handler's thread until loadUserInfo returns.
                case LOAD_USER:
                    ref.get().loadUserInfo();
                    if (KGLog.DEBUG) {
                        KGLog.d("bg-test", "BackGroundHandler end");
                    }
                    break;
                case LOAD_FANXING:
                    ref.get().loadComponent((String) msg.obj);
                    break;
                case CHECK_INFO:
                    UserInfoHelper.fetchUserInfo(KGApplication.getContext());
                    break;
                case GET_GRADE_INFO:
                    ref.get().fetchGradeInfo(EnvironmentHelper.getUserId());
                    break;
            }
        }

    }


    /**
     * Target page for the personal entry click.
     */
    private Class getPersonalFragmentClass() {
        return NewestUserCenterMainFragment.class;
    }

    /**
     * Starts a fragment only when both the class and the bundle are non-null; a failure to start
     * is logged, not thrown.
     */
    private void startPage(Class cls, Bundle bundle) {
        if (cls != null && bundle != null) {
            try {
                startFragment(cls, bundle);
            } catch (Exception e) {
                KGLog.e(e);
            }
        }
    }


    /**
     * Starts the live component for the guest. If it fails and fromUser is false, the module is
     * loaded in the background and onComponentLoaded calls back with true, so a second failure
     * does not trigger another load.
     */
    private void startFanxingComponent(final boolean fromUser) {
        final Bundle args = new Bundle();
        args.putBoolean("isFromKgGuest", true);
        args.putLong("guest_user_id", guestUserId);
        args.putString("guest_nick_name", guestInfo.getFanxingNickName());
        args.putString("guest_pic", guestInfo.getFanxingAvatarUrl());
        // The module is fetched asynchronously; success needs no action, and only the error path
        // is handled.
        FanxingModule.getInstanceAsynchronous().flatMap(new Func1<IFanxingTargetWrapperManager, Observable<?>>() {
            @Override
            public Observable<?> call(IFanxingTargetWrapperManager m) {
                return m.getFanxingTargetWrapper().startFanxingComponentAsObservable("看-我的个人页面", GuestUserinfoMainFragment.this, args);
            }
        }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable e) {
                // The module is not loaded yet: load it, then start again once it is ready.
                if (!fromUser && (fanxingState == 0 || fanxingState == 3)) {
                    // The progress dialog doubles as a marker: onComponentLoaded restarts the
                    // component only while it is still showing.
                    showProgressDialog();
                    backgroundHandler.obtainMessage(LOAD_FANXING, net.wequick.small.g.ANDROIDFANXING.getModuleName()).sendToTarget();
                }
            }
        });
    }


    /**
     * Loads the singing module and opens the guest's zone; load errors are handled by
     * KtvErrorAction.
     */
    private void startKtvZone(final boolean fromUser) {
        KtvTargetLoader.load("GuestUserinfoMainFragment.java#startChangeGuestFragment").subscribe(new Action1<DaoProvider>() {
                    @Override
                    public void call(DaoProvider daoProvider) {
                        startZone(daoProvider);
                    }

                    public void startZone(DaoProvider daoProvider) {
                        KtvTarget ktvTarget = daoProvider.getKtvTarget();
                        Bundle bundle = new Bundle();
                        // A singing status of 0 or more opens the zone home with the profile and
                        // player id, a negative status opens the blank zone page.
                        if (guestInfo.getKtvStatus() >= 0) {
                            bundle.putSerializable("personal_info", guestInfo);
                            bundle.putLong("zone_player_id", guestInfo.getUserId());
                            bundle.putInt("comeFrom", 1);
                            ktvTarget.startFragment("ZoneHomeFragment", bundle);
                        } else {
                            bundle.putSerializable("personalInfo", guestInfo);
                            ktvTarget.startFragment("ZoneBlankFragment", bundle);
                        }

                    }
                }
                , new KtvErrorAction());
    }


    private void onExtraClick(boolean fromUser) {

    }

    /**
     * Runs on the work looper: loads a plug-in module by name and reports UI_FAN_XING_SUCCESS or
     * UI_FAN_XING_FAIL with the name. Only the live and singing modules are loaded, and each marks
     * its state as 1.
     */
    private void loadComponent(String componentName) {
        boolean isFx = net.wequick.small.g.ANDROIDFANXING.getModuleName().equals(componentName);
        if (isFx) {
            fanxingState = 1;
        }
        boolean isKV = net.wequick.small.g.ANDROIDKTV.getModuleName().equals(componentName);
        if (isKV) {
            ktvState = 1;
        }
        // Any other module name fails at once without a load attempt.
        if (!isKV && !isFx) {
            uiHandler.sendMessage(uiHandler.obtainMessage(UI_FAN_XING_FAIL, componentName));
        } else {
            StatisticsType statisticsType = StatisticsType.fromName(componentName);
            boolean isInstalled = false;
            // A name with no matching StatisticsType counts as not installed and is reported as a
            // failure.
            if (statisticsType != null) {
                isInstalled = StatisticsManager.getInstance(getActivity()).load(statisticsType);
            }
            if (KGLog.DEBUG) {
                KGLog.w("dex", "result:" + isInstalled);
            }
            int result = 10 - (DexSpaceHelper.getAvailableSize() / 1024);

            if (KGLog.DEBUG) {
                KGLog.i("dex", "cleanSize:" + result);
            }
            // The install result alone picks the message; the space value above is only logged.
            if (isInstalled) {
                uiHandler.sendMessage(uiHandler.obtainMessage(UI_FAN_XING_SUCCESS, componentName));
            } else {
                uiHandler.sendMessage(uiHandler.obtainMessage(UI_FAN_XING_FAIL, componentName));
            }
        }
    }

    /**
     * Sets the module state to 2 or 3 and, on success, restarts the pending action with fromUser
     * true if the progress dialog is still up; a failure shows a toast. Names that match neither
     * module only close the dialog.
     */
    private void onComponentLoaded(String componentName, boolean loadSuccess) {
        boolean isFx = net.wequick.small.g.ANDROIDFANXING.getModuleName().equals(componentName);
        if (isFx) {
            fanxingState = loadSuccess ? 2 : 3;
            if (loadSuccess) {
                // A dismissed dialog means the wait was abandoned, so the component is not
                // started.
                if (isProgressDialogShowing()) {
                    startFanxingComponent(true);
                }
            } else {
                showToastText("看模块加载失败");
            }
        } else {
            boolean isKV = net.wequick.small.g.ANDROIDKTV.getModuleName().equals(componentName);
            if (isKV) {
                ktvState = loadSuccess ? 2 : 3;
                if (loadSuccess) {
                    if (isProgressDialogShowing()) {
                        startKtvZone(true);
                    }
                } else {
                    showToastText("唱模块加载失败");
                }
            }
        }
        // Runs for every name and outcome, after any restart has begun.
        dismissProgressDialog();
    }


    /**
     * Ignores null or recycled bitmaps and a missing view, so a late result after teardown does
     * nothing.
     */
    private void setBackgroundBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (backgroundView != null) {
            backgroundView.setBackgroundDrawable(BitmapUtils.toDrawable(bitmap));
        }
    }


}
