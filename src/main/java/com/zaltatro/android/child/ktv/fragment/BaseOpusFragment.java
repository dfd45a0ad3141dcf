/*
 * Shows the details page for one sung work: it loads the work, plays its audio with synced lyrics,
 * and hosts the comment and like tabs, a danmu list, a collapsing blurred header, and follow,
 * like, share, report and delete actions. onViewCreated reads the arguments, builds the views,
 * player, lyric view and child pages, then calls loadData. When the server answers, onGetData
 * fills the views, starts playback and may open sharing. When sharing finishes, showNext may
 * suggest a next song, either a course task or a recommended song. The fields mLikeId, mOpus and
 * isMaster are set in onGetData and read by the EventBus handlers, click handlers and statistics
 * calls. Subclasses supply the request, the adapter, the child pages, the lyric fetch and the
 * score text.
 */
package com.zaltatro.android.child.ktv.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.fanxing.classify.util.ClickGuard;
import com.zaltatro.android.app.video.base.BaseOnlyErrorFragment;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.android.app.video.home.SwipeHomeDelegate;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.newHttp.entity.KGCommendLikeResponse;
import com.zaltatro.android.app.video.player.DynamicDeletedEvent;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.event.CommentCountEvent;
import com.zaltatro.android.child.content.tosing.AreaInfoBean;
import com.zaltatro.android.child.helper.CommentDialogHelper;
import com.zaltatro.android.child.ktv.AudioLoader;
import com.zaltatro.android.child.ktv.ChoiceDialog;
import com.zaltatro.android.child.ktv.DanmuListener;
import com.zaltatro.android.child.ktv.DanmuRecyclerView;
import com.zaltatro.android.child.ktv.DeleteConfirmHelper;
import com.zaltatro.android.child.ktv.adapter.KtvMixAdapter;
import com.zaltatro.android.child.ktv.entity.ChildCourseTaskList;
import com.zaltatro.android.child.ktv.entity.ChildKtvOpus;
import com.zaltatro.android.child.ktv.entity.ChildSongInfo;
import com.zaltatro.android.child.ktv.entity.KtvOpusCommentEvent;
import com.zaltatro.android.child.ktv.entity.KtvOpusLikeEvent;
import com.zaltatro.android.child.ktv.entity.WaitToSingList;
import com.zaltatro.android.child.ktv.entity.WebEvent;
import com.zaltatro.android.child.report.ReportArticleLauncher;
import com.zaltatro.android.child.state.EventMessage;
import com.zaltatro.android.child.state.ShareFinishEvent;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.android.common.widget.KGPendantAvatar;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.Utils;
import com.zaltatro.common.base.maincontainer.ContainerVisibilityEvent;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.KGDialog;
import com.zaltatro.common.dialog8.OptionClickListener;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.location.LocationConfig;
import com.zaltatro.common.sharev2.tools.ShareTool;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.widget.KGSeekBar;
import com.zaltatro.fanxing.core.common.utils.CountFormatUtil;
import com.zaltatro.fanxing.svcoreplayer.utils.BaseEntity;
import com.zaltatro.framework.lyric.LyricManager;
import com.zaltatro.framework.lyric.entity.language.LyricMultiType;
import com.zaltatro.framework.lyric3.KtvBaseLyricView;
import com.zaltatro.framework.share.common.ShareUtils;
import com.zaltatro.ktv.framework.common.utils.TimeFormatUtils;
import com.zaltatro.uilib.widget.layout.coor.KGUICombineScrollLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@PageId(id = 769476487)
public abstract class BaseOpusFragment extends BaseOnlyErrorFragment implements View.OnClickListener, DanmuListener, BaseEntity {
    /**
     * Argument keys read in onViewCreated. ID fills mId, SONG_ID fills mOpusId, AUTHOR_ID fills
     * mAuthorId, and the course and task keys fill mCourseId and mTaskId. A key missing from the
     * bundle leaves the field at 0, or at false for NEED_SHOW_NEXT.
     */
    public static final String ID = "opus_id";
    public static final String SONG_ID = "song_id";
    public static final String AUTHOR_ID = "author_id";
    public static final String NEED_SHOW_NEXT = "need_show_next";
    public static final String COURSE_ID = "course_id";
    public static final String TASK_ID = "task_id";
    protected ImageView mTopbgIv;
    protected KGPendantAvatar mUserImgIv;
    protected TextView mUserNameTv;
    protected ImageView mVipBadgeIv;
    protected TextView mLevelTv;
    protected TextView mTimeTv;
    protected TextView mLikeTv;
    protected TextView mBtnToSing;
    protected View mToComment;
    protected View mMineShare;
    private TextView mHostComment;
    protected KtvBaseLyricView mLyricView;

    /**
     * mOpusId and mAuthorId are the two values passed to getCall, so they decide which work loads.
     * mId is only stored here.
     */
    protected int mId;
    protected int mOpusId;
    protected long mAuthorId;
    protected int mCourseId;
    protected int mTaskId;
    /**
     * Starts empty and is set to the loaded work's praise_id in onGetData. Until then no like,
     * comment or count event can match it, so none of them are applied.
     */
    protected String mLikeId = "";
    protected ChildKtvOpus mOpus;
    protected DanmuRecyclerView mDanmuList;
    protected KtvMixAdapter mDanmuAdapter;
    protected LyricManager mLyricManager;
    protected KtvMediaPlayer mPlayer;
    protected FollowButton mFollowDelegate;
    protected CommentDialogHelper childCommentDelegate;

    /**
     * Guard against overlapping requests. loadData sets it before enqueueing, and both the success
     * and the error callback clear it.
     */
    protected boolean isRequest;
    /**
     * True only when a user is logged in and that user's id equals mAuthorId. It is recomputed on
     * each onGetData, and it picks the action buttons and the state string sent with statistics.
     */
    protected boolean isMaster;

    /**
     * Registered in onViewCreated and unregistered in onDestroy. Login and logout change isMaster
     * and the like state, so any of the three actions reloads the work.
     */
    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zaltatro.android.user_login_success".equals(action) || "com.zaltatro.android.user_login".equals(action)
                    || "com.zaltatro.android.user_logout".equals(action)) {
                loadData();
            }
        }
    };

    /**
     * Comes from the arguments and is cleared the first time showNext runs. This way the next-song
     * prompt appears at most once per flag.
     */
    protected boolean mNeedShowNext;

    /**
     * Applies a like toggle only to this page's work. isLike 1 adds one to praise_num, and any
     * other value subtracts one. For example, praise_num 10 with isLike 1 becomes 11 and the
     * button shows the liked state.
     */
    public void onEventMainThread(KtvOpusLikeEvent event) {
        if (event.likeId.equals(mLikeId)) {
            mOpus.info.praise_num = event.isLike == 1 ? mOpus.info.praise_num + 1 : mOpus.info.praise_num - 1;
            refreshLikeBtn(event.isLike == 1, mOpus.info.praise_num);
        }
    }

    /**
     * The count is incremented in mOpus before it is passed on, and refreshCommentCount then
     * writes the same value back.
     */
    public void onEventMainThread(KtvOpusCommentEvent event) {
        if (event.addCommentResponse.special_child_id.equals(mLikeId)) {
            refreshCommentCount(++mOpus.info.comment_num);
        }
    }

    /**
     * Takes an absolute count from the event rather than adjusting the current value, unlike the
     * comment-added event.
     */
    public void onEventMainThread(CommentCountEvent event) {
        if (event.childrenId.equals(mLikeId)) {
            refreshCommentCount(event.count);
        }
    }


    /**
     * Updates two places. The like button gets its drawable, color and label for the chosen state,
     * and the title of tab 1 shows the count. A negative count is shown as 0.
     */
    protected void refreshLikeBtn(boolean isLike, int likeNum) {
        if (likeNum < 0) {
            likeNum = 0;
        }
        if (isLike) {
            // The compound drawable needs explicit bounds, because setCompoundDrawables does not
            // measure it, so the minimum size is used.
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.dkd);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mLikeTv.setCompoundDrawables(null, drawable, null, null);
            mLikeTv.setTextColor(Color.parseColor("#F4820E"));
            mLikeTv.setText("已点赞");
        } else {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.dkc);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mLikeTv.setCompoundDrawables(null, drawable, null, null);
            mLikeTv.setTextColor(getResources().getColor(R.color.cj));
            mLikeTv.setText("点赞");
        }
        // 设置点赞数
        SpannableString likeString = new SpannableString(getChildTabName(1) + " " + CountFormatUtil.formatPlayCount(likeNum));
        // The 13dp size span starts at index 3. It covers exactly the count only when the tab name
        // is two characters long: a two-character name plus the space fill indices 0 to 2.
        likeString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(getContext(), 13.0F)), 3, likeString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        getSwipeDelegate().getTabView().setTabTitle(1, likeString);
    }

    /**
     * Clamps a negative count to 0 and stores it in mOpus.info.comment_num. It then writes "name
     * count" into the title of tab 0, with the same index-3 size span as the like tab.
     */
    protected void refreshCommentCount(int commentCount) {
        if (commentCount < 0) {
            commentCount = 0;
        }
        mOpus.info.comment_num = commentCount;
        // 设置评论数
        SpannableString likeString = new SpannableString(getChildTabName(0) + " " + CountFormatUtil.formatPlayCount(commentCount));
        likeString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dp2px(getContext(), 13.0F)), 3, likeString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        getSwipeDelegate().getTabView().setTabTitle(0, likeString);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against the container.
        return inflater.inflate(R.layout.qa, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registration happens before any data loads, so like, comment and login events that
        // arrive during the first request are still received.
        super.onViewCreated(view, savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.user_login_success");
        intentFilter.addAction("com.zaltatro.android.user_login");
        intentFilter.addAction("com.zaltatro.android.user_logout");
        getContext().registerReceiver(mBroadcastReceiver, intentFilter);
        EventBus.getDefault().register(this);
        // Fades the title bar as the header collapses. fraction is the scroll offset divided by
        // two thirds of the total scroll range, capped at 1.
        KGUICombineScrollLayout coordinatorLayout = ((KGUICombineScrollLayout) findViewById(R.id.f1w));
        coordinatorLayout.setHeaderOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scrollRangeHalf = appBarLayout.getTotalScrollRange() * 2 / 3;
                float fraction = Math.abs(verticalOffset * 1.0f) / scrollRangeHalf;
                if (fraction > 1) {
                    fraction = 1;
                }
                // Example: a total range of 300 gives 200. An offset of -100 gives fraction 0.5,
                // alpha 127 and gray 128, so the icons turn mid-gray over a half-opaque white bar.
                // At an offset of -200 or beyond, the icons are black over opaque white.
                int alpha = (int) (255 * fraction);

                int filterColor = 255 - alpha;
                filterColor = Color.rgb(filterColor, filterColor, filterColor);

                getTitleDelegate().getRightButton().setColorFilter(filterColor);
                getTitleDelegate().getTitleText().setTextColor(filterColor);
                getTitleDelegate().getLeftButton().setColorFilter(filterColor);
                getTitleDelegate().getTitleBar().setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            }
        }, true);

        // The arguments must be read before initView, because FollowButton captures mAuthorId when
        // it is built, and before loadData, which sends mOpusId and mAuthorId.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getInt(ID);
            mOpusId = bundle.getInt(SONG_ID);
            mAuthorId = bundle.getLong(AUTHOR_ID);
            mNeedShowNext = bundle.getBoolean(NEED_SHOW_NEXT, false);
            mCourseId = bundle.getInt(COURSE_ID);
            mTaskId = bundle.getInt(TASK_ID);
        }
        mLyricManager = LyricManager.getInstance();

        mDanmuList = (DanmuRecyclerView) findViewById(R.id.g1n);
        mDanmuList.setLayoutManager(new LinearLayoutManager(getContext()));
        mDanmuAdapter = createDanmuAdapter();
        mDanmuList.setAdapter(mDanmuAdapter);
        // Sets the top gap of each danmu row from its position modulo the adapter's content count.
        // Positions whose remainder is 0 get 120dp and the others get 6dp. With a content count of
        // 5, positions 0, 5 and 10 get the large gap.
        mDanmuList.addItemDecoration(new RecyclerView.ItemDecoration() {

            private final int smallMargin = DisplayUtil.dip2px(KGApplication.getContext(), 6);
            private final int largeMargin = DisplayUtil.dip2px(KGApplication.getContext(), 120);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                if (holder.getAdapterPosition() % mDanmuAdapter.getContentCount() > 0) {
                    outRect.set(0, smallMargin, 0, 0);
                } else {
                    outRect.set(0, largeMargin, 0, 0);
                }
            }
        });

        // The swipe and title delegates must exist before the title buttons are styled and before
        // initChildFragment, which uses getSwipeDelegate.
        enableSwipeDelegate(new SwipeHomeDelegate());
        enableTitleDelegate();
        initDelegates();
        // The title bar starts transparent with white text and icons, to match the expanded
        // header. The offset listener then moves it toward opaque white with dark icons.
        getTitleDelegate().setBgAlpha(0);
        getTitleDelegate().getDivider().setVisibility(View.GONE);
        getTitleDelegate().getTitleText().setTextColor(Color.WHITE);
        getTitleDelegate().resetTitle();
        getTitleDelegate().getRightButton().setImageResource(R.drawable.dke);
        getTitleDelegate().getRightButton().setVisibility(View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) getTitleDelegate().getRightButton().getLayoutParams()).rightMargin = DisplayUtil.dip2px(getContext(), 20);
        // The overflow menu does nothing before the work is loaded or when ClickGuard refuses the
        // click. Otherwise it offers one option based on ownership, plus share and cancel.
        getTitleDelegate().getRightButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().collect(v);
                } catch (Throwable throwable) {

                }
                if (mOpus != null) {
                    if (!ClickGuard.isClickAllowed()) {
                        return;
                    }

                    final KGDialog dialog = new KGDialog(getActivity());
                    dialog.setTitleVisible(false);
                    dialog.setTitleDividerVisible(false);
                    // The author sees a delete option and any other user sees a report option. The
                    // comparison uses mAuthorId from the arguments, not the loaded work.
                    if (mAuthorId != EnvironmentHelper.getUserId()) {
                        dialog.addOptionRows("举报");
                    } else {
                        dialog.addOptionRows("删除");
                    }

                    dialog.addOptionRows("分享");
                    dialog.setNegativeText("取消");
                    dialog.getNegativeView().setTextColor(ContextCompat.getColor(getActivity(), R.color.cs));
                    dialog.setBottomDividerVisible(true);

                    dialog.setOptionClickListener(new OptionClickListener() {
                        @Override
                        public void onOptionClick(DialogOption option) {
                            // Options are told apart by their display text, so these strings must
                            // match the ones passed to addOptionRows.
                            if (option.getText().equals("删除")) {
                                // When the loaded work has no info, -1 is passed as the id.
                                final int id;
                                if (mOpus.info != null) {
                                    id = mOpus.info.id;
                                } else {
                                    id = -1;
                                }

                                DeleteConfirmHelper.show(getActivity(), id, mOpusId, getOpusType(), new DeleteConfirmHelper.OnDeletedListener() {
                                    @Override
                                    public void onDeleted() {
                                        // After a confirmed delete, other screens are told through
                                        // two events, a DynamicDeletedEvent and a JSON-serialized
                                        // WebEvent, and then this page closes.
                                        EventBus.getDefault().post(new DynamicDeletedEvent(id, mOpusId));
                                        WebEvent webEvent = WebEvent.createDelete(id);
                                        EventBus.getDefault().post(new EventMessage(new Gson().toJson(webEvent)));
                                        finish();
                                    }
                                });
                            } else if (option.getText().equals("举报")) {
                                // Reporting requires login. A logged-out user is sent to the login
                                // page instead.
                                if (!EnvironmentHelper.isLogin()) {
                                    com.zaltatro.android.app.NavigationUtils.startLoginFragment(getActivity(), "其他");
                                } else {
                                    ReportArticleLauncher.openArticleReport(getActivity(), mOpus.info.report_id, String.valueOf(mAuthorId));
                                }
                            } else if (option.getText().equals("分享")) {
                                showShare();
                            }
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });

                    dialog.showDialog();

                }
            }
        });

        getTitleDelegate().getLeftButton().setColorFilter(Color.WHITE);
        getTitleDelegate().getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().collect(v);
                } catch (Throwable throwable) {

                }
                finish();
            }
        });

        // This order matters. The player must exist before loadData reaches onGetData. initLyric
        // needs mLyricManager, which is set above. initView creates the buttons that onGetData
        // changes.
        initPlayer();
        initChildFragment();
        initLyric();
        initView();

        loadData();
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        // Shows the loading state and reloads. If a request is still in flight, loadData returns
        // at once and the reload is skipped.
        super.onNewBundle(bundle);
        onLoading(true);
        loadData();
    }

    protected void initPlayer() {
        // Ties the player to the lyric manager, the seek bar, the time text and the play button.
        // The click listener only records statistics, sending a pause label while playing and a
        // play label otherwise.
        mPlayer = KtvMediaPlayer.create(getActivity());
        mPlayer.bindViews(mLyricManager, (KGSeekBar) findViewById(R.id.g1o),
                (TextView) findViewById(R.id.g1p), (ImageView) findViewById(R.id.lz), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().collect(v);
                        } catch (Throwable throwable) {

                        }
                        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20180)
                                .addParam("ivar1", mLikeId)
                                .addParam("svar1", getUserStateStr())
                                .addParam("svar2", mPlayer.isPlaying() ? ("暂停") : ("播放"))
                                .addParam("source", getBiSource()));
                    }
                });
    }

    protected void initView() {
        mTopbgIv = (ImageView) findViewById(R.id.fg7);

        mUserImgIv = (KGPendantAvatar) findViewById(R.id.g1t);
        mUserNameTv = (TextView) findViewById(R.id.e6j);
        mUserNameTv.setOnClickListener(this);
        mUserImgIv.setOnClickListener(this);
        mVipBadgeIv = (ImageView) findViewById(R.id.g1u);
        mVipBadgeIv.setOnClickListener(this);
        mLevelTv = (TextView) findViewById(R.id.g1s);
        mTimeTv = (TextView) findViewById(R.id.dvg);

        mLikeTv = (TextView) findViewById(R.id.fp8);
        mLikeTv.setOnClickListener(this);
        mBtnToSing = (TextView) findViewById(R.id.fp9);
        mBtnToSing.setOnClickListener(this);
        mToComment = findViewById(R.id.fp_);
        mToComment.setOnClickListener(this);
        mMineShare = findViewById(R.id.fpa);
        mMineShare.setOnClickListener(this);
        mHostComment = (TextView) findViewById(R.id.fpb);
        mHostComment.setOnClickListener(this);
        // FollowButton gets mAuthorId here, so the follow target is fixed to the author passed in
        // the arguments. The listener only reports the click. Its cancel or success label is read
        // from the delegate's following flag at click time.
        mFollowDelegate = new FollowButton((TextView) findViewById(R.id.g16), mAuthorId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().collect(v);
                } catch (Throwable throwable) {

                }
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20180)
                        .addParam("ivar1", mLikeId)
                        .addParam("svar1", getUserStateStr())
                        .addParam("svar2", ("关注"))
                        .addParam("svar3", (mFollowDelegate.following ? "取消" : "成功"))
                        .addParam("source", getBiSource()));
            }
        });
        childCommentDelegate = new CommentDialogHelper();
    }

    protected void initLyric() {
        // Configures the lyric view and then binds it to the shared LyricManager. The player
        // drives the lyric manager, so this binding is what makes the lyrics scroll with playback.
        mLyricView = (KtvBaseLyricView) findViewById(R.id.c9s);
        mLyricView.setLanguage(LyricMultiType.Origin);
        mLyricView.setDefaultMsg(getString(R.string.bm4));
        mLyricView.setCellMargin(DisplayUtils.dip2px(getContext(), 5));
        mLyricView.setCellRowMargin(DisplayUtils.dip2px(getContext(), 0));
        mLyricView.setTextSize(DisplayUtils.dip2px(getContext(), 18));
        mLyricView.setPlayFrontColor(Color.parseColor("#FFE032"));
        mLyricView.setLyricMargins(0, 0);
        mLyricView.setNeedRenderInTouch(true);
        mLyricView.setNotPlayColor(getContext().getResources().getColor(R.color.a20));
        mLyricView.setShowHighLightPlayColor(true);
        mLyricView.setHighLightPlayColor(-1);
        mLyricView.setFadeMode(false);
        mLyricView.setGravity(Gravity.LEFT);
        mLyricView.setLongClickable(true);
        mLyricView.setIsShowDynamicLyricFirstRow(true);
        mLyricView.setDefaultMsg(getString(R.string.bm4));
        mLyricManager.bindView(mLyricView);
    }

    protected void initChildFragment() {
        // Adds each subclass page to the swipe delegate after attaching this fragment as its
        // parent. Swiping is turned off, so pages change through tab taps, which also report an
        // exposure event.
        SwipeDelegate.PageBuilder builder = new SwipeDelegate.PageBuilder();
        for (int i = 0; i < getChildFragmentCount(); i++) {
            ChildOpusFragment opusFragment = getChildFragment(i);
            opusFragment.attachParent(this);
            builder.add((AbsFrameworkFragment) opusFragment, "0", getChildFragmentTag(0));
        }
        getSwipeDelegate().setSwipeEnabled(false);
        getSwipeDelegate().getTabView().setBottomLineVisible(false);
        // An offscreen limit of 2 keeps neighboring pages alive, so a child page does not lose its
        // state when another tab is shown.
        getSwipeDelegate().setOffscreenLimit(2);
        getSwipeDelegate().bindPages(builder, 0);
        getSwipeDelegate().setCanScroll(true);
        getSwipeDelegate().getTabView().setBackgroundColor(0);
        getSwipeDelegate().getTabView().textSize = 16.0F;
        List<String> tabNames = new ArrayList<>();
        for (int i = 0; i < getChildFragmentCount(); i++) {
            tabNames.add(getChildTabName(i));
        }
        getSwipeDelegate().getTabView().setTabArray(tabNames);
        getSwipeDelegate().getTabView().setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int i) {
                getSwipeDelegate().getViewPager().setCurrentItem(i, true);

                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20179)
                        .addParam("source", getPageTopic())
                        .addParam("ivar1", mLikeId)
                        .addParam("svar1", getUserStateStr())
                        .addParam("svar2", getChildTabName(i))
                        .addParam("source", getBiSource()));
            }
        });
        ((SwipeArcTabView) getSwipeDelegate().getTabView()).setIndicatorColor(getResources().getColor(R.color.skin_headline_text));
        getSwipeDelegate().setCurrentTab(0, false);
        getSwipeDelegate().getTabView().setTabStyle(R.color.zn, R.color.a3y, 16);
    }

    /**
     * Runs each time a load succeeds. It stores the work and sets mLikeId, then pushes mLikeId to
     * every child page so their events can match this work.
     */
    protected void onGetData(ChildKtvOpus childKtvOpus) {
        mOpus = childKtvOpus;
        mLikeId = mOpus.info.praise_id;
        for (AbsFrameworkFragment fragment : getSwipeDelegate().getPages().getFragments()) {
            if (fragment instanceof ChildOpusFragment) {
                ((ChildOpusFragment) fragment).setLikeId(mLikeId);
            }
        }
        // 设置滚动试听的开始位置
        mPlayer.setPositionOffset(mOpus.info.segment_start);
        mFollowDelegate.setFollowState(mOpus.author_info.is_follow);
        // isMaster needs both a login and an author id equal to the current user's. A logged-out
        // viewer of their own work is treated as a guest.
        isMaster = EnvironmentHelper.isLogin() &&
                mAuthorId == EnvironmentHelper.getUserId();
        // The author sees share and host-comment buttons. A guest sees comment, sing and like
        // buttons.
        if (isMaster) {
            mToComment.setVisibility(View.GONE);
            mBtnToSing.setVisibility(View.GONE);
            mLikeTv.setVisibility(View.GONE);
            mMineShare.setVisibility(View.VISIBLE);
            mHostComment.setVisibility(View.VISIBLE);
        } else {
            mToComment.setVisibility(View.VISIBLE);
            mBtnToSing.setVisibility(View.VISIBLE);
            mLikeTv.setVisibility(View.VISIBLE);
            mMineShare.setVisibility(View.GONE);
            mHostComment.setVisibility(View.GONE);
        }

        getTitleDelegate().setTitle((CharSequence) mOpus.song_info.song_name);

        refreshLikeBtn(mOpus.info.is_praise == 1, mOpus.info.praise_num);
        refreshCommentCount(mOpus.info.comment_num);

        // A nonzero check_status selects audio_file and a check_status of 0 selects
        // new_audio_file.
        String audioFile = mOpus.info.check_status != 0 ? mOpus.info.audio_file : mOpus.info.new_audio_file;

        // Playback starts only after the loader returns a local source. The start time is stamped
        // first, when dynamic info exists, and the player is reset before starting. If loading
        // fails, nothing happens.
        AudioLoader.load(audioFile, new AudioLoader.PlayCallback() {
            @Override
            public void onLoaded(final String accomp) {
                if (mPlayer.getDynamicInfo() != null) {
                    mPlayer.getDynamicInfo().playStartTime = System.currentTimeMillis();
                }
                mPlayer.reset();
                mPlayer.startPlayback(accomp);
            }

            @Override
            public void onFailed() {

            }
        });

        // The cover is blurred with radius 8 on an io thread, and only the result is set on the
        // main thread.
        Glide.with(mTopbgIv.getContext()).load(mOpus.song_info.getCover()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (resource != null) {
                    // 背景图在 io 线程处理后回到主线程显示
                    Observable.create(new Observable.OnSubscribe<Bitmap>() {
                        @Override
                        public void call(Subscriber<? super Bitmap> subscriber) {
                            subscriber.onNext(Utils.blur(getContext(), resource, 8));
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Bitmap>() {
                                @Override
                                public void call(Bitmap bitmap) {
                                    mTopbgIv.setImageBitmap(bitmap);
                                }
                            });
                }
            }
        });

        String avatar = mOpus.author_info.avatar;
        // When the author's avatar is empty and the viewer is the author, the logged-in user's
        // avatar is used instead.
        if (TextUtils.isEmpty(avatar) && isMaster) {
            avatar = EnvironmentHelper.getUserAvatar();
        }
        mUserImgIv.setAvatarSrc(avatar);
        mUserImgIv.setPendantSrcUrl(mOpus.author_info.getPendant());
        mUserNameTv.setText(mOpus.author_info.getNickname());
        String time = TimeFormatUtils.formatDate(mOpus.info.complete_time);
        String area = "";
        // The location suffix is added only when the flag is enabled and the area info gives a
        // non-empty IP location. Otherwise only the formatted date is shown.
        if(LocationConfig.isPrimaryFlagEnabled()) {
            AreaInfoBean bean = mOpus.info.area_info;
            String areaStr = bean != null ? bean.getIPLocation() : null;
            if (!TextUtils.isEmpty(areaStr)) {
                area = "，发布于" + areaStr;
            }
        }
        mTimeTv.setText(time + area);
        // The badge's visibility and its exposure statistic both depend on is_vip being 1.
        mVipBadgeIv.setVisibility(mOpus.author_info.is_vip == 1 ? View.VISIBLE : View.GONE);
        if (mOpus.author_info.is_vip == 1) {
            StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20286)
                    .addParam("source", getPageFoTag()));
        }
        // The subclass turns the system score into HTML, which is rendered with Html.fromHtml.
        int intScore = mOpus.info.getSystemScore();
        mLevelTv.setText(Html.fromHtml(getScoreStr(intScore)));
        getLyric();
        // When the page was opened with NEED_SHOW_NEXT, sharing opens right after loading. Its
        // finish callback leads to showNext.
        if (mNeedShowNext) {
            showShare();
        }
    }

    /**
     * Issues the subclass's request for mOpusId and mAuthorId. Calls made while a request is in
     * flight are dropped. On error, onFail shows the error state with the server message.
     */
    protected void loadData() {
        if (isRequest) {
            return;
        }
        isRequest = true;
        onLoading(true);
        getCall(mOpusId, mAuthorId).enqueue(new BaseCallback<BaseResponse<ChildKtvOpus>>() {
            @Override
            public void onSuccess(BaseResponse<ChildKtvOpus> response) {
                // isRequest is cleared before the data is applied, so a reload triggered while
                // onGetData runs is accepted.
                onGetData();
                isRequest = false;

                onGetData(response.data);
            }

            @Override
            public void handleError(int code, String msg) {
                onFail(true, msg);
                isRequest = false;
            }
        });
    }

    protected void showShare() {
        // This label is the same string getUserStateStr returns, and it is captured once for every
        // share statistic in this call.
        final String type = isMaster ? "主态" : "客态";
        StatisticsReporter.report(
                new TypedTraceRecord(StatEventRegistry.EXPOSURE_20201)
                        .addParam("ivar1", String.valueOf(mOpusId))
                        .addParam("svar1", type));

        String coverUrl = mOpus.song_info.getCover();
        String singName = mOpus.song_info.song_name;
        // The owner shares under the logged-in user's id and a guest shares under the author's id.
        long userId = isMaster ? EnvironmentHelper.getUserId() : mAuthorId;
        ShareUtils.shareKtvSong(getActivity(), getPageKey(), singName, coverUrl, mOpusId, userId, mOpus.info.getSystemScore(), mOpus.info.id, new ShareTool.Callback() {
            @Override
            public void onShareFinish() {
                handleShareFinish();
            }

            @Override
            public void onPanelClick() {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20202)
                        .addParam("ivar1", String.valueOf(mOpusId))
                        .addParam("svar1", type));
            }

            @Override
            public void onShareResult(boolean success) {

            }

            @Override
            public void onChannelClick(String channel) {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20203)
                        .addParam("ivar1", String.valueOf(mOpusId))
                        .addParam("svar1", type)
                        .addParam("svar2", channel));
            }

        }, isMaster);
    }

    /**
     * When a task reward dialog is pending, showNext is handed over inside a ShareFinishEvent as a
     * cancel listener, so it runs when that dialog closes. Otherwise showNext runs at once.
     */
    protected void handleShareFinish() {
        // 有待弹出的窗口时，等其关闭后再显示下一首
        if (ETaskManager.getInstance().getPendingReward() != null) {
            EventBus.getDefault().post(new ShareFinishEvent(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    showNext();
                }
            }));
        } else {
            showNext();
        }
    }

    /**
     * Called with the song, the task id and the work id when the user accepts a next-song prompt.
     * The page closes right after.
     */
    abstract void retryTask(ChildSongInfo targetSong, int taskId, int opusId);

    /**
     * Runs only while mNeedShowNext is set and clears it first, so the prompt appears once even if
     * the request fails. It is called from handleShareFinish and from onFragmentResume.
     */
    protected void showNext() {
        if (mNeedShowNext) {
            mNeedShowNext = false;
            if (mCourseId > 0) {
                // With a course, two passes over the course tasks decide the prompt. Without a
                // course, a general recommended song is fetched instead.
                VideoApi.getInstance().getCourseTaskList(mCourseId).enqueue(new BaseCallback<BaseResponse<ChildCourseTaskList>>() {
                    @Override
                    public void onSuccess(BaseResponse<ChildCourseTaskList> response) {
                        for (ChildCourseTaskList.TaskInfo taskInfo : response.data.list) {
                            // The first pass looks for the current task when it is unfinished and
                            // the score is strictly above need_grade. For example, need_grade 60
                            // with score 75 and status 0 gives a retry prompt with fromSing true.
                            if (taskInfo.info.status == 0 && taskInfo.info.id == mTaskId && mOpus.info.getSystemScore() > taskInfo.info.need_grade) {
                                int singId = KGChildUtil.getInstance().getSingWorkInfo().workId;
                                showNextDialog(taskInfo.song_info, "任务未完成哦，请重新唱", taskInfo.info.id, singId, true);
                                return;
                            }
                        }
                        // The second pass prompts for the first unfinished task in the list, with
                        // progress text such as 2/5 taken from finish_count and count.
                        for (ChildCourseTaskList.TaskInfo taskInfo : response.data.list) {
                            if (taskInfo.info.status == 0) {
                                String task = "任务完成进度：" + response.data.finish_count + "/" + response.data.count;
                                int singId = KGChildUtil.getInstance().getSingWorkInfo().workId;
                                showNextDialog(taskInfo.song_info, task, taskInfo.info.id, singId, false);
                                return;
                            }
                        }

                        // When every task has a nonzero status, the general recommendation is used
                        // instead.
                        getNorRecommendSong();
                    }

                    @Override
                    public void handleError(int errorCode, String message) {

                    }
                }.bindActivity(getActivity()));
            } else {
                getNorRecommendSong();
            }
        }
    }

    protected void getNorRecommendSong() {
        // Prompts with the first waiting song whose song_id differs from mOpusId, passing -1 for
        // both the task id and the work id. If the list is empty or holds only this song, nothing
        // is shown.
        VideoApi.getInstance().getWaitingToSing().enqueue(new BaseCallback<BaseResponse<WaitToSingList>>() {
            @Override
            public void onSuccess(BaseResponse<WaitToSingList> response) {
                WaitToSingList waitToSingList = response.data;
                if (waitToSingList.list.size() > 0) {
                    for (WaitToSingList.WaitToSing waitToSing : waitToSingList.list) {
                        if (waitToSing.song_info.song_id != mOpusId) {
                            showNextDialog(waitToSing.song_info, "推荐歌曲", -1, -1, false);
                            return;
                        }
                    }
                }
            }

            @Override
            public void handleError(int errorCode, String message) {

            }
        });
    }

    @Override
    public View getContent() {
        return findViewById(R.id.a0_);
    }

    @Override
    public void retry() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback and danmu resume only when this fragment is at the top of the launcher stack.
        // Player exceptions are swallowed, so a player that is not ready does not crash resume.
        if (ActivityLauncher.getTopFragment() == this) {
            mDanmuList.resume();
            try {
                if (!mPlayer.isPlaying()) {
                    mPlayer.start();
                }
            } catch (Exception ex) {
            }

            // Tells the main container to hide its own element while this page is visible.
            EventBus.getDefault().post(new ContainerVisibilityEvent(false));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume. This fragment pauses playback and danmu only when it is the top
        // fragment.
        if (ActivityLauncher.getTopFragment() == this) {
            try {
                mPlayer.pause();
            } catch (Exception ex) {
            }
            mDanmuList.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Releases in turn what onViewCreated and initView set up: the follow delegate, the
        // player, the broadcast receiver, the EventBus registration and the danmu list.
        mFollowDelegate.unregister();
        mPlayer.destroy();
        getContext().unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);
        mDanmuList.release();
        super.onDestroy();
    }

    abstract String getBiSource();

    public void onClickImplOnBaseOpusFragment(View v) {
        // The handler continues only when DisplayUtil.isFastClick(500L) returns true. Otherwise
        // the click is dropped.
        if (!DisplayUtil.isFastClick(500L)) {
            return;
        }
        switch (v.getId()) {
            case R.id.g1t:
            case R.id.e6j:
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20180)
                        .addParam("ivar1", mLikeId)
                        .addParam("svar1", getUserStateStr())
                        .addParam("svar2", ("用户头像"))
                        .addParam("source", getBiSource()));
                // Both the avatar and the name open the author's guest profile.
                CategoryNavigator.openGuestMine(v.getContext(), mAuthorId, getBIFoStr());
                break;
            case R.id.fp8: { // 点赞或取消点赞
                // Liking requires login and a loaded praise id. The request is sent with mLikeId
                // in both arguments.
                if (!EnvironmentHelper.isLogin()) {
                    AppNavigator.openLogin(v.getContext());
                    return;
                }
                // onSuccess posts a KtvOpusLikeEvent; the button and count change when it comes back
                // to onEventMainThread. The error callback is empty.
                if (!TextUtils.isEmpty(mLikeId)) {
                    VideoApi.likeApi().handleLike(mLikeId, mLikeId).enqueue(new BaseCallback<KGCommendLikeResponse>() {
                        @Override
                        public void onSuccess(KGCommendLikeResponse response) {
                            EventBus.getDefault().post(new KtvOpusLikeEvent(response.islike, mLikeId));
                        }

                        @Override
                        public void handleError(int code, String msg) {
                        }
                    });
                }
            }
            break;
            case R.id.fp9: {
                // Nothing happens before the work is loaded. The subclass opens its recording page
                // for the loaded work.
                if (mOpus != null) {
                    toRecordPage(mOpus);
                }
            }
            break;
            case R.id.fp_:
            case R.id.fpb: {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20180)
                        .addParam("ivar1", mLikeId)
                        .addParam("svar1", getUserStateStr())
                        .addParam("svar2", ("评论"))
                        .addParam("source", getBiSource()));
                showCommentDialog();
            }
            break;
            case R.id.fpa: {
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20180)
                        .addParam("ivar1", mLikeId)
                        .addParam("svar1", getUserStateStr())
                        .addParam("svar2", ("分享"))
                        .addParam("source", getBiSource()));
                showShare();
            }
            break;
            case R.id.g1u:
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20289)
                        .addParam("source", getPageFoTag()));
                // Opens the VIP page with 3 when getOpusType returns 0 and with 4 for any other
                // type, plus a fixed 2.
                NavigationUtils.openVipPage(getContext(), getOpusType() == 0 ? 3 : 4, 2);
                break;
        }
    }

    abstract KtvMixAdapter createDanmuAdapter();

    protected abstract void getLyric();

    protected abstract int getOpusType();

    protected abstract retrofit2.Call<BaseResponse<ChildKtvOpus>> getCall(long opusId, long authorId);

    protected abstract int getChildFragmentCount();

    protected abstract ChildOpusFragment getChildFragment(int i);

    protected abstract String getChildFragmentTag(int i);

    protected abstract String getChildTabName(int i);

    protected abstract String getScoreStr(int score);

    protected abstract void toRecordPage(ChildKtvOpus opus);

    @Override
    public String getPageFoTag() {
        return "唱歌作品详情";
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    protected abstract String getPageTopic();

    /**
     * Every click registered in initView passes through here. It is collected for data analysis,
     * with failures ignored, and then dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().collect(v);
        } catch (Throwable throwable) {

        }
        onClickImplOnBaseOpusFragment(v);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        try {
            if (!mPlayer.isPlaying()) {
                mPlayer.start();
            }
        } catch (Exception ex) {
        }
        showNext();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        try {
            mPlayer.pause();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onGet(final String key, final List list) {
        // The list is posted to the danmu view's queue, so the adapter is updated on that view's
        // thread whatever thread delivered it.
        mDanmuList.post(new Runnable() {
            @Override
            public void run() {
                mDanmuAdapter.setData(key, list);
            }
        });
    }

    protected String getUserStateStr() {
        return isMaster ? "主态" : "客态";
    }

    protected void showCommentDialog() {

    }

    /**
     * 推荐歌曲
     */
    protected void showNextDialog(final ChildSongInfo childSongInfo, String task, final int taskId, final int singId, boolean fromSing) {
        // The first listener runs retryTask for this song, task and work, and then closes the
        // page. The second listener only records statistics.
        ChoiceDialog dialog = new ChoiceDialog(getActivity(), task, childSongInfo.song_name, fromSing, getOpusType(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().collect(v);
                        } catch (Throwable throwable) {

                        }
                        retryTask(childSongInfo, taskId, singId);
                        finish();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().collect(v);
                } catch (Throwable throwable) {

                }
                StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.CLICK_20206)
                        .addParam("ivar1", String.valueOf(mOpusId))
                        .addParam("svar1", getUserStateStr()));
            }
        });
        // The exposure is reported before the dialog is shown, using the work id and the user
        // state.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20204)
                .addParam("ivar1", String.valueOf(mOpusId))
                .addParam("svar1", getUserStateStr()));
        dialog.show();
    }

    protected String getFo() {
        return "";
    }
}
