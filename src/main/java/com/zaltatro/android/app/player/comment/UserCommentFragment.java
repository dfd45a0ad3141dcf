/*
 * Shows the comments that one user has posted, in an owner view or a visitor view, on top of the
 * shared CommentsFragment list. initArguments reads the user id and nickname. createPresenter and
 * createAdapter then build a UserCommentHelper and a UserCommentAdapter around that id.
 * onViewCreated hides unused views and registers a play-state receiver, which onDestroy
 * unregisters. Resume and pause callbacks pair page-enter and page-exit tracing. Clicks on a
 * comment's source are routed by module code to MV playback, a comment detail page or a module
 * comment list.
 */
package com.zaltatro.android.app.player.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.CommentsFragment;
import com.zaltatro.android.app.common.comment.KtvCallback;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntityCombiner;
import com.zaltatro.android.app.common.comment.entity.CommentResult;
import com.zaltatro.android.app.common.comment.entity.PostedCommentEntity;
import com.zaltatro.android.app.common.comment.utils.CommentInputPanel;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.player.comment.adapter.UserCommentAdapter;
import com.zaltatro.android.app.player.comment.helper.UserCommentHelper;
import com.zaltatro.android.app.player.comment.trace.CommentPageTracer;
import com.zaltatro.android.app.player.comment.trace.CommentTraceUtils;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.MV;
import com.zaltatro.android.mv.MvPlayHelper;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.utils.IdUtil;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/**
 * Comment list for one user's posted comments; the userId field decides whether the owner label or
 * the visitor label is used in tracing and MV source state.
 */
@PageId(id = 645955587)
public class UserCommentFragment extends CommentsFragment implements CommentFragmentListener {

    /**
     * Holds the same object that createAdapter also assigns to the inherited adapter field, kept
     * with its concrete type for the follow, source and playing-hash calls.
     */
    private UserCommentAdapter adapter2 = null;//适配器
    private String nickname = null;
    /**
     * Stays 0 when the arguments lack a numeric "key_user_Id"; compared with
     * UserEnvironment.getUserId() throughout to tell the owner view from a visitor view.
     */
    private long userId = 0;
    /**
     * Created lazily by registerPlayStateReceiver and unregistered by initCountView, so a non-null
     * value means a registration is outstanding.
     */
    private BroadcastReceiver playStateReceiver = null;

    @Override
    protected KtvCallback createPresenter(CommentsFragment fragment, String hash, String resourceID,
                                                String tabActionID) {
        // Ignores the hash, resourceID and tabActionID parameters and builds the helper from
        // inherited request fields plus this page's userId.
        return new UserCommentHelper(fragment, requestHash, childrenId, childrenName, null, userId);
    }

    /**
     * 打开界面
     */
    public static void start(DelegateFragment fragment) {

        // Opens the page for the logged-in user: with that id stored, initArguments finds a match
        // and swaps the nickname for the "mine" string resource.
        Bundle b = new Bundle();

        b.putLong("key_user_Id", UserEnvironment.getUserId());
        fragment.startFragment(UserCommentFragment.class, b);
    }

    @Override
    protected void createAdapter() {
        // The adapter receives userId and menuListener, so userId must already be set by
        // initArguments before this runs.
        adapter2 = new UserCommentAdapter(this, listView, menuListener, userId);
        adapter2.setOnFollowClickListener(new CommentStarUtils.OnFollowClickListener() {
            @Override
            public void onFollowClick(View view, CommentEntity entity) {
                // needLogin returns true when the user must log in first, and the follow request
                // is then dropped rather than queued.
                if (needLogin(com.zaltatro.common.R.string.comment_login_before_following, "关注")) {
                    return;
                }
                if (presenter != null) {
                    presenter.follow(null, entity, view.getContext(),
                            CommentStarUtils.getFollowSource(entity.moduleCode));
                }
            }
        });
        // Publishes the typed adapter to the base class so inherited loading and item access work
        // on it.
        adapter = adapter2;
        adapter2.setOnSourceClickListener(new UserCommentAdapter.OnSourceClickListener() {
            @Override
            public void onSourceClick(CommentEntity entity) {
                // Source navigation requires a login; when the check fails, the click is ignored.
                if (!LoginChecker.check(getContext())) {
                    return;
                }
                if (entity instanceof PostedCommentEntity) {
                    PostedCommentEntity posted = (PostedCommentEntity) entity;
                    // Without a resource name there is nothing to title the target page with, so
                    // the click does nothing.
                    if (TextUtils.isEmpty(posted.getResourceName())) {
                        return;
                    }
                    // Resources with this module code are played as MVs directly rather than
                    // opened as a comment detail page.
                    boolean isMv = "db3664c219a6e350b00ab08d7f723a79".equals(posted.getModuleCode());
                    if (isMv) {
                        MV mv = new MV("用户评论");
                        mv.setHash(posted.getResourceHash());
                        mv.setName(posted.getResourceName());
                        // The owner label is used when the viewed user is the logged-in user,
                        // otherwise the visitor label.
                        mv.setSourceState(userId != UserEnvironment.getUserId() ? "客态" : "主态");
                        MvPlayHelper mvDialog = new MvPlayHelper(UserCommentFragment.this);
                        mvDialog.setFromComment(true);
                        mvDialog.play(mv, 0);
                    } else {
                        Bundle bundle = new Bundle();
                        // Stays 0 unless resourceId parses as a long, so the detail page gets "0"
                        // as the child id for missing or non-numeric ids.
                        long childId = 0;
                        // For this module code the detail page receives a serialized CommentParams
                        // carrying cover, name, hash, media id and mix id instead of the child
                        // name and id strings.
                        if ("fc4be23b4e972707f36b8a828a93ba8a".equals(posted.getModuleCode())) {
                            CommentParams params = new CommentParams();
                            params.setCover(posted.getCoverUrl());
                            params.setName(posted.getResourceName());
                            params.setHash(posted.getResourceHash());
                            // A missing music object yields media id 0 instead of a null
                            // dereference.
                            params.setMediaId(posted.music != null ? posted.music.getMediaId() : 0);
                            params.setMixId(IdUtil.parseLong(posted.mixid));
                            bundle.putSerializable("cmt_media_data", params);
                        } else {
                            try {
                                childId = Long.parseLong(posted.resourceId);
                            } catch (NumberFormatException e) {
                            }
                            bundle.putString("request_children_name", posted.getResourceName());
                            bundle.putString("request_children_id", String.valueOf(childId));
                        }
                        bundle.putString("special_cover", posted.getCoverUrl());
                        bundle.putString("special_cover", posted.getCoverUrl());
                        bundle.putString("entry_name", userId != UserEnvironment.getUserId() ? "客态" : "主态");
                        bundle.putBoolean("show_media_if_exist", true);
                        bundle.putString("page_cli_source_key", "usercmt");
                        CommentDetailFragment.openDetail(
                                posted.getModuleCode(),
                                UserCommentFragment.this,
                                posted,
                                fromType,
                                posted.getResourceHash(),
                                posted.getResourceName(),
                                entity.resourceId, bundle, true);
                    }
                }
            }
        });
        // Despite its name, this only seeds the adapter with the currently playing hash; live
        // updates come from the receiver registered in onViewCreated.
        registerUserReceiver();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Emoji input is turned off on this page, and a header layout is added above the list
        // items.
        inputView.setEmojiEnabled(false);
        listView.addHeaderView(LayoutInflater.from(getContext())
                .inflate(com.zaltatro.android.child.R.layout.ayq, listView, false));
    }

    @Override
    public void sendCommentAction(CommentEntity entity, String moduleCode) {
        // Only posted-comment entities take an action here; other entity types are silently
        // ignored.
        if (entity instanceof PostedCommentEntity) {
            CommentPageTracer.getInstance().markAction("users_comments");
            // Passes both the entity's own module code and the caller's moduleCode, plus the mix
            // id parsed from the entity.
            CommentStarUtils.doCommentAction(this, entity, ((PostedCommentEntity) entity).getModuleCode(), moduleCode,
                    IdUtil.parseLong(entity.mixid));
        }
    }

    /**
     * 推荐
     */
    @Override
    protected void openRecommendPage(CommentEntity entity) {
        // No extra target is passed (null); the entity's module code and hash identify what to
        // recommend.
        CommentStarUtils.openRecommend(UserCommentFragment.this, entity, null, entity.moduleCode, entity.hash);
    }

    @Override
    public void onCommentsLoaded(CommentResult page, int msg) {
        // With 30 comments per page, total 61 gives ceil(61/30f) = 3, so load-more is switched off
        // once msg, the loaded page number, reaches 3.
        super.onCommentsLoaded(page, msg);
        //每页30条 判断是否到了最后一页
        if (adapter != null && msg >= (int) Math.ceil(parseInt(page.total) / 30f))
            setLoadMoreEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base view setup, so the title and header views looked up by id already
        // exist.
        hideExtraViews();
        registerPlayStateReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the play-state receiver registered in onViewCreated;
        // CommentInputPanel.destroy then clears this page's input state.
        initCountView();
        //销毁输入状态
        CommentInputPanel.destroy(this);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Fragment-level resume always records a visit, unlike onResume, which checks that this is
        // the current fragment.
        traceVisit(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        traceVisit(true);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Both pause paths record a page exit, balancing the page-enter calls made on resume.
        initHandler();
    }

    @Override
    public void onPause() {
        super.onPause();
        initHandler();
    }

    /**
     * For onResume callers, returns early unless this fragment is the one currently shown, so a
     * page hidden behind another is not counted as visited.
     */
    private void traceVisit(boolean isFromResume) {
        if (isFromResume) {
            if (getCurrentFragment() != this) {
                return;
            }

        }
        // The owner/visitor label passed here is the last argument of the page-enter event.
        CommentPageTracer.getInstance().onPageEnter("users_comments", EasyTraceIds.USER_COMMENT_PAGE_VISIT, null, null,
                null, userId == UserEnvironment.getUserId() ? "主态" : "客态");
    }

    private void initHandler() {
        // Records leaving the "users_comments" page; the name does not reflect that it only
        // traces.
        CommentPageTracer.getInstance().onPageExit("users_comments");
    }

    /**
     * Each view is hidden only if findViewById finds it, so a layout lacking either id is left as
     * is.
     */
    private void hideExtraViews() {
        View titleHotComment = findViewById(com.zaltatro.android.child.R.id.ait);
        if (titleHotComment != null) {
            titleHotComment.setVisibility(View.GONE);
        }
        View header = findViewById(com.zaltatro.android.child.R.id.a8h);
        if (header != null) {
            header.setVisibility(View.GONE);
        }
    }

    private void registerUserReceiver() {
        if (adapter2 != null) {
            adapter2.setPlayingHash(PlaybackServiceUtil.getCurrentHashvalue());
        }
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        Bundle data = getArguments();
        if (data != null) {
            this.nickname = data.getString("key_nickname");
            // 兼容以 long 或 int 传入的用户 id
            Object id = data.get("key_user_Id");
            // Reading the value as a plain Object accepts an id stored as long or int; any other
            // type or a missing key gives 0.
            this.userId = id instanceof Number ? ((Number) id).longValue() : 0;
            // When the viewed user is the logged-in user, the passed nickname is replaced by the
            // "mine" string before the title is built.
            if (userId == UserEnvironment.getUserId())
                this.nickname = getString(com.zaltatro.common.R.string.comment_poster_mine);
        }
        // The title is set even without arguments; nickname may then be null when formatted.
        setMarqueeTitle(getString(com.zaltatro.common.R.string.comment_poster_title, nickname));
    }

    @Override
    public void updateTitle() {
        if (titleContainer != null) {
            // The update is posted to the title container's message queue, so it runs on the UI
            // thread; with commentCount 12 the text becomes the formatted title followed by
            // "(12)".
            titleContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (marqueeView != null)
                        marqueeView.setText(getString(com.zaltatro.common.R.string.comment_poster_title, nickname) + "("
                                + commentCount + ")");
                }
            });
        }
    }

    private void registerPlayStateReceiver() {
        // The null check makes registration happen at most once per instance, even if this is
        // called again.
        if (playStateReceiver == null) {
            playStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    switch (action) {
                        case "com.zaltatro.android.music.playstatechanged":
                            if (adapter2 != null) {
                                // On every play-state broadcast the adapter is given the new
                                // current hash and then redraws the playing marker.
                                adapter2.setPlayingHash(PlaybackServiceUtil.getCurrentHashvalue());
                                adapter2.refreshPlayingState();
                            }
                            break;
                    }
                }
            };
            String action = "com.zaltatro.android.music.playstatechanged";
            BroadcastHelper.registerReceiver(playStateReceiver, new IntentFilter(action));
        }
    }

    /**
     * 注销播放状态广播
     */
    private void initCountView() {
        // Only unregisters when a receiver was created, so calling this before onViewCreated does
        // nothing.
        if (playStateReceiver != null)
            BroadcastHelper.unregisterReceiver(playStateReceiver);
    }

    @Override
    public void openCommentDetail(CommentEntityCombiner combiner, boolean isReply) {
        if (combiner.postedCommentEntity != null) {
            // Only combiners that carry a posted comment open a detail; isReply is passed through
            // unchanged.
            CommentStarUtils.openPostedComment(userId, this, combiner.postedCommentEntity, isReply);
        }
    }

    @Override
    public void openCommentSource(CommentEntityCombiner combiner) {
        // Requires a posted comment with a non-empty module code and a logged-in user before any
        // navigation happens.
        if (combiner != null && combiner.postedCommentEntity != null) {
            PostedCommentEntity postedCommentEntity = combiner.postedCommentEntity;
            String moduleCode = postedCommentEntity.getModuleCode();
            if (TextUtils.isEmpty(moduleCode)) {
                return;
            }

            if (!LoginChecker.check(getContext())) {
                return;
            }
            // Maps the four known module codes to 0 to 3; any other code leaves -1, which matches
            // no case below, so the click does nothing.
            int type = -1;
            switch (moduleCode) {
                case "db3664c219a6e350b00ab08d7f723a79":
                    type = 3;
                    break;
                case "fc4be23b4e972707f36b8a828a93ba8a":
                    type = 0;
                    break;
                case "94f1792ced1df89aa68a7939eaf2efca":
                    type = 1;
                    break;
                case "ca53b96fe5a1d9c22d71c8f522ef7c4f":
                    type = 2;
                    break;
            }
            switch (type) {
                case 0:
                    KGMusic music = postedCommentEntity.music;
                    // A missing music object is replaced by an empty one, and each field it lacks
                    // is filled from the entity: mix id when 0, hash and display name when empty.
                    if (music == null)
                        music = new KGMusic();
                    if (music.getMixId() == 0) {
                        music.setMixId(IdUtil.parseLong(postedCommentEntity.mixid));
                    }
                    if (TextUtils.isEmpty(music.getHashValue())) {
                        music.setHashValue(postedCommentEntity.hash);
                    }
                    if (TextUtils.isEmpty(music.getDisplayName())) {
                        music.setDisplayName(postedCommentEntity.special_child_name);
                    }
                    CommentsListFragment.openMusicComments(
                            UserCommentFragment.this,
                            postedCommentEntity.getResourceHash(),
                            postedCommentEntity.getResourceName(), 0,
                            postedCommentEntity.getCoverUrl(),
                            "", music);
                    break;
                case 1:
                case 2:
                    // Module types 1 and 2 share this path: the child id and name go into the
                    // bundle and are also passed to openModuleComments directly.
                    Bundle bundle = new Bundle();
                    bundle.putString("special_cover", postedCommentEntity.getCoverUrl());
                    bundle.putString("request_children_name", postedCommentEntity.getResourceName());
                    bundle.putString("request_children_id", postedCommentEntity.getSpecialChildId());
                    bundle.putBoolean("is_from_special", false);
                    CommentsListFragment.openModuleComments(
                            moduleCode,
                            UserCommentFragment.this,
                            postedCommentEntity.getSpecialChildId(),
                            postedCommentEntity.getResourceName(), bundle);
                    break;
                case 3:
                    String mvHash = postedCommentEntity.getResourceHash();
                    // An MV without a hash cannot be played, so nothing happens for it.
                    if (!TextUtils.isEmpty(mvHash)) {
                        MV mv = new MV("用户评论");
                        mv.setHash(mvHash);
                        mv.setName(postedCommentEntity.getResourceName());
                        MvPlayHelper mvDialog = new MvPlayHelper(UserCommentFragment.this);
                        // Source state is only set for a positive user id; with id 0 the MV keeps
                        // whatever state MV sets by default.
                        if (userId > 0) {
                            mv.setSourceState(userId == UserEnvironment.getUserId() ? "主态" : "客态");
                        }
                        mvDialog.setFromComment(true);
                        mvDialog.play(mv, 0);
                    }
                    break;
            }
        }
    }

    /**
     * 评论点击行为上报
     */
    @Override
    protected void traceCommentClick(CommentEntity entity, boolean isReply) {
        // Reports the click with a style derived from the module code, the reply button or
        // message-body label chosen by isReply, and the entity's type string.
        BackgroundServiceUtil.trace(new EasyTraceTask2(KGApplication.getContext(), EasyTraceIds.COMMENT_CLICK)
                .setSty(CommentTraceUtils.getStyByModuleCode(entity.moduleCode))
                .setSvar1(isReply ? "回复btn" : "消息体")
                .setSvar2(entity.getTypeStr())
                .setFo("其他"));
    }

    @Override
    public boolean hasKtvMiniBar() {
        // With no adapter yet there are no items to inspect, so the answer is false.
        if (adapter != null) {
            return CommentInputPanel.hasKtvMiniBar(this, adapter.getItems());
        }
        return false;
    }
}
