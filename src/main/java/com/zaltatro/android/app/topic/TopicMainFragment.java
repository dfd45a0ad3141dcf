/*
 * Shows one topic page: a stretchable header with the topic tag, description, counts and cover,
 * over a pull-to-refresh list of comments, plus an input for posting comments that can carry a
 * picked media item. Launch arguments seed the keyword and the media fields. The presenter, given
 * this fragment as its view, loads the topic and comment pages, and onTopicLoaded,
 * onCommentsLoaded and onLoadFailed switch between loading, content and empty states. EventBus
 * events and a broadcast receiver keep the list, the count and the picked media in step with
 * changes made elsewhere, and onViewCreated must run its setup steps in their fixed order.
 */
package com.zaltatro.android.app.topic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.CommentDelegate;
import com.zaltatro.android.app.common.comment.CommentToastUtil;
import com.zaltatro.android.app.common.comment.CommentViewCallback;
import com.zaltatro.android.app.common.comment.controller.CommentControllerImpl;
import com.zaltatro.android.app.common.comment.controller.CommentInputPanel;
import com.zaltatro.android.app.common.comment.entity.CommentListResult;
import com.zaltatro.android.app.common.comment.controller.CommentScrollTracker;
import com.zaltatro.android.app.common.comment.controller.CommentStarUtils;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.event.CommentHost;
import com.zaltatro.android.app.common.comment.event.CommentStateEvent;
import com.zaltatro.android.app.common.comment.widget.CmtInputAreaBGView;
import com.zaltatro.android.app.common.comment.widget.CommentBgRelativeLayout;
import com.zaltatro.android.app.common.comment.widget.CommentOptionsPopup;
import com.zaltatro.android.app.player.comment.emoji.EmojiParser;
import com.zaltatro.android.app.player.comment.event.CommentChangeEvent;
import com.zaltatro.android.app.player.comment.event.CommentUpdateEvent;
import com.zaltatro.android.app.player.comment.topic.event.TopicMediaEvent;
import com.zaltatro.android.app.player.comment.topic.event.TopicMediaSelectEvent;
import com.zaltatro.android.app.player.comment.util.CommentController;
import com.zaltatro.android.app.player.comment.util.PageStayTracer;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.app.topic.adapter.TopicCommentAdapter;
import com.zaltatro.android.app.topic.contract.TopicPresenter;
import com.zaltatro.android.app.topic.contract.TopicView;
import com.zaltatro.android.app.topic.entity.CommentEntityWithMusicInfo;
import com.zaltatro.android.app.topic.entity.TopicBaseEntity;
import com.zaltatro.android.app.topic.event.TopicInputEvent;
import com.zaltatro.android.app.topic.presenter.TopicPresenterImpl;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.common.widget.KGPullListView;
import com.zaltatro.android.common.widget.KGScrollHeadListener;
import com.zaltatro.android.common.widget.KGScrollRelateLayout;
import com.zaltatro.android.common.widget.title.TitleScrollHelper;
import com.zaltatro.android.denpant.event.PendantEvent;
import com.zaltatro.android.denpant.helper.PendantHelper;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.android.userCenter.newest.event.FollowEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.CommonEnvironment;
import com.zaltatro.common.network.mode.NetworkModeChecker;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.share.model.ShareCustomContent;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinBasicTransIconBtn;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.UrlEncodeUtils;
import com.zaltatro.common.widget.KGSlideHeaderView;
import com.zaltatro.framework.common.utils.ResultCallback;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.share.custom.CustomContentShare;
import com.zaltatro.framework.statistics.easytrace.ListTraceEvents;
import com.zaltatro.framework.statistics.easytrace.TraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.ktv.android.playopus.event.OpusInfoEvent;
import com.zaltatro.ktv.android.playopus.event.OpusPlayEvent;
import com.zaltatro.ktv.android.playopus.event.OpusPlayStateEvent;
import com.zaltatro.ktv.android.playopus.event.TaskHolder;

import de.greenrobot.event.EventBus;

/**
 * Serves at once as the comment view callback, as the presenter's TopicView and as the title bar's
 * menu callback, so presenter results, adapter requests and menu clicks all land on this one
 * instance and its shared fields.
 */
@PageId(id = 282343341)
public class TopicMainFragment extends DelegateFragment implements CommentViewCallback, TopicView, FragmentMenuDelegate.MenuCallback {
    private TextView descTextView;
    private TextView viewCountTextView;
    private TextView commentCountTextView;
    private TextView titleTextView;
    private View leftDivider;
    private View rightDivider;
    private View titleContainer;
    private View headerShade;
    /**
     * Topic keyword from the arguments; it drives every loadTopic call, the share link, the report
     * target and the tag built in readArguments.
     */
    private String keyWord;
    /**
     * Tag shown as the title and put before posted comments, built as "#" + keyword with newlines
     * removed and trimmed + "# ", so a keyword " Rock\n" becomes "#Rock# ". It stays null when the
     * keyword is empty.
     */
    private String topicTag;
    /**
     * childrenName, childrenId, codeGenerator, requestHash, specialCover and albumAudioId together
     * describe the media the next comment is attached to; the media bar, the send listener,
     * resetToSubject and the traces read and rewrite them.
     */
    private String childrenName;
    private String childrenId;
    /**
     * Decides how the media bar labels the current media and is passed to the send call; it starts
     * from the arguments, is switched by TopicMediaSelectEvent and falls back to "subject" when
     * none of the three media codes applies.
     */
    private String codeGenerator;
    private String requestHash;
    private String specialCover;
    private String albumAudioId;
    private CommentDelegate commentDelegate;
    private WakefulBroadcastReceiver playStateReceiver;
    /**
     * Id and name of the topic itself as returned by onTopicLoaded; they stay null until a
     * non-null topic loads and are what resetToSubject and the send listener fall back to.
     */
    private String subjectChildrenId;
    private String subjectChildrenName;
    CommentBgRelativeLayout commentLayout;
    /**
     * Scroll distance in pixels the related layout must pass before the title helper gets a
     * non-zero offset; initTitleScroll sets it to 30dp.
     */
    private int scrollHeight;
    /**
     * Emoji-parsed title cached by updateTitle, so later scroll callbacks reuse it instead of
     * parsing the tag again.
     */
    private CharSequence titleText;
    /**
     * Status bar height, used as the header container's first top offset and as the base for the
     * shade position while pulling.
     */
    int statusBarHeight;
    /**
     * Resting top margin of the header container chosen in updateHeaderTopMargin; onRolling adds
     * the pull stretch to it.
     */
    int headerTopMargin;
    private CommentScrollTracker scrollDelegate;
    KGSlideHeaderView slideHeaderView;
    ViewGroup.MarginLayoutParams headerLayoutParams;
    ViewGroup.MarginLayoutParams shadowLayoutParams;
    /**
     * Shade height plus 5dp, recomputed on each pull step past 20 percent and subtracted when
     * placing the shade.
     */
    int shadowOffsetHeight;
    private View headerView;
    private TopicPresenter presenter;
    private TopicCommentAdapter adapter;
    private Animation animation;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private TextView emptyTextView;
    private View footerView;
    private KGScrollRelateLayout scrollRelateLayout;
    private KGPullListView listView;
    private LinearLayout topBar;
    private TextView subjectTextView;
    private SkinBasicTransIconBtn actionButton;
    private Drawable actionIcon;
    private LinearLayout headerContainer;
    /**
     * Cover image and description used when sharing; both are empty strings until a topic loads,
     * and the description then falls back to a formatted participant count.
     */
    private String subjectPic = "";
    private String subjectDesc = "";
    /**
     * Number of the last comment page requested; the load-more path pre-increments it, while first
     * load, retry and pull refresh pass 1 directly and leave it unchanged.
     */
    private int page = 1;
    /**
     * Lets the topic-enter trace fire only on the first onFragmentResume.
     */
    private boolean firstResume = true;
    /**
     * Set when the user leaves for the media picker, picks media or the input reports activity;
     * onInitSoftInputMode consumes it once to reopen the input.
     */
    private boolean needRefresh = false;
    /**
     * Comment count shown in the header; seeded from cmt_count in showTopicCount and then moved by
     * one on each local add or removal, so a later showTopicCount overwrites local changes.
     */
    private int commentCount = 0;
    protected CommentControllerImpl loader = null;
    private PendantHelper skinHelper = new PendantHelper();
    /**
     * Validates and sends a comment. The checks run in the order login, empty text,
     * whitespace-only text, network, online mode; the first one that fails shows its message or
     * dialog and returns without sending.
     */
    private final CommentDelegate.OnSendListener commentListener = new CommentDelegate.OnSendListener() {
        @Override
        public void onSend(CommentEntity commentEntity, CommentContentEntity commentContentEntity, int sendType) {
            if (CommentToastUtil.needLogin(TopicMainFragment.this.getContext(), Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_posting), "评论")) {
                return;
            }
            if (TextUtils.isEmpty(commentContentEntity.getContent())) {
                TopicMainFragment.this.toast("评论不能为空");
                return;
            }
            // Catches content that is non-empty but made only of blanks, such as "   ", which
            // passed the previous check.
            if (TextUtils.isEmpty(commentContentEntity.getContent().trim())) {
                TopicMainFragment.this.toast("评论不能全为空格");
                return;
            }
            // Network availability is tested before online mode, so with no connection the network
            // toast wins and the offline dialog is not shown.
            if (!DisplayUtils.isNetworkAvailable(TopicMainFragment.this.getApplicationContext())) {
                TopicMainFragment.this.showToast(com.zaltatro.android.child.R.string.net_error);
                return;
            }
            if (!EnvManager.isOnline()) {
                DisplayUtils.showOfflineDialog(TopicMainFragment.this.getContext());
                return;
            }
            // Only album, playlist and song codes keep the picked media; anything else falls back to the topic itself
            if (!"94f1792ced1df89aa68a7939eaf2efca".equals(TopicMainFragment.this.codeGenerator) && !"ca53b96fe5a1d9c22d71c8f522ef7c4f".equals(TopicMainFragment.this.codeGenerator) && !"fc4be23b4e972707f36b8a828a93ba8a".equals(TopicMainFragment.this.codeGenerator)) {
                // Falling back also swaps in the topic's own id and name, which are still null if
                // no topic has loaded yet.
                TopicMainFragment.this.codeGenerator = "subject";
                TopicMainFragment topicMainFragment2 = TopicMainFragment.this;
                topicMainFragment2.childrenId = topicMainFragment2.subjectChildrenId;
                TopicMainFragment topicMainFragment3 = TopicMainFragment.this;
                topicMainFragment3.childrenName = topicMainFragment3.subjectChildrenName;
            }
            // Prefixes the topic tag unless the text already starts with it: with tag "#Rock# ",
            // "nice" becomes "#Rock# nice" while "#Rock# nice" is sent unchanged.
            if (!commentContentEntity.getContent().startsWith(TopicMainFragment.this.topicTag)) {
                commentContentEntity.setContent(TopicMainFragment.this.topicTag + commentContentEntity.getContent());
            }
            if (commentEntity != null && !TextUtils.isEmpty(commentEntity.mixid)) {
                commentContentEntity.setMixId(commentEntity.mixid);
            }
            // Sends with the media fields as they stand after the fallback above; because the
            // fallback rewrites the fields, it also holds for later sends and for the media bar
            // state.
            TopicMainFragment.this.presenter.sendComment(commentContentEntity, TopicMainFragment.this.childrenId, TopicMainFragment.this.albumAudioId, TopicMainFragment.this.childrenName, TopicMainFragment.this.requestHash, TopicMainFragment.this.codeGenerator, TopicMainFragment.this.specialCover);
        }
    };
    /**
     * Fades the title bar as the header scrolls away; its range and views are set in
     * initTitleScroll and its alpha is reapplied in onSkinAllChanged.
     */
    private TitleScrollHelper titleScrollHelper = new TitleScrollHelper();
    /**
     * Roll percent from the previous onRolling call, compared with the new one to detect that the
     * pull is shrinking.
     */
    float lastRollPercent = 0.0f;
    /**
     * Options popup last reported by the adapter, kept so onFragmentPause can dismiss it.
     */
    private CommentOptionsPopup popup = null;
    private boolean hasDetail = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(com.zaltatro.android.child.R.layout.topic_main_fragment, viewGroup, false);
    }

    /**
     * Setup order matters: readArguments fills the tag and media fields that initCommentView uses,
     * bindViews finds commentLayout and the footer before the delegate is built, initCommentView
     * creates the header views that initPullListListeners reads, and initTitleScroll sets
     * scrollHeight before the scroll listener is installed.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.loader = new CommentControllerImpl();
        // The presenter gets the code from the arguments once; later media switches reach it only
        // through the arguments of sendComment.
        this.presenter = new TopicPresenterImpl(this, getArguments().getString("cmt_code_generator"));
        // Registered here and unregistered in onDestroyView; every onEventMainThread handler below
        // depends on this registration.
        EventBus.getDefault().register(this);
        readArguments();
        bindViews(getView());
        initCommentView();
        initPullListAdapter();
        initTitleScroll();
        initPullListListeners();
        registerPlayStateReceiver();
        // Created last; both scroll callbacks skip the trackers while this is still null.
        this.scrollDelegate = new CommentScrollTracker();
    }

    /**
     * Listens for play-state, login and logout broadcasts. Only play-state changes redraw the
     * list, while every received intent is passed on to the comment delegate; the receiver is
     * unregistered in onDestroyView.
     */
    private void registerPlayStateReceiver() {
        this.playStateReceiver = new WakefulBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.zaltatro.android.music.playstatechanged".equals(intent.getAction()) && TopicMainFragment.this.adapter != null) {
                    TopicMainFragment.this.adapter.notifyDataSetChanged();
                }
                TopicMainFragment.this.commentDelegate.onReceiveBroadcast(intent);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.music.playstatechanged");
        intentFilter.addAction("com.zaltatro.android.user_login_success");
        intentFilter.addAction("com.zaltatro.android.user_logout");
        BroadcastHelper.registerReceiver(this.playStateReceiver, intentFilter);
    }

    /**
     * Starts the first page load once, with the same flag the retry button uses; pull refresh,
     * load-more and the post-dialog refresh pass false instead.
     */
    @Override
    public void onFragmentFirstStart() {
        super.onFragmentFirstStart();
        this.presenter.loadTopic(this.keyWord, this.page, true);
    }

    /**
     * The enter trace fires on the first resume only, and only when an entry_name argument exists;
     * the stay trace is started every time without checking that this is the current fragment.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        this.skinHelper.onFragmentResume();
        if (this.firstResume) {
            String string = getArguments().getString("entry_name");
            if (!TextUtils.isEmpty(string)) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(TraceEvents.TOPIC_PAGE_ENTER).setSh(this.requestHash).setSn(this.childrenName).setSty(CommentController.getSourceType(this.codeGenerator)).setSvar1(string).setSvar2(this.keyWord));
            }
        }
        this.firstResume = false;
        reportPageEvent(false);
        // Lets the shared input panel react to this page resuming; onFragmentPause makes the
        // matching call.
        CommentInputPanel.onFragmentResume(this);
    }

    /**
     * From the activity resume the stay trace starts only when this fragment is the current one,
     * so a page lying underneath does not start timing.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.skinHelper.onResume();
        reportPageEvent(true);
    }

    /**
     * Stops the stay trace; onFragmentPause stops it too under the same key, so either path ends
     * the timing.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.skinHelper.onPause();
        stopPageTrace();
    }

    /**
     * Starts a stay timer keyed by "topic_main" plus this instance's hash code, the same key
     * stopPageTrace uses, so two open topic pages keep separate timers.
     */
    private void reportPageEvent(boolean onlyWhenCurrent) {
        if (onlyWhenCurrent && getCurrentFragment() != this) {
            return;
        }
        PageStayTracer.getInstance().start("topic_main" + hashCode(), TraceEvents.TOPIC_PAGE_STAY, CommentController.getSourceType(this.codeGenerator), this.childrenName, this.requestHash, getArguments().getString("entry_name"), this.keyWord);
    }

    private void stopPageTrace() {
        PageStayTracer.getInstance().stop("topic_main" + hashCode());
    }

    /**
     * Copies the launch arguments into fields. specialCover is read only for two of the media
     * codes and otherwise stays null; topicTag is built only when the keyword is non-empty.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        this.keyWord = arguments.getString("topic_keyWord");
        this.childrenName = arguments.getString("request_children_name");
        this.childrenId = arguments.getString("request_children_id");
        this.codeGenerator = arguments.getString("cmt_code_generator");
        this.requestHash = arguments.getString("request_hash");
        this.albumAudioId = arguments.getString("key_album_audio_id");
        if ("94f1792ced1df89aa68a7939eaf2efca".equals(this.codeGenerator) || "ca53b96fe5a1d9c22d71c8f522ef7c4f".equals(this.codeGenerator)) {
            this.specialCover = arguments.getString("special_cover");
        }
        if (!TextUtils.isEmpty(this.keyWord)) {
            this.topicTag = "#" + this.keyWord.replace("\n", "").trim() + "# ";
        }
    }

    /**
     * Builds the comment input, media bar, title bar and list header. The title and pull-list
     * delegates are enabled first because every later getTitleDelegate and getKGPullListDelegate
     * call in this setup needs them.
     */
    private void initCommentView() {
        enableTitleDelegate();
        enableKGPullListDelegate(null);
        this.commentDelegate = new CommentDelegate(getActivity(), this.commentLayout, this);
        this.commentDelegate.setOnSendListener(this.commentListener);
        CommentDelegate delegate = this.commentDelegate;
        if (delegate != null) {
            delegate.setInputChecker(new CommentDelegate.InputChecker() {
                // Input is allowed only when needLogin returns false, the same check the send
                // listener starts with.
                @Override
                public boolean canInput() {
                    return !CommentToastUtil.needLogin(TopicMainFragment.this.getContext(), Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_posting), "评论");
                }
            });
            this.commentDelegate.setMediaRequester(new CommentDelegate.MediaRequester() {
                // Loads media info for type "subject" with the current childrenId; an empty result
                // is passed on as null, so the delegate gets null both for no result and for an
                // empty one.
                @Override
                public void requestMedia(final ResultCallback callback) {
                    TopicMainFragment.this.loader.loadMediaInfo(TopicMainFragment.this, "subject", TopicMainFragment.this.childrenId, new ResultCallback<String, Void>() {
                        @Override
                        public void onResult(String result) {
                            if (TextUtils.isEmpty(result)) {
                                callback.onResult(null);
                            } else {
                                callback.onResult(result);
                            }
                        }
                    });
                }
            });
        }
        // The subject label and action button live inside the delegate's media bar; if the bar is
        // null both stay null.
        this.topBar = this.commentDelegate.getMediaBar();
        // The arrow icon is tinted with the skin's primary text color; onSkinAllChanged repeats
        // this after a skin change.
        this.actionIcon = getResources().getDrawable(com.zaltatro.android.child.R.drawable.topic_subject_arrow);
        Drawable drawable = this.actionIcon;
        if (drawable != null) {
            SkinManager2.getInstance();
            drawable.setColorFilter(SkinManager2.getColorFilter(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT)));
        }
        LinearLayout linearLayout = this.topBar;
        if (linearLayout != null) {
            this.subjectTextView = (TextView) linearLayout.findViewById(com.zaltatro.android.child.R.id.topic_subject_text);
            this.actionButton = (SkinBasicTransIconBtn) this.topBar.findViewById(com.zaltatro.android.child.R.id.topic_action_button);
        }
        // Media bar on, image and @ input off for topic comments.
        this.commentDelegate.setInputStyle(5);
        this.commentDelegate.setSourceType(4);
        this.commentDelegate.setMediaBarEnabled(true);
        this.commentDelegate.setImageEnabled(false);
        this.commentDelegate.setAtEnabled(false);
        // Must run after the lookups above because it wires listeners on topBar and actionButton.
        initTopicButtons();
        // Keyed by the delegate's hash code, the same id passed to the media picker; any input
        // report sets needRefresh so the next onInitSoftInputMode reopens the input.
        CommentStarUtils.registerInputListener(this, this.commentDelegate.hashCode(), this.commentDelegate, new CommentStarUtils.OnInputListener() {
            @Override
            public void onInput() {
                TopicMainFragment.this.needRefresh = true;
            }
        });
        initDelegates();
        // With a keyword the input is prefilled with the tag, the hint ends with it and the title
        // is set; without one none of these happen and topicTag stays null.
        if (!TextUtils.isEmpty(this.keyWord)) {
            this.commentDelegate.setTopicText(this.topicTag);
            this.commentDelegate.getInputEditText().setHint(getString(com.zaltatro.android.child.R.string.kg_topic_hint_prefix) + this.topicTag);
            updateTitle();
        }
        getTitleDelegate().setLogoEnabled(false);
        getTitleDelegate().setMenuCallback(this);
        getTitleDelegate().setOnBackClickListener(new FragmentMenuDelegate.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                TopicMainFragment.this.finish();
            }
        });
        initHeaderView();
        // The footer serves as the load-more indicator; bindViews hides it and it is shown only
        // while a next page is requested.
        getKGPullListDelegate().addFooterView(this.footerView);
        getKGPullListDelegate().getPullListView().setSlideHeaderBackground(com.zaltatro.android.child.R.drawable.topic_header_default_bg);
        getKGPullListDelegate().getPullListView().setSlideHeaderView(this.headerView);
        // The default header height comes from the same dimension initTitleScroll uses for its
        // scroll range.
        getKGPullListDelegate().getPullListView().setDefaultSlideHeaderViewHeight((int) getContext().getResources().getDimension(com.zaltatro.android.child.R.dimen.topic_header_height));
        getKGPullListDelegate().getPullListView().setHeaderDividersEnabled(false);
        getKGPullListDelegate().getPullListView().setDivider(null);
        // Tapping the title jumps to the first row, but only when the list has rows.
        getTitleDelegate().setOnTitleClickListener(new FragmentMenuDelegate.TitleClickListener() {
            @Override
            public void onTitleClick(View view) {
                if (TopicMainFragment.this.getKGPullListDelegate().getListView() != null && TopicMainFragment.this.getKGPullListDelegate().getListView().getCount() > 0) {
                    TopicMainFragment.this.getKGPullListDelegate().getListView().setSelection(0);
                }
            }
        });
    }

    /**
     * Finds the page's views and puts the page into its loading state; it must run before
     * initCommentView, which needs commentLayout.
     */
    private void bindViews(View view) {
        removeViewFromSkinEngine(findViewById(com.zaltatro.android.child.R.id.topic_root_view));
        this.commentLayout = (CommentBgRelativeLayout) view.findViewById(com.zaltatro.android.child.R.id.topic_comment_layout);
        this.emptyView = view.findViewById(com.zaltatro.common.R.id.common_empty);
        this.emptyTextView = (TextView) this.emptyView.findViewById(com.zaltatro.android.child.R.id.empty_text);
        this.emptyTextView.setText(getString(com.zaltatro.common.R.string.kg_song_comment_no_comment));
        // Tapping the empty area closes the input. Each click listener in this class first reports
        // the click to DataCollector, ignores any Throwable from it, and then runs its own
        // onViewClick.
        this.emptyView.setOnClickListener(new View.OnClickListener() {
            public void onViewClick(View clickedView) {
                TopicMainFragment.this.hideCommentInput();
            }

            @Override
            public void onClick(View clickedView) {
                try {
                    DataCollector.getInstance().collectClick(clickedView);
                } catch (Throwable ignored) {}
                onViewClick(clickedView);
            }
        });
        this.loadingView = view.findViewById(com.zaltatro.android.child.R.id.loading_view);
        this.errorView = view.findViewById(com.zaltatro.android.child.R.id.refresh_view);
        this.errorView.findViewById(com.zaltatro.android.child.R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            // Retry checks network and online mode like the send path, then reloads page 1 without
            // touching the page field.
            public void onViewClick(View clickedView) {
                if (!DisplayUtils.isNetworkAvailable(TopicMainFragment.this.getApplicationContext())) {
                    ToastUtils.showShort(TopicMainFragment.this.getApplicationContext(), com.zaltatro.android.child.R.string.net_error);
                    return;
                }
                if (!EnvManager.isOnline()) {
                    DisplayUtils.showOfflineDialog(TopicMainFragment.this.getContext());
                    return;
                }
                TopicMainFragment.this.presenter.loadTopic(TopicMainFragment.this.keyWord, 1, true);
            }

            @Override
            public void onClick(View clickedView) {
                try {
                    DataCollector.getInstance().collectClick(clickedView);
                } catch (Throwable ignored) {}
                onViewClick(clickedView);
            }
        });
        this.listView = (KGPullListView) view.findViewById(android.R.id.list);
        // Inflated without a parent, so the layout_ attributes on the footer's root element are
        // not applied.
        this.footerView = getLayoutInflater().inflate(com.zaltatro.android.child.R.layout.topic_list_footer, null);
        // Both start hidden; showLoadingState right after makes the loading view visible and hides
        // the list, so the page opens in its loading state.
        this.footerView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        this.scrollRelateLayout = (KGScrollRelateLayout) view.findViewById(com.zaltatro.android.child.R.id.scroll_relate_layout);
        this.scrollRelateLayout.setVisibility(View.VISIBLE);
        showLoadingState();
        // Blur is turned on only when the view found is the input background type.
        View findViewById = findViewById(com.zaltatro.android.child.R.id.comment_input_area_bg);
        if (findViewById != null && (findViewById instanceof CmtInputAreaBGView)) {
            ((CmtInputAreaBGView) findViewById).setShowBlur(true);
        }
    }

    /**
     * Closes the input only when it is showing, so taps, scrolls and menus can call it without
     * checking first.
     */
    private void hideCommentInput() {
        CommentDelegate delegate = this.commentDelegate;
        if (delegate != null && delegate.isInputShowing()) {
            this.commentDelegate.hideInput();
        }
    }

    /**
     * Opening the menu closes the input first; share and report are then added in that order.
     */
    @Override
    public void onCreateMenu(Menu menu) {
        hideCommentInput();
        menu.add(0, com.zaltatro.android.child.R.id.menu_share, 0, com.zaltatro.common.R.string.kg_song_comment_share).setIcon(com.zaltatro.android.child.R.drawable.ic_menu_share);
        menu.add(0, com.zaltatro.android.child.R.id.menu_report, 0, com.zaltatro.common.R.string.kg_song_comment_report).setIcon(com.zaltatro.android.child.R.drawable.ic_menu_report);
    }

    /**
     * Report needs a login through needLogin and opens the input before starting the report flow
     * for the keyword; share needs LoginChecker.check to pass. A failed check ends the click
     * there.
     */
    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case com.zaltatro.android.child.R.id.menu_report:
                if (CommentToastUtil.needLogin(getContext(), Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_reporting), "评论")) {
                    return;
                }
                openCommentInput();
                CommentStarUtils.startReport(this, this.keyWord, "subject");
                break;
            case com.zaltatro.android.child.R.id.menu_share:
                if (!LoginChecker.check(getContext())) {
                    return;
                }
                shareTopic();
                break;
            default:
                break;
        }
    }

    public void openCommentInput() {
        this.commentDelegate.showInput();
    }

    /**
     * Shares the topic as a custom web link. An empty keyword only shows a not-shareable toast,
     * and a blocked network mode shows the blocked dialog. The keyword is URL-encoded as UTF-8
     * into the target, and title, description and image come from topicTag, subjectDesc and
     * subjectPic, which are empty until a topic loads.
     */
    private void shareTopic() {
        if (!TextUtils.isEmpty(this.keyWord)) {
            if (!NetworkModeChecker.isNetworkAllowed()) {
                NetworkModeChecker.showBlockedDialog(1006);
                return;
            }
            String str = "http://commentstatic.example/html/commtsTopic.html?keyword=" + UrlEncodeUtils.encode(this.keyWord, "UTF-8");
            ShareCustomContent shareCustomContent = new ShareCustomContent();
            shareCustomContent.setTitle("分享" + this.topicTag);
            shareCustomContent.setDescription(this.subjectDesc);
            shareCustomContent.setImageUrl(this.subjectPic);
            shareCustomContent.setTargetUrl(str);
            shareCustomContent.setExtra("");
            // The share trace records the page label, the keyword and the source type.
            EasyTraceTask2 traceTask = new EasyTraceTask2(TraceEvents.TOPIC_SHARE);
            traceTask.setSvar1("话题汇聚页");
            traceTask.setSvar2(this.keyWord);
            traceTask.setSty("音频");
            Initiator initiator = Initiator.create(getPageKey());
            new CustomContentShare(shareCustomContent, traceTask).share(getContext(), initiator);
            return;
        }
        ToastUtils.show(KGCommonApplication.getContext(), "该话题不可分享");
    }

    /**
     * Mode 16 is SOFT_INPUT_ADJUST_RESIZE and 18 adds SOFT_INPUT_STATE_HIDDEN. With needRefresh
     * set the window resizes and the input opens at once; otherwise the keyboard starts hidden.
     * The flag is cleared in both cases, so one trigger reopens the input only once.
     */
    @Override
    public void onInitSoftInputMode() {
        if (this.needRefresh) {
            getActivity().getWindow().setSoftInputMode(16);
            this.commentDelegate.showInputDelayed(0L);
        } else {
            getActivity().getWindow().setSoftInputMode(18);
        }
        this.needRefresh = false;
    }

    /**
     * Creates the adapter with a callback that routes its requests back to this fragment, installs
     * it on the pull list and hands it the pendant helper.
     */
    private void initPullListAdapter() {
        this.adapter = new TopicCommentAdapter<>(this, new TopicCommentAdapter.Callback() {
            @Override
            public boolean isInputShowing() {
                return TopicMainFragment.this.isCommentInputShowing();
            }

            @Override
            public KGPullListView getListView() {
                return TopicMainFragment.this.getListView();
            }

            @Override
            public void onPopupShow(CommentOptionsPopup commentPopup) {
                TopicMainFragment.this.setCommentPopup(commentPopup);
            }

            @Override
            public void openInput() {
                TopicMainFragment.this.openCommentInput();
            }

            @Override
            public <T extends CommentEntityWithMusicInfo> void reportMusicComment(T info) {
                TopicMainFragment.this.reportMusicComment(info);
            }

            @Override
            public <T extends CommentEntityWithMusicInfo> void reportComment(T info) {
                TopicMainFragment.this.reportComment(info);
            }

            // The adapter gets the topic's own id here, not the currently picked media id.
            @Override
            public String getChildrenId() {
                return TopicMainFragment.this.getChildrenId();
            }

            @Override
            public String getKeyWord() {
                return TopicMainFragment.this.getKeyWord();
            }
        });
        getKGPullListDelegate().setAdapter(this.adapter);
        this.adapter.setPendantHelper(this.skinHelper);
    }

    /**
     * Returns whether the input was open and closes it if so; a caller that gets true has already
     * had the input dismissed, and a missing delegate counts as closed.
     */
    public boolean isCommentInputShowing() {
        boolean showing;
        CommentDelegate delegate = this.commentDelegate;
        if (delegate != null) {
            showing = delegate.isInputShowing();
        } else {
            showing = false;
        }
        if (showing) {
            hideCommentInput();
        }
        return showing;
    }

    public KGPullListView getListView() {
        return this.listView;
    }

    /**
     * Wires the media bar and its action button. Both open the media picker with the delegate's
     * hash code as source id, which the event handlers below compare before applying a pick.
     */
    private void initTopicButtons() {
        if (this.commentDelegate == null) {
            return;
        }
        this.topBar.setOnClickListener(new View.OnClickListener() {
            public void onViewClick(View clickedView) {
                TopicMainFragment.this.needRefresh = true;
                NavigationUtils.startTopicAddMediaFragment(TopicMainFragment.this, TopicMainFragment.this.keyWord, TopicMainFragment.this.commentDelegate.hashCode(), 0);
            }

            @Override
            public void onClick(View clickedView) {
                try {
                    DataCollector.getInstance().collectClick(clickedView);
                } catch (Throwable ignored) {}
                onViewClick(clickedView);
            }
        });
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            // The button serves for both add and remove: while the label reads the add-audio text
            // it opens the picker, otherwise it drops the picked media.
            public void onViewClick(View clickedView) {
                if (TopicMainFragment.this.getString(com.zaltatro.android.child.R.string.kg_add_audio).equals(TopicMainFragment.this.subjectTextView.getText().toString())) {
                    TopicMainFragment.this.needRefresh = true;
                    NavigationUtils.startTopicAddMediaFragment(TopicMainFragment.this, TopicMainFragment.this.keyWord, TopicMainFragment.this.commentDelegate.hashCode(), 0);
                    return;
                }
                // Dropping media resets to the topic, then passes an empty code with the add-audio
                // text as name; the name is non-empty, the empty code hits the default index -1,
                // and that branch shows the add label and add icon.
                TopicMainFragment.this.resetToSubject();
                TopicMainFragment topicMainFragment = TopicMainFragment.this;
                topicMainFragment.updateSubjectButton("", topicMainFragment.getString(com.zaltatro.android.child.R.string.kg_add_audio));
            }

            @Override
            public void onClick(View clickedView) {
                try {
                    DataCollector.getInstance().collectClick(clickedView);
                } catch (Throwable ignored) {}
                onViewClick(clickedView);
            }
        });
        // Initial label and icon from the launch arguments.
        updateSubjectButton(this.codeGenerator, this.childrenName);
    }

    /**
     * Points the next comment at the topic itself: its id and name, code "subject", and empty
     * hash, cover and album audio id.
     */
    private void resetToSubject() {
        this.childrenName = this.subjectChildrenName;
        this.childrenId = this.subjectChildrenId;
        this.codeGenerator = "subject";
        this.requestHash = "";
        this.specialCover = "";
        this.albumAudioId = "";
    }

    /**
     * Puts the tinted arrow on the label's right side, or clears all compound drawables.
     */
    private void setDrawableVisible(TextView textView, boolean visible) {
        if (textView == null) {
            return;
        }
        if (visible) {
            textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, this.actionIcon, (Drawable) null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Maps the code to a label and icon. Index 0 and 1 prefix the name with two different labels
     * and index 2 shows the bare name, each with the delete icon and arrow; "subject" (index 3),
     * any unknown code and an empty name all show the add-audio label and add icon, so code
     * "subject" with name "X" still shows the add label. A null label view skips everything.
     */
    private void updateSubjectButton(String code, String name) {
        TextView textView = this.subjectTextView;
        if (textView != null) {
            if (!TextUtils.isEmpty(name)) {
                int index;
                switch (code) {
                    case "subject":
                        index = 3;
                        break;
                    case "fc4be23b4e972707f36b8a828a93ba8a":
                        index = 2;
                        break;
                    case "94f1792ced1df89aa68a7939eaf2efca":
                        index = 0;
                        break;
                    case "ca53b96fe5a1d9c22d71c8f522ef7c4f":
                        index = 1;
                        break;
                    default:
                        index = -1;
                        break;
                }
                if (index == 0) {
                    this.subjectTextView.setText("专辑:" + name);
                    this.actionButton.setImageResource(com.zaltatro.common.R.drawable.ic_topic_del_media);
                    setDrawableVisible(this.subjectTextView, true);
                } else if (index == 1) {
                    this.subjectTextView.setText("歌单:" + name);
                    this.actionButton.setImageResource(com.zaltatro.common.R.drawable.ic_topic_del_media);
                    setDrawableVisible(this.subjectTextView, true);
                } else if (index != 2) {
                    this.subjectTextView.setText(com.zaltatro.android.child.R.string.kg_add_audio);
                    this.actionButton.setImageResource(com.zaltatro.common.R.drawable.ic_topic_add_media);
                    setDrawableVisible(this.subjectTextView, false);
                } else {
                    this.subjectTextView.setText(name);
                    this.actionButton.setImageResource(com.zaltatro.common.R.drawable.ic_topic_del_media);
                    setDrawableVisible(this.subjectTextView, true);
                }
            } else {
                this.subjectTextView.setText(com.zaltatro.android.child.R.string.kg_add_audio);
                this.actionButton.setImageResource(com.zaltatro.common.R.drawable.ic_topic_add_media);
                setDrawableVisible(this.subjectTextView, false);
            }
            // The skin color type is set after whichever icon the branch chose.
            this.actionButton.setSkinColorType(SkinColorType.BASIC_WIDGET);
        }
    }

    /**
     * Removes the comment, switches to the empty state when no rows remain, lowers the header
     * count by one and confirms with a toast.
     */
    @Override
    public void onDeleteCommentSuccess(CommentEntity commentEntity) {
        this.adapter.removeComment(commentEntity);
        if (this.adapter.getCount() == 0) {
            showEmptyState();
        }
        this.commentCount--;
        updateCommentCount();
        this.adapter.notifyDataSetChanged();
        ToastUtils.showShort(getApplicationContext(), "删除评论成功");
    }

    /**
     * Shows the server's message when one is given, otherwise a generic failure toast.
     */
    @Override
    public void onDeleteCommentFailed(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(getApplicationContext(), message);
        } else {
            ToastUtils.showShort(getApplicationContext(), "删除失败");
        }
    }

    @Override
    public TopicCommentAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Puts the title bar in alpha mode and sets the fade range to header height minus the 30dp
     * start offset minus the status bar offset; for example a 600px header, a 90px offset at 3x
     * density and a 75px status offset give a range of 435px.
     */
    private void initTitleScroll() {
        getTitleDelegate().enableAlphaMode();
        int statusOffset = TitleScrollHelper.getStatusBarOffset();
        int titleMargin = DisplayUtil.dip2px(getContext(), 30.0f);
        int headerHeight = (int) getResources().getDimension(com.zaltatro.android.child.R.dimen.topic_header_height);
        this.scrollHeight = titleMargin;
        this.titleScrollHelper.setScrollRange(headerHeight - titleMargin - statusOffset);
        this.titleScrollHelper.setTitleBar(getTitleDelegate().getTitleBar());
        this.titleScrollHelper.setTitleView(getTitleDelegate().getTitleTextView());
    }

    /**
     * Scroll listener on the pull list that drives the title fade, load-more, input closing and
     * the shared scroll trackers; relateLayout is the layout kept by the superclass from the
     * constructor argument.
     */
    private class TopicScrollListener extends KGScrollHeadListener {
        public TopicScrollListener(KGScrollRelateLayout kGScrollRelateLayout) {
            super(kGScrollRelateLayout);
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            int scrollY = relateLayout.getScrollY();
            if (KGLog.DEBUG) {
                KGLog.d("TopicMainFragment", "TopicScrollHeadListener: onScroll->firstVisibleItem=" + firstVisibleItem + "\tvisibleItemCount=" + visibleItemCount + "\ttotalItemCount=" + totalItemCount + "\tscrollY=" + scrollY + "\tmScrollHeight=" + TopicMainFragment.this.scrollHeight);
            }
            // Past scrollHeight the title is set and the helper gets the overshoot, so
            // scrollHeight 90 and scrollY 150 pass 60; at or below the threshold it gets 0.
            if (scrollY > TopicMainFragment.this.scrollHeight) {
                TopicMainFragment.this.updateTitle();
                TopicMainFragment.this.titleScrollHelper.onScrollChanged(scrollY - TopicMainFragment.this.scrollHeight);
            } else {
                TopicMainFragment.this.titleScrollHelper.onScrollChanged(0);
            }
            if (TopicMainFragment.this.scrollDelegate == null) {
                return;
            }
            // Trackers are fetched by the list title and by the current codeGenerator on each
            // scroll, so the type tracker follows the latest media pick.
            TopicMainFragment.this.scrollDelegate.obtainListener(TopicMainFragment.this.getString(com.zaltatro.android.child.R.string.kg_song_comment_title_new), "").onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            TopicMainFragment.this.scrollDelegate.obtainTypeListener(TopicMainFragment.this.codeGenerator).onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount, true);
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // Load-more runs when scrolling stops (state 0 is SCROLL_STATE_IDLE), the list has
            // comments and the last row is visible. It needs a login and presenter.hasMore; the
            // page is pre-incremented, so page 1 requests page 2, and the footer stays visible
            // until showContentState or onLoadFailed hides it.
            if (TopicMainFragment.this.adapter.getCount() > 0 && scrollState == 0 && absListView.getLastVisiblePosition() >= absListView.getCount() - 1) {
                if (!LoginChecker.check(TopicMainFragment.this.getContext())) {
                    return;
                }
                if (TopicMainFragment.this.canLoadMore()) {
                    TopicMainFragment.this.footerView.setVisibility(View.VISIBLE);
                    TopicMainFragment.this.presenter.loadTopic(TopicMainFragment.this.keyWord, ++TopicMainFragment.this.page, false);
                }
            }
            // State 1 is SCROLL_STATE_TOUCH_SCROLL: dragging the list closes the input.
            if (scrollState == 1) {
                TopicMainFragment.this.hideCommentInput();
            }
            // On each idle state the adapter is told scrolling stopped and an idle trace is
            // reported with the list title.
            if (scrollState == 0) {
                TopicMainFragment.this.adapter.onScrollIdle();
                StatisticsReporter.report(new EasyTraceTask2(ListTraceEvents.LIST_SCROLL_IDLE).setFo(TopicMainFragment.this.getString(com.zaltatro.android.child.R.string.kg_song_comment_title_new)));
            }
            if (TopicMainFragment.this.scrollDelegate == null) {
                return;
            }
            TopicMainFragment.this.scrollDelegate.obtainListener(TopicMainFragment.this.getString(com.zaltatro.android.child.R.string.kg_song_comment_title_new), "").onScrollStateChanged(absListView, scrollState);
            TopicMainFragment.this.scrollDelegate.obtainTypeListener(TopicMainFragment.this.codeGenerator).onScrollStateChanged(absListView, scrollState);
        }
    }

    /**
     * Reads headerContainer and headerShade from initHeaderView, so it must run after
     * initCommentView; installs the scroll listener and the pull handler.
     */
    private void initPullListListeners() {
        this.slideHeaderView = getKGPullListDelegate().getPullListView().getSlideHeaderView();
        this.headerLayoutParams = (ViewGroup.MarginLayoutParams) this.headerContainer.getLayoutParams();
        this.shadowLayoutParams = (ViewGroup.MarginLayoutParams) this.headerShade.getLayoutParams();
        getKGPullListDelegate().getPullListView().setOnScrollListener(new TopicScrollListener(this.scrollRelateLayout));
        getKGPullListDelegate().getPullListView().setOnRollBackListener(new KGPullListView.OnRollBackListener() {
            // A released pull reloads page 1 when the login check passes; otherwise the refresh
            // spinner is stopped at once, since no load will end it.
            @Override
            public void onRollBack(KGPullListView kGPullListView) {
                if (KGLog.isDebug()) {
                    KGLog.d("TopicMainFragment", "onRollBack-->onRollBack,");
                }
                if (!LoginChecker.check(TopicMainFragment.this.getContext())) {
                    TopicMainFragment.this.getListView().setRefreshing(false);
                    return;
                }
                TopicMainFragment.this.presenter.loadTopic(TopicMainFragment.this.keyWord, 1, false);
            }

            // Moves the header content with the stretch: the extra height over the default is
            // added to the resting margin, so default 600, current 660 and headerTopMargin 75 give
            // a top margin of 135.
            @Override
            public void onRolling(KGPullListView kGPullListView, float rollPercent, float freePercent, boolean pullDown) {
                int slideHeaderViewHeight = TopicMainFragment.this.slideHeaderView.getSlideHeaderViewHeight() - TopicMainFragment.this.slideHeaderView.getDefaultSlideHeaderViewHeight();
                TopicMainFragment.this.headerLayoutParams.setMargins(0, TopicMainFragment.this.headerTopMargin + slideHeaderViewHeight, 0, 0);
                TopicMainFragment.this.headerContainer.setLayoutParams(TopicMainFragment.this.headerLayoutParams);
                if (KGLog.isDebug()) {
                    KGLog.d("TopicMainFragment", "onRolling-->rollPercent=," + rollPercent + "\tfreePercent=" + freePercent + "\tpullDown=" + pullDown);
                }
                // Past 20 percent while pulling down, the shade scales in.
                if (pullDown && rollPercent > 0.2d) {
                    TopicMainFragment.this.updateHeaderScale(true, rollPercent);
                }
                if (rollPercent > 0.2d) {
                    TopicMainFragment topicMainFragment = TopicMainFragment.this;
                    // The shade's top goes to statusBarHeight plus the stretch minus its own
                    // height plus 5dp, for example 75 + 60 - (40 + 15) = 80 at 3x density.
                    topicMainFragment.shadowOffsetHeight = topicMainFragment.headerShade.getHeight() + DisplayUtil.dip2px(KGCommonApplication.getContext(), 5.0f);
                    TopicMainFragment.this.shadowLayoutParams.setMargins(0, (TopicMainFragment.this.statusBarHeight + slideHeaderViewHeight) - TopicMainFragment.this.shadowOffsetHeight, 0, 0);
                    TopicMainFragment.this.headerShade.setLayoutParams(TopicMainFragment.this.shadowLayoutParams);
                }
                // When the percent is lower than last time and below 20 percent, the shade is
                // hidden; lastRollPercent is stored only after this comparison.
                if (rollPercent - TopicMainFragment.this.lastRollPercent < 0.0f && rollPercent < 0.2d) {
                    TopicMainFragment.this.updateHeaderScale(false, rollPercent);
                }
                TopicMainFragment.this.lastRollPercent = rollPercent;
                // Any downward pull closes the input.
                if (pullDown && rollPercent > 0.0f) {
                    TopicMainFragment.this.hideCommentInput();
                }
            }
        });
    }

    /**
     * Scale is 1.5 times the percent, capped at 1: 0.4 gives 0.6, and anything from about 0.67 up
     * gives full size. Hiding ignores the percent.
     */
    private void updateHeaderScale(boolean show, float percent) {
        if (show) {
            float min = Math.min(percent * 1.5f, 1.0f);
            this.headerShade.setScaleX(min);
            this.headerShade.setScaleY(min);
            if (this.headerShade.getVisibility() == View.GONE) {
                this.headerShade.setVisibility(View.VISIBLE);
            }
        } else {
            this.headerShade.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the popup so dismissPopup can close it when the page pauses.
     */
    @Override
    public void setCommentPopup(CommentOptionsPopup commentPopup) {
        this.popup = commentPopup;
    }

    /**
     * Dismisses and forgets the popup only when it is showing; a popup that is already closed
     * stays referenced.
     */
    protected void dismissPopup() {
        CommentOptionsPopup commentPopup = this.popup;
        if (commentPopup != null && commentPopup.isShowing()) {
            this.popup.dismiss();
            this.popup = null;
        }
    }

    /**
     * Stops the stay trace, closes any open options popup and tells the input panel the page
     * paused.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        this.skinHelper.onFragmentPause();
        stopPageTrace();
        dismissPopup();
        CommentInputPanel.onFragmentPause(this);
    }

    /**
     * Inflates the slide header and finds its parts. The title shows the emoji-parsed tag, the
     * container starts one status bar below the top, header taps close the input, and the shade
     * stays hidden until a pull shows it.
     */
    private void initHeaderView() {
        getKGPullListDelegate().getPullListView().setSlideHeaderViewMoveDownType(3);
        this.headerView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.zaltatro.android.child.R.layout.topic_header, null);
        this.headerContainer = (LinearLayout) this.headerView.findViewById(com.zaltatro.android.child.R.id.topic_header_container);
        this.descTextView = (TextView) this.headerView.findViewById(com.zaltatro.android.child.R.id.topic_desc);
        this.viewCountTextView = (TextView) this.headerView.findViewById(com.zaltatro.android.child.R.id.topic_view_count);
        this.commentCountTextView = (TextView) this.headerView.findViewById(com.zaltatro.android.child.R.id.topic_comment_count);
        this.titleTextView = (TextView) this.headerView.findViewById(com.zaltatro.android.child.R.id.topic_title);
        this.titleContainer = this.headerView.findViewById(com.zaltatro.android.child.R.id.topic_title_container);
        this.leftDivider = this.headerView.findViewById(com.zaltatro.android.child.R.id.topic_left_divider);
        this.rightDivider = this.headerView.findViewById(com.zaltatro.android.child.R.id.topic_right_divider);
        this.titleTextView.setText(EmojiParser.parse(KGApplication.getContext(), this.titleTextView, this.topicTag));
        this.statusBarHeight = DisplayUtils.getStatusBarHeight(KGCommonApplication.getContext());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.headerContainer.getLayoutParams();
        marginLayoutParams.setMargins(0, this.statusBarHeight, 0, 0);
        this.headerContainer.setLayoutParams(marginLayoutParams);
        this.headerView.setOnClickListener(new View.OnClickListener() {
            public void onViewClick(View clickedView) {
                TopicMainFragment.this.hideCommentInput();
            }

            @Override
            public void onClick(View clickedView) {
                try {
                    DataCollector.getInstance().collectClick(clickedView);
                } catch (Throwable ignored) {}
                onViewClick(clickedView);
            }
        });
        this.headerShade = this.headerView.findViewById(com.zaltatro.android.child.R.id.topic_header_shade);
        this.headerShade.setVisibility(View.GONE);
    }

    /**
     * Fills the header from a loaded topic. The topic's own id and name are stored first because
     * later fallbacks use them; a null topic only resets the background, leaves the counts as they
     * were and still shows the list.
     */
    @Override
    public void onTopicLoaded(TopicBaseEntity topicBaseEntity, boolean fromCache) {
        if (topicBaseEntity != null) {
            this.subjectChildrenId = topicBaseEntity.childrenid;
            this.subjectChildrenName = topicBaseEntity.childrenname;
        }
        if (topicBaseEntity != null) {
            if (TextUtils.isEmpty(topicBaseEntity.subject_pic)) {
                resetHeaderBackground();
            } else {
                Glide.with(this).load(topicBaseEntity.subject_pic).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    // A null bitmap falls back to the default background. A non-square one is cut
                    // to a square of its smaller side from the top-left corner, so 800x600 becomes
                    // 600x600 at (0,0); if that copy runs out of memory a new blank 400x400
                    // RGB_565 bitmap is used instead.
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                        if (bitmap == null) {
                            TopicMainFragment.this.resetHeaderBackground();
                        } else if (bitmap.getHeight() != bitmap.getWidth()) {
                            int min = Math.min(bitmap.getHeight(), bitmap.getWidth());
                            Bitmap squareBitmap;
                            try {
                                squareBitmap = Bitmap.createBitmap(bitmap, 0, 0, min, min);
                            } catch (OutOfMemoryError e) {
                                squareBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.RGB_565);
                            }
                            TopicMainFragment.this.getKGPullListDelegate().getPullListView().setSlideHeaderBackground(squareBitmap);
                        } else {
                            TopicMainFragment.this.getKGPullListDelegate().getPullListView().setSlideHeaderBackground(bitmap);
                        }
                    }
                });
            }
            String description = topicBaseEntity.subject_desc;
            if (TextUtils.isEmpty(description)) {
                this.descTextView.setVisibility(View.GONE);
            } else {
                this.descTextView.setVisibility(View.VISIBLE);
                this.descTextView.setText(description);
                // Long descriptions are left aligned and short ones centred: gravity 19 is
                // CENTER_VERTICAL|LEFT and 17 is CENTER. The threshold is twice the screen width
                // minus 200px, so 1960px on a 1080px screen.
                if (this.descTextView.getPaint().measureText(description) > (DisplayUtil.getScreenWidth(KGCommonApplication.getContext()) * 2) - 200) {
                    this.descTextView.setGravity(19);
                } else {
                    this.descTextView.setGravity(17);
                }
            }
            // An empty description gives the header a different resting margin; see
            // updateHeaderTopMargin.
            updateHeaderTopMargin(description);
        } else {
            resetHeaderBackground();
        }
        showTopicCount(topicBaseEntity);
        showContentState();
        if (topicBaseEntity != null) {
            this.subjectPic = topicBaseEntity.subject_pic;
            this.subjectDesc = topicBaseEntity.subject_desc;
            // The share text falls back to the kg_topic_desc format filled with involve_count.
            if (TextUtils.isEmpty(this.subjectDesc)) {
                this.subjectDesc = String.format(getString(com.zaltatro.android.child.R.string.kg_topic_desc), Integer.valueOf(topicBaseEntity.involve_count));
            }
        }
        // Runs last because it measures the count texts that showTopicCount has just set.
        adjustTitleWidth();
    }

    /**
     * Without a description the container is offset by half of the default header height minus the
     * title bar height, so (600 - 150) / 2 = 225. With one it sits one status bar down, and
     * statusBarHeight is refreshed from the same value.
     */
    private void updateHeaderTopMargin(String description) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.headerContainer.getLayoutParams();
        if (TextUtils.isEmpty(description)) {
            this.headerTopMargin = (this.slideHeaderView.getDefaultSlideHeaderViewHeight() - DisplayUtils.getTitleBarHeight()) / 2;
        } else {
            this.headerTopMargin = DisplayUtils.getStatusBarHeight(KGCommonApplication.getContext());
            this.statusBarHeight = this.headerTopMargin;
        }
        marginLayoutParams.setMargins(0, this.headerTopMargin, 0, 0);
        this.headerContainer.setLayoutParams(marginLayoutParams);
    }

    /**
     * Sizes the title box and the two dividers beside the counts. The box is the tag width plus
     * 24dp, clamped to at least 185dp and at most screen width minus 36dp; each divider gets half
     * of what remains after the count text plus 15dp and a further 24dp. At density 1 with a 100px
     * tag and 120px counts: box 185, dividers (185 - 135 - 24) / 2 = 13.
     */
    private void adjustTitleWidth() {
        float measureText = this.titleTextView.getPaint().measureText(this.topicTag);
        ViewGroup.LayoutParams layoutParams = this.titleContainer.getLayoutParams();
        float titleWidth = DisplayUtil.dip2px(KGCommonApplication.getContext(), 24.0f) + measureText;
        int minWidth = DisplayUtil.dip2px(KGCommonApplication.getContext(), 185.0f);
        int maxWidth = DisplayUtil.getScreenWidth(KGCommonApplication.getContext()) - DisplayUtil.dip2px(KGCommonApplication.getContext(), 36.0f);
        if (titleWidth <= minWidth) {
            titleWidth = minWidth;
        }
        if (titleWidth > maxWidth) {
            titleWidth = maxWidth;
        }
        layoutParams.width = (int) titleWidth;
        this.titleContainer.setLayoutParams(layoutParams);
        float measureText2 = this.viewCountTextView.getPaint().measureText(this.viewCountTextView.getText().toString().trim() + this.commentCountTextView.getText().toString().trim()) + ((float) DisplayUtil.dip2px(KGCommonApplication.getContext(), 15.0f));
        ViewGroup.LayoutParams layoutParams2 = this.rightDivider.getLayoutParams();
        ViewGroup.LayoutParams layoutParams3 = this.leftDivider.getLayoutParams();
        layoutParams2.width = ((layoutParams.width - ((int) measureText2)) - DisplayUtil.dip2px(KGCommonApplication.getContext(), 24.0f)) / 2;
        layoutParams3.width = layoutParams2.width;
        this.leftDivider.setLayoutParams(layoutParams3);
        this.rightDivider.setLayoutParams(layoutParams2);
    }

    /**
     * Takes the server counts and overwrites commentCount, dropping any local adjustments; a null
     * topic leaves the texts untouched.
     */
    @Override
    public void showTopicCount(TopicBaseEntity topicBaseEntity) {
        if (topicBaseEntity != null) {
            this.hasDetail = true;
            this.commentCount = topicBaseEntity.cmt_count;
            this.viewCountTextView.setText(String.format(getString(com.zaltatro.android.child.R.string.kg_topic_view_count), NumberFormatUtils.format(topicBaseEntity.view_count)));
            this.commentCountTextView.setText(String.format(getString(com.zaltatro.android.child.R.string.kg_topic_comment_count), NumberFormatUtils.format(this.commentCount)));
        }
    }

    /**
     * Default background plus the no-description margin, used when there is no cover, no topic or
     * no bitmap.
     */
    private void resetHeaderBackground() {
        getKGPullListDelegate().getPullListView().setSlideHeaderBackground(com.zaltatro.android.child.R.drawable.topic_header_default_bg);
        updateHeaderTopMargin("");
    }

    /**
     * Reapplies skin-dependent state: the title bar alpha from the helper's current fraction
     * scaled by 255, the delegate's skin, the list, the icon tint and the media button.
     */
    @Override
    protected void onSkinAllChanged() {
        super.onSkinAllChanged();
        getTitleDelegate().setTitleBarAlpha((int) (this.titleScrollHelper.getAlpha() * 255.0f));
        CommentDelegate delegate = this.commentDelegate;
        if (delegate != null) {
            delegate.updateSkin();
        }
        TopicCommentAdapter topicAdapter = this.adapter;
        if (topicAdapter != null) {
            topicAdapter.notifyDataSetChanged();
        }
        Drawable drawable = this.actionIcon;
        if (drawable != null) {
            SkinManager2.getInstance();
            drawable.setColorFilter(SkinManager2.getColorFilter(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT)));
        }
        updateSubjectButton(this.codeGenerator, this.childrenName);
    }

    /**
     * Handles a send result for comments that carry music info; other entity types are ignored.
     * Result type 0 shows a toast, 1 shows a dialog, other values show nothing. The entity is then
     * put at the top of the list, the input is cleared and refilled with the tag, the count rises
     * by one and the keyboard is hidden; these steps do not read success.
     */
    @Override
    public <T extends CommentEntity> void onCommentSent(T entity, boolean success, int resultType, boolean isReply, String message, int code, String extra) {
        if (!(entity instanceof CommentEntityWithMusicInfo)) {
            return;
        }
        if (resultType == 0) {
            CommentStarUtils.showResultToast(success, message);
        } else if (resultType == 1) {
            // After the dialog closes the list jumps to the top and refreshes page 1, or stops the
            // spinner again when the login check fails.
            CommentStarUtils.showResultDialog(getActivity(), message, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    TopicMainFragment.this.listView.setSelection(0);
                    TopicMainFragment.this.listView.setRefreshing(true);
                    if (!LoginChecker.check(TopicMainFragment.this.getContext())) {
                        TopicMainFragment.this.getListView().setRefreshing(false);
                        return;
                    }
                    TopicMainFragment.this.presenter.loadTopic(TopicMainFragment.this.keyWord, 1, false);
                }
            });
        }
        // Checked before the insert, so a page still in its empty state switches to the list.
        if (this.adapter.isEmpty()) {
            showContentState();
        }
        this.commentDelegate.clearInput();
        this.commentDelegate.setTopicText("#" + this.keyWord + "# ");
        this.adapter.getDatas().add(0, (CommentEntityWithMusicInfo) entity);
        this.adapter.notifyDataSetChanged();
        this.commentCount++;
        updateCommentCount();
        DisplayUtils.hideSoftInput(getActivity());
    }

    private void updateCommentCount() {
        this.commentCountTextView.setText(String.format(getString(com.zaltatro.android.child.R.string.kg_topic_comment_count), NumberFormatUtils.format(this.commentCount)));
    }

    /**
     * Passes the current requestHash along with the reported comment.
     */
    public void reportMusicComment(CommentEntity entity) {
        this.presenter.reportMusicComment(entity, this.requestHash);
    }

    public <T extends CommentEntityWithMusicInfo> void reportComment(T info) {
        this.presenter.reportComment(info);
    }

    /**
     * Same handling as onCommentSent with an empty extra.
     */
    @Override
    public <T extends CommentEntity> void onCommentPosted(T entity, boolean success, int resultType, boolean isReply, String message, int code) {
        onCommentSent(entity, success, resultType, isReply, message, code, "");
    }

    /**
     * Adds a list header row whose taps close the input; the view is inflated without a parent.
     */
    @Override
    public void addListHeader() {
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.zaltatro.android.child.R.layout.topic_list_header, null);
        view.setOnClickListener(new View.OnClickListener() {
            public void onViewClick(View clickedView) {
                TopicMainFragment.this.hideCommentInput();
            }

            @Override
            public void onClick(View clickedView) {
                try {
                    DataCollector.getInstance().collectClick(clickedView);
                } catch (Throwable ignored) {}
                onViewClick(clickedView);
            }
        });
        getKGPullListDelegate().getPullListView().addHeaderView(view);
    }

    /**
     * Error code 60023 shows a not-found toast and closes the page. Otherwise a list with comments
     * keeps its content: online it toasts only when more pages are expected, offline it toasts the
     * code in debug builds, and the footer is hidden. An empty list switches to the empty state,
     * and the refresh spinner is stopped in both cases.
     */
    @Override
    public void onLoadFailed(int errorCode) {
        if (60023 == errorCode) {
            ToastUtils.show(KGApplication.getContext(), "此话题不存在");
            finish();
            return;
        }
        TopicCommentAdapter topicAdapter = this.adapter;
        if (topicAdapter != null && !topicAdapter.isEmpty()) {
            if (CommonEnvironment.isOnlineMode()) {
                if (this.presenter.hasMore()) {
                    showToast(com.zaltatro.android.child.R.string.comment_load_failed);
                }
            } else if (KGLog.DEBUG) {
                toast("errCode 是:" + errorCode);
            }
            this.footerView.setVisibility(View.GONE);
        } else {
            showEmptyState();
        }
        getListView().setRefreshing(false);
    }

    /**
     * Gives the result to the adapter, redraws unless skipNotify is set and installs the follow
     * handler again on each load. Following needs a login and is skipped when the presenter is
     * null.
     */
    @Override
    public void onCommentsLoaded(CommentListResult result, boolean skipNotify) {
        TopicCommentAdapter topicAdapter = this.adapter;
        if (topicAdapter == null) {
            return;
        }
        topicAdapter.setCommentList(result);
        if (!skipNotify) {
            this.adapter.notifyDataSetChanged();
        }
        this.adapter.setOnFollowClickListener(new CommentStarUtils.OnFollowClickListener() {
            @Override
            public void onFollowClick(View view, CommentEntity entity) {
                if (CommentToastUtil.needLogin(view.getContext(), Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_following), "关注")) {
                    return;
                }
                if (TopicMainFragment.this.presenter != null) {
                    TopicMainFragment.this.presenter.follow(entity, view.getContext());
                }
            }
        });
    }

    /**
     * Redraws so follow buttons show the new state.
     */
    @Override
    public void onFollowStateChanged(boolean followed) {
        TopicCommentAdapter topicAdapter = this.adapter;
        if (topicAdapter != null) {
            topicAdapter.notifyDataSetChanged();
        }
    }

    private boolean canLoadMore() {
        return this.presenter.hasMore();
    }

    /**
     * Only the loading view is visible; the footer is left as it is.
     */
    public void showLoadingState() {
        this.loadingView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
    }

    /**
     * Shows the list, hides the other states and the footer, and ends any pull refresh.
     */
    @Override
    public void showContentState() {
        this.listView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.footerView.setVisibility(View.GONE);
        getListView().setRefreshing(false);
    }

    /**
     * Sets the title alpha mode to -1 and replaces the no-comment text from bindViews with a
     * cannot-load message before hiding the list.
     */
    @Override
    public void showEmptyState() {
        getTitleDelegate().setTitleAlphaMode(-1);
        this.emptyView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) this.emptyView.findViewById(com.zaltatro.android.child.R.id.empty_text);
        textView.setVisibility(View.VISIBLE);
        textView.setText("无法获取此话题");
        this.listView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
    }

    /**
     * Uses the cached parsed title when present; without a title view it shows the raw tag and
     * caches nothing, otherwise it parses the tag once and caches it. The scroll listener calls
     * this on each scroll past the threshold, which the cache keeps cheap.
     */
    public void updateTitle() {
        if (!TextUtils.isEmpty(this.titleText)) {
            getTitleDelegate().setTitle(this.titleText);
            return;
        }
        TextView titleView = getTitleDelegate().getTitleTextView();
        if (titleView == null) {
            getTitleDelegate().setTitle((CharSequence) this.topicTag);
            return;
        }
        this.titleText = EmojiParser.parse(KGApplication.getContext(), titleView, this.topicTag);
        getTitleDelegate().setTitle(this.titleText);
    }

    /**
     * Returns the topic's own id from the last load, not the picked media id.
     */
    public String getChildrenId() {
        return this.subjectChildrenId;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    /**
     * Applies a media result only when its source id equals this delegate's hash code, the id
     * given to the picker, so results meant for other pages are ignored.
     */
    public void onEventMainThread(TopicMediaEvent event) {
        if (event != null && ((Integer) event.getSourceId()).intValue() == this.commentDelegate.hashCode()) {
            this.commentDelegate.onMediaSelected(event);
            this.needRefresh = true;
        }
    }

    /**
     * Same source-id match; a matching event only marks the input for reopening.
     */
    public void onEventMainThread(TopicInputEvent event) {
        if (event != null && event.getSourceId() == this.commentDelegate.hashCode()) {
            this.needRefresh = true;
        }
    }

    /**
     * Records a media pick. Types 2 and 3 set the same code and keep the event's album audio id, 4
     * and 5 set one code each and clear it, and any other type leaves code and button unchanged
     * but still copies name, id, hash and cover. The id falls back to event.id when the event's
     * children id is empty.
     */
    public void onEventMainThread(TopicMediaSelectEvent event) {
        if (event != null && ((Integer) event.getSourceId()).intValue() == this.commentDelegate.hashCode()) {
            this.childrenName = event.name;
            int type = event.getType();
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        if (type == 5) {
                            this.codeGenerator = "ca53b96fe5a1d9c22d71c8f522ef7c4f";
                            updateSubjectButton(this.codeGenerator, this.childrenName);
                            this.albumAudioId = "";
                        }
                    } else {
                        this.codeGenerator = "94f1792ced1df89aa68a7939eaf2efca";
                        updateSubjectButton(this.codeGenerator, this.childrenName);
                        this.albumAudioId = "";
                    }
                } else {
                    this.codeGenerator = "fc4be23b4e972707f36b8a828a93ba8a";
                    updateSubjectButton(this.codeGenerator, this.childrenName);
                    this.albumAudioId = event.albumAudioId;
                }
            } else {
                this.codeGenerator = "fc4be23b4e972707f36b8a828a93ba8a";
                updateSubjectButton(this.codeGenerator, this.childrenName);
                this.albumAudioId = event.albumAudioId;
            }
            this.childrenId = TextUtils.isEmpty(event.getChildrenId()) ? event.id : event.getChildrenId();
            this.requestHash = event.hash;
            this.specialCover = event.specialCover;
            this.needRefresh = true;
        }
    }

    /**
     * Redraws the list for any non-null host event.
     */
    public void onEventMainThread(CommentHost commentHost) {
        if (commentHost == null) {
            return;
        }
        TopicCommentAdapter topicAdapter = this.adapter;
        if (topicAdapter != null) {
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only follow events that carry data redraw the list.
     */
    public void onEventMainThread(FollowEvent followEvent) {
        if (followEvent != null && followEvent.data != null) {
            TopicCommentAdapter topicAdapter = this.adapter;
            if (topicAdapter != null) {
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Redraws only when the pendant event reports an update.
     */
    public void onEventMainThread(PendantEvent pendantEvent) {
        if (pendantEvent == null) {
            return;
        }
        if (this.adapter != null && pendantEvent.isUpdated()) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies a comment change made elsewhere; the adapter updates the entry first. For action 1
     * from any source but 2 the comment is added at the top when its content plus extra content
     * contains the trimmed tag, so "#Rock# " matches "hi #Rock# there". Any other action removes
     * it, and the count and empty state change only if the adapter removed something.
     */
    public void onEventMainThread(CommentChangeEvent event) {
        if (event != null && event.comment != null) {
            this.adapter.updateComment(event.comment, event.action);
            if (event.action == 1) {
                if (event.source != 2) {
                    CommentEntity entity = event.getCommentEntity();
                    if (entity != null && !TextUtils.isEmpty(entity.getContentStr() + entity.extraContent) && (entity.getContentStr() + entity.extraContent).trim().contains(this.topicTag.toString().trim())) {
                        if (this.adapter.isEmpty()) {
                            showContentState();
                        }
                        this.adapter.getDatas().add(0, (CommentEntityWithMusicInfo) entity);
                        this.commentCount++;
                        updateCommentCount();
                    }
                }
            } else if (this.adapter.removeComment(event.comment)) {
                this.commentCount--;
                updateCommentCount();
                if (this.adapter.getCount() == 0) {
                    showEmptyState();
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates one comment's state by id and redraws.
     */
    public void onEventMainThread(CommentStateEvent event) {
        if (event != null) {
            this.adapter.refreshComment(event.getCommentId(), event.getState());
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps in the updated comment and redraws.
     */
    public void onEventMainThread(CommentUpdateEvent event) {
        if (event != null && event.comment != null) {
            this.adapter.replaceComment(event.comment);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * True when CommentInputPanel finds a ktv opus among the loaded comments; false before the
     * adapter exists.
     */
    @Override
    public boolean hasKtvMiniBar() {
        TopicCommentAdapter topicAdapter = this.adapter;
        if (topicAdapter != null) {
            return CommentInputPanel.hasKtvOpus(this, topicAdapter.getDatas());
        }
        return false;
    }

    /**
     * This page reports no playing bar.
     */
    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    /**
     * Tears down in order: unregisters EventBus and the receiver so no more callbacks arrive,
     * releases the pendant helper, cancels pending loads for this fragment, then releases the
     * delegate, presenter, animation and scroll tracker before the superclass destroys the view.
     */
    @Override
    public void onDestroyView() {
        setFixInputManagerLeakEnable(false);
        EventBus.getDefault().unregister(this);
        BroadcastHelper.unregisterReceiver(this.playStateReceiver);
        this.skinHelper.onDestroy();
        CommentControllerImpl commentControllerImpl = this.loader;
        if (commentControllerImpl != null) {
            commentControllerImpl.cancel(this);
        }
        CommentDelegate delegate = this.commentDelegate;
        if (delegate != null) {
            delegate.release();
        }
        TopicPresenter topicPresenter = this.presenter;
        if (topicPresenter != null) {
            topicPresenter.release();
        }
        Animation animation = this.animation;
        if (animation != null) {
            animation.cancel();
        }
        CommentScrollTracker scrollTracker = this.scrollDelegate;
        if (scrollTracker != null) {
            scrollTracker.release();
        }
        super.onDestroyView();
    }

    /**
     * Redraws and, when the list holds a ktv opus and the page is visible to the user, shows the
     * ktv mini bar.
     */
    public void onEventMainThread(OpusPlayStateEvent event) {
        if (event == null) {
            return;
        }
        TopicCommentAdapter topicAdapter = this.adapter;
        if (topicAdapter != null) {
            topicAdapter.notifyDataSetChanged();
        }
        if (hasKtvMiniBar() && getUserVisibleHint()) {
            CommentInputPanel.showKtvMiniBar(this);
        }
    }

    /**
     * Redraws so rows reflect the new opus info.
     */
    public void onEventMainThread(OpusInfoEvent event) {
        if (event == null) {
            return;
        }
        TopicCommentAdapter topicAdapter = this.adapter;
        if (topicAdapter != null) {
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws so rows reflect the play event.
     */
    public void onEventMainThread(OpusPlayEvent event) {
        if (event == null) {
            return;
        }
        TopicCommentAdapter topicAdapter = this.adapter;
        if (topicAdapter != null) {
            topicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The menu button needs no handling here; menu items are handled in onMenuItemClick.
     */
    @Override
    public void onMenuButtonClick(View view) {}

    /**
     * Redraws the list for any non-null task holder event.
     */
    public void onEventMainThread(TaskHolder taskHolder) {
        if (taskHolder == null) {
            return;
        }
        TopicCommentAdapter topicAdapter = this.adapter;
        if (topicAdapter != null) {
            topicAdapter.notifyDataSetChanged();
        }
    }
}
