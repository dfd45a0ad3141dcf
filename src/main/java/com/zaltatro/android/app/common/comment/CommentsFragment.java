/*
 * Runs a pull-to-refresh list of comments. It reads request keys from the fragment arguments, then
 * builds the title bar, list, adapter, optional input box and presenter in a fixed order inside
 * onActivityCreated. Loading, posting, liking, deleting and following go to the presenter returned
 * by createPresenter. The presenter reports back through callbacks such as onCommentsLoaded,
 * onCommentPosted and onDeleteSuccess, which update the adapter, the commentCount field and the
 * title, and post a CommentCountEvent on EventBus. When isInTab returns true, no input delegate is
 * created, and refresh and touch decisions go to the parent AbsCommentTabMainFragment. The
 * broadcast receiver and EventBus registration made in onActivityCreated are removed in
 * onDestroyView.
 */
package com.zaltatro.android.app.common.comment;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.app.FrameworkActivity;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.entity.CmtKtvOpusEntity;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentEntity;
import com.zaltatro.android.app.common.comment.entity.CommentPopupMessageItem;
import com.zaltatro.android.app.common.comment.entity.CommentResult;
import com.zaltatro.android.app.common.comment.entity.CommentTopBannerEntity;
import com.zaltatro.android.app.common.comment.entity.CommentTopLabelTagEntity;
import com.zaltatro.android.app.common.comment.entity.PostedCommentEntity;
import com.zaltatro.android.app.common.comment.event.CommentCountEvent;
import com.zaltatro.android.app.common.comment.event.CommentRefreshEvent;
import com.zaltatro.android.app.common.comment.event.PopupMessageUpdateEvent;
import com.zaltatro.android.app.common.comment.helper.CommentHost;
import com.zaltatro.android.app.common.comment.utils.CommentOperationHelper;
import com.zaltatro.android.app.common.comment.utils.CommentPopupManager;
import com.zaltatro.android.app.common.comment.utils.CommentScrollTracker;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.common.comment.utils.CommentUserManager;
import com.zaltatro.android.app.common.comment.utils.KtvOpusHelper;
import com.zaltatro.android.app.common.comment.utils.UserPageNavigator;
import com.zaltatro.android.app.common.comment.widget.CmtInputAreaBGView;
import com.zaltatro.android.app.common.comment.widget.CmtMoreMenuView;
import com.zaltatro.android.app.common.comment.widget.CommentBgRelativeLayout;
import com.zaltatro.android.app.common.comment.widget.CommentListView;
import com.zaltatro.android.app.common.comment.widget.CommentPopupWindow;
import com.zaltatro.android.app.common.comment.widget.CommentPullToRefreshListView;
import com.zaltatro.android.app.player.comment.AbsCommentTabMainFragment;
import com.zaltatro.android.app.player.comment.CommentBackable;
import com.zaltatro.android.app.player.comment.CommentDetailFragment;
import com.zaltatro.android.app.player.comment.CommentEntryHelper;
import com.zaltatro.android.app.player.comment.CommentNewDetailFragment;
import com.zaltatro.android.app.player.comment.CommentPageFragment;
import com.zaltatro.android.app.player.comment.CommentsListFragment;
import com.zaltatro.android.app.player.comment.UserCommentFragment;
import com.zaltatro.android.app.player.comment.adapter.CommentDetailAdapter;
import com.zaltatro.android.app.player.comment.adapter.CommentSectionAdapter;
import com.zaltatro.android.app.player.comment.input.CommentInputDelegate;
import com.zaltatro.android.app.player.comment.input.CommentInputDelegateImpl;
import com.zaltatro.android.app.player.comment.share.CommentNavigator;
import com.zaltatro.android.app.player.comment.views.CmtKtvOpusBoxView;
import com.zaltatro.android.app.player.comment.views.PinnedSectionListView;
import com.zaltatro.android.app.player.view.KGMarqueeTextView3;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.common.adapter.AdapterMenuListener;
import com.zaltatro.android.common.delegate.TitleDelegate;
import com.zaltatro.android.denpant.DenpantHelper;
import com.zaltatro.android.denpant.event.PendantChangedEvent;
import com.zaltatro.android.denpant.helper.PendantHelper;
import com.zaltatro.android.msgcenter.MessageCenterFragment;
import com.zaltatro.android.msgcenter.config.MsgCenterConfig;
import com.zaltatro.android.musiccircle.MusicZoneUtils;
import com.zaltatro.android.musiccircle.dynamic.SlideTipView;
import com.zaltatro.android.musiccircle.event.MusicZoneRefreshEvent;
import com.zaltatro.android.musiccircle.fragment.MusicZoneMainFragment;
import com.zaltatro.android.netmusic.discovery.dailybills.DailyBillsManager;
import com.zaltatro.android.netmusic.musicstore.LoginChecker;
import com.zaltatro.android.userCenter.newest.event.UserInfoChangedEvent;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.event.KtvPlayEvent;
import com.zaltatro.common.network.mode.NetworkChecker;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.task.TraceTask;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.IdUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.KGTransImageView;
import com.zaltatro.common.widget.XCommonLoadingLayout;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.ktv.android.common.jump.KtvJumpHelper;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Abstract base: a concrete page supplies the presenter through createPresenter. The many
 * protected hooks that are empty here (onRefreshRequested, traceCommentClick, openReply,
 * onCommentAdded and others) do nothing unless a page overrides them.
 */
public abstract class CommentsFragment extends AbsListViewLoadMoreFragment implements CommentPageFragment, KtvCallback.CommentPage {
   private static final String logTag;
   /**
    * Side length in pixels of the entry button built by addEntryButton: 30dp, converted once in
    * the static block using the application context.
    */
   private static final int avatarSizePx;
   private static final int marginPx;
   /**
    * Handed to CommentVoteHelper.animateLike on every like; onDestroyView cancels it when it is
    * set.
    */
   private Animation loadingAnimation;
   /**
    * Started by CommentsHandler when that handler receives message 1.
    */
   private ValueAnimator tipAnimator;
   protected RelativeLayout containerLayout;
   protected CommentPullToRefreshListView refreshListView;
   public CommentListView listView;
   protected CommentListAdapter adapter;
   protected CommentScrollTracker scrollListener;
   protected String pageSource;
   protected View bgView;
   /**
    * Set by initInputView from the input delegate; it stays null when there is no delegate, and
    * clearInput and setInputHint check for that.
    */
   public CommentInputController inputView;
   protected TextView countTipView;
   SlideTipView countTipHelper;
   protected String requestHash;
   protected String childrenId;
   protected String childrenName;
   protected String commentId;
   protected String oneCommentParams;
   protected String allCommentParams;
   protected String cmtCodeGenerator;
   protected int fromType;
   protected boolean bannerShown;
   protected long albumAudioId;
   private CmtKtvOpusBoxView.OnOpusClickListener ktvOpusListener;
   /**
    * Created in initPresenter, after the views and adapter exist. The listeners built in the
    * constructor dereference it only when they fire, so the order of setup matters.
    */
   protected KtvCallback presenter;
   /**
    * Count shown in the title and carried by CommentCountEvent. onCommentsLoaded sets it from the
    * server total, then each local post adds one and each delete subtracts one.
    */
   public int commentCount;
   /**
    * Starts true and is cleared by the first setUserVisibleHint(true) that finds a presenter.
    * setUserVisibleHint and reload both check it, so the first page is requested at most once.
    */
   private boolean needsLoad;
   protected CommentOperationHelper commentOpHelper;
   protected View titleContainer;
   protected KGMarqueeTextView3 marqueeView;
   protected CmtMoreMenuView moreMenuView;
   /**
    * Host passed in through setCommentHost; it is kept here so reload can give it again to the
    * adapter that reload rebuilds.
    */
   protected CommentHost popupMessage;
   private String headerText;
   protected PendantHelper playbackHelper;
   /**
    * Read from the arguments in initArguments; finish tells it about the close before the fragment
    * closes.
    */
   private CommentBackable backable;
   /**
    * Last popup the adapter reported through onPopupShown, so dismissPopupWindow can close it when
    * the page pauses or the screen state changes.
    */
   private CommentPopupWindow popupWindow;
   protected final AdapterMenuListener menuListener;
   private View.OnTouchListener touchListener;
   private final CommentActionListener commentListener;
   private BroadcastReceiver userReceiver;
   /**
    * Holds the fragment only through a weak reference; onDestroyView removes everything queued on
    * it.
    */
   CommentsFragment.CommentsHandler handler;
   private CommentEntryHelper commentHelper;
   /**
    * Set once addEntryButton has actually added its button. Attempts that fail leave it false, so
    * they can be retried.
    */
   private boolean bannerShownFlag;
   /**
    * Created only for pages that are not in a tab. Every input-related call (hide, back, key,
    * resume, send) checks it for null first.
    */
   public CommentInputDelegate commentDelegate;

   /**
    * Sets field defaults and builds the menu, touch and comment-action listeners once. The
    * listeners read adapter, presenter and commentDelegate only when they fire, so it does not
    * matter that those are still null here.
    */
   public CommentsFragment() {
      this.bannerShown = false;
      this.albumAudioId = 0L;
      this.requestHash = "";
      this.childrenId = "";
      this.childrenName = "";
      this.commentId = "";
      this.oneCommentParams = "";
      this.allCommentParams = "";
      this.presenter = null;
      this.commentCount = 0;
      this.needsLoad = true;
      this.commentOpHelper = null;
      this.titleContainer = null;
      this.marqueeView = null;
      this.moreMenuView = null;
      this.popupMessage = null;
      this.playbackHelper = new PendantHelper();
      this.backable = null;
      this.popupWindow = null;
      // Handles a choice from a comment's long-press menu. It looks up the comment by the menu's
      // position, then branches on the menu item id.
      this.menuListener = new AdapterMenuListener() {
         @Override
         public void onAdapterMenuSelected(MenuItem item, int position, View view) {
            // When no comment is found at that position, the list is only redrawn and no action
            // runs.
            CommentEntity entity = CommentsFragment.this.adapter.getComment(position);
            if(entity == null) {
               CommentsFragment.this.adapter.notifyRefresh();
               return;
            }

            switch(item.getItemId()) {
            case com.zaltatro.android.child.R.id.v8:
               // The copy trace is reported before the login check, so it is counted even when
               // copying stops to ask for login.
               StatisticsReporter.report(new TraceTask(KGApplication.getContext(), EasyTraceEvents.COMMENT_MENU_COPY).setSvar1(entity.buildItemExposeFormatedData(true)));
               if(CommentToastUtil.checkNeedLogin(CommentsFragment.this.getContext(), Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_copy), "")) {
                  return;
               }

               CommentsFragment.this.presenter.copyComment(entity);
               CommentsFragment.this.onCopyMenuClick();
               break;
            case com.zaltatro.android.child.R.id.v9:
               // Delete needs a server id, an available network and online mode, checked in that
               // order. Each failure shows its own message or dialog and stops before
               // presenter.deleteComment runs.
               if(TextUtils.isEmpty(entity.id)) {
                  ToastUtils.showToast(CommentsFragment.this.getApplicationContext(), "该评论暂不支持此操作");
                  return;
               }

               if(!DisplayUtils.isNetworkAvailable(CommentsFragment.this.getApplicationContext())) {
                  CommentsFragment.this.showToast(com.zaltatro.android.child.R.string.bx5);
                  return;
               }

               if(!EnvManager.isOnline()) {
                  DisplayUtils.showOfflineDialog(CommentsFragment.this.getContext());
                  return;
               }

               CommentsFragment.this.presenter.deleteComment(entity);
               CommentsFragment.this.onDeleteMenuClick(entity);
               break;
            case com.zaltatro.android.child.R.id.v_:
               CommentsFragment.this.recommendExcellent(entity);
               break;
            case com.zaltatro.android.child.R.id.va:
               // Reply asks for login first. If the input delegate accepts the reply, meaning
               // replyTo returns true, the onReplyMenuClick hook is skipped.
               if(CommentsFragment.this.needLogin(Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_replying), "")) {
                  return;
               }

               if(CommentsFragment.this.commentDelegate != null && CommentsFragment.this.commentDelegate.replyTo(entity)) {
                  return;
               }

               CommentsFragment.this.onReplyMenuClick();
               break;
            case com.zaltatro.android.child.R.id.vb:
               CommentsFragment.this.reportComment(entity, true);
               break;
            case com.zaltatro.android.child.R.id.vc:
               // getShareSource() + "" turns the source into a String before it is handed on.
               CommentsFragment.this.shareComment(entity, CommentsFragment.this.getShareSource() + "");
               break;
            case com.zaltatro.android.child.R.id.vd:
               // Sharing to the music zone stops when MusicZoneUtils.checkAvailable fails; that
               // call is also allowed to show its own prompt.
               if(!MusicZoneUtils.checkAvailable(CommentsFragment.this.getContext(), true)) {
                  return;
               }

               CommentsFragment.this.presenter.shareToMusicZone(entity);
            default:
               // Menu ids not matched above are only logged, and only in debug builds.
               if(KGLog.DEBUG) {
                  KGLog.debug(CommentsFragment.logTag, "onAdapterMenuSelected item id err.");
               }
               break;
            }
         }
      };
      // Attached to the list view and to the error view. Any touch there hides the input box, and
      // returning false lets the view go on handling the touch as usual.
      this.touchListener = new View.OnTouchListener() {
         public boolean handleTouch(View view, MotionEvent event) {
            CommentsFragment.this.hideInput();
            return false;
         }

         @Override
         public boolean onTouch(View view, MotionEvent event) {
            // Errors from the touch tracker are swallowed, so data collection can never stop the
            // input from hiding.
            try {
               DataCollector.getInstance().trackTouch(view, event);
            } catch (Throwable ignored) {
            }

            return this.handleTouch(view, event);
         }
      };
      // Receives taps on parts of a comment row from the adapter and routes each one to a fragment
      // method. Like and oppose are gated by login, network and online mode.
      this.commentListener = new CommentActionListener() {
         @Override
         public void onDownClick(CommentEntity entity) {
            CommentsFragment.this.downComment(entity);
         }

         @Override
         public void onRecommendClick(CommentEntity entity) {
            CommentsFragment.this.recommendExcellent(entity);
         }

         @Override
         public void onJumpClick(CommentEntity entity) {
            // Only comments with a jumpUrl open anything. The code generator passed on is read
            // fresh from the arguments, not taken from cmtCodeGenerator.
            if(entity != null && !TextUtils.isEmpty(entity.jumpUrl)) {
               CommentsFragment fragment = CommentsFragment.this;
               NavigationUtils.openCommentJump(fragment, entity, fragment.childrenName, CommentsFragment.this.requestHash, CommentsFragment.this.getArguments().getString("cmt_code_generator"));
            }

         }

         @Override
         public void onAvatarClick(CommentEntity entity) {
            // The avatar tap runs the onAvatarClicked hook and then opens the user page. The name
            // tap (below) also calls beforeOpenUserPage between those two steps.
            CommentsFragment.this.onAvatarClicked(entity);
            CommentsFragment.this.openUserPage(entity);
         }

         @Override
         public void onNameClick(CommentEntity entity) {
            CommentsFragment.this.onNameClicked(entity);
            CommentsFragment.this.beforeOpenUserPage();
            CommentsFragment.this.openUserPage(entity);
         }

         @Override
         public void onLikeClick(CommentEntity entity, View view) {
            // Checks run in order: login, network, online mode. The like flag is flipped and the
            // view animated before presenter.like is called, so the row changes at once. Example:
            // haslike false becomes true, updateLikeState plays the like animation, then the
            // request goes out.
            if(!CommentsFragment.this.needLogin(Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_like), "")) {
               if(!DisplayUtils.isNetworkAvailable(CommentsFragment.this.getActivity())) {
                  ToastUtils.showShortToast(CommentsFragment.this.getActivity(), "");
               } else if(!EnvManager.isOnline()) {
                  DisplayUtils.showOfflineDialog(CommentsFragment.this.getContext());
               } else {
                  entity.likeInfo.haslike = !entity.likeInfo.haslike;
                  CommentsFragment.this.updateLikeState(entity, view, entity.likeInfo.haslike);
                  CommentsFragment.this.presenter.like(entity, view);
               }
            }
         }

         @Override
         public void onOpposeClick(CommentEntity entity, View view) {
            // Same gates and optimistic flip as a like, but on hasoppose, followed by
            // presenter.oppose.
            if(!CommentsFragment.this.needLogin(Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_oppose), "")) {
               if(!DisplayUtils.isNetworkAvailable(CommentsFragment.this.getActivity())) {
                  ToastUtils.showShortToast(CommentsFragment.this.getActivity(), "");
               } else if(!EnvManager.isOnline()) {
                  DisplayUtils.showOfflineDialog(CommentsFragment.this.getContext());
               } else {
                  entity.likeInfo.hasoppose = !entity.likeInfo.hasoppose;
                  CommentsFragment.this.updateOpposeState(entity, view, entity.likeInfo.hasoppose);
                  CommentsFragment.this.presenter.oppose(entity, view);
               }
            }
         }

         @Override
         public void onReportClick(CommentEntity entity) {
            CommentsFragment.this.reportComment(entity, false);
         }

         @Override
         public void onReplyClick(CommentEntity entity) {
            // Login is asked for only when replyLimit is below 1. Because of the short-circuit, a
            // comment with replyLimit 1 or more never reaches needLogin.
            if(entity.replyLimit < 1 && CommentsFragment.this.needLogin(Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_replying), "")) {
               return;
            }

            CommentsFragment.this.traceCommentClick(entity, true);
            // The comment's own specialChildId is preferred; the presenter's children id is used
            // only when that field is empty.
            CommentsFragment.this.openReply(entity, !TextUtils.isEmpty(entity.specialChildId)?entity.specialChildId:CommentsFragment.this.presenter.getChildrenId());
         }

         @Override
         public boolean onItemClick() {
            // Reports whether the input box was showing, and hides it if so. The caller gets true
            // only in that case.
            boolean inputShowing;
            if(CommentsFragment.this.commentDelegate != null) {
               inputShowing = CommentsFragment.this.commentDelegate.isInputShowing();
            } else {
               inputShowing = false;
            }

            if(inputShowing) {
               CommentsFragment.this.hideInput();
            }

            return inputShowing;
         }

         @Override
         public void onContentClick(CommentEntity entity) {
            CommentsFragment.this.traceCommentClick(entity, false);
            CommentsFragment.this.onContentClick();
         }

         @Override
         public void onShareClick(CommentEntity entity) {
            // Shares with an empty source string, unlike the menu path, which passes
            // getShareSource().
            CommentsFragment.this.shareComment(entity, "");
         }
      };
      this.userReceiver = null;
      this.commentHelper = null;
      this.bannerShownFlag = false;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initArguments();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(com.zaltatro.android.child.R.layout.ays, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // A new operation helper is made for each view; onDestroyView releases it.
      this.commentOpHelper = new CommentOperationHelper();
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      // Order matters here. The delegate must exist before initViews, which builds the input view
      // from it. initViews creates listView, which initAdapter needs. The adapter must exist
      // before initListeners. The presenter must exist before the setUserVisibleHint call at the
      // end, because setUserVisibleHint loads nothing while presenter is null.
      super.onActivityCreated(savedInstanceState);
      this.setupBaseViews();
      this.enableRxLifeDelegate();
      this.initTitleBar();
      this.addMoreMenuButton();
      this.initHandler();
      // Only a page that is not in a tab gets an input delegate; the flag passed along is
      // therefore always false.
      if(!this.isInTab()) {
         this.commentDelegate = new CommentInputDelegateImpl(this, this.isInTab());
      }

      this.initViews();
      this.initAdapter();
      this.initListeners();
      this.registerUserReceiver();
      this.initPresenter();
      EventBus.getDefault().register(this);
      this.setupWindow();
      this.initCountTip();
      // A tab page may have been made visible before its presenter existed, which leaves needsLoad
      // true. Replaying the hint here starts that missed first load.
      if(this.isInTab() && this.needsLoad) {
         this.setUserVisibleHint(true);
      }

   }

   protected void setupWindow() {
      DisplayUtils.applyWindowStyle(this.getActivity());
   }

   protected void enableInputBlur() {
      // Blur is turned on only when the view found by id is a CmtInputAreaBGView; otherwise
      // nothing happens.
      View view = this.findViewById(com.zaltatro.android.child.R.id.gnd);
      if(view != null && view instanceof CmtInputAreaBGView) {
         ((CmtInputAreaBGView)view).setShowBlur(true);
      }

   }

   private void initHandler() {
      this.handler = new CommentsFragment.CommentsHandler(this);
   }

   protected void initPresenter() {
      // Builds the presenter from the request fields set in initArguments, then passes it the two
      // parameter strings, which default to empty.
      this.presenter = this.createPresenter(this, this.requestHash, this.childrenId, this.childrenName);
      this.presenter.setRequestParams(this.oneCommentParams, this.allCommentParams);
   }

   public KtvCallback getPresenter() {
      return this.presenter;
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if(isVisibleToUser && this.presenter != null && this.needsLoad) {
         if(this.shouldLoadOnVisible()) {
            this.presenter.loadFirstPage();
         }

         this.needsLoad = false;
      }

   }

   /** A page of its own (not a tab of another page) loads its first comments when it first shows. */
   @Override
   public void onFragmentFirstStart() {
      super.onFragmentFirstStart();
      if(!this.isInTab()) {
         this.setUserVisibleHint(true);
      }
   }

   /**
    * Server total minus the adapter's header count, floored at 0. Example: total "120" with 3
    * headers gives 117. An unparsable total is read as 0, so 0 - 3 is clamped to 0.
    */
   public int getRemainingCount(CommentResult result) {
      int count = this.parseInt(result.total) - this.adapter.getHeaderCount();
      if(count <= 0) {
         count = 0;
      }

      return count;
   }

   protected abstract KtvCallback createPresenter(CommentsFragment fragment, String requestHash, String childrenId, String childrenName);

   /**
    * Writes the new id into this fragment's arguments and, inside a tab, into the parent's
    * arguments as well, so later reads of request_children_id see the new value.
    */
   public void setChildrenId(String childrenId) {
      this.childrenId = childrenId;
      this.getArguments().putString("request_children_id", this.childrenId);
      if(this.isInTab()) {
         this.getParentFragment().getArguments().putString("request_children_id", this.childrenId);
      }

   }

   /**
    * A page on its own runs the onRefreshRequested hook; a tab page asks its parent
    * AbsCommentTabMainFragment to refresh the current tab.
    */
   public void requestRefresh() {
      if(!this.isInTab()) {
         this.onRefreshRequested();
      } else {
         ((AbsCommentTabMainFragment)this.getParentFragment()).refreshCurrentTab();
      }

   }

   protected void onRefreshRequested() {
   }

   /** A comment is tapped (isReply: its reply button): pages that count the taps report them here. */
   protected void traceCommentClick(CommentEntity entity, boolean isReply) {
   }

   /**
    * Base value false; every branch that treats tab pages differently depends on what a page
    * returns here.
    */
   public boolean isInTab() {
      return false;
   }

   /**
    * The text is stored even when empty, so getEmptyText falls back to the default string. The
    * view is updated only for non-empty text.
    */
   public void setEmptyText(String text) {
      this.headerText = text;
      if(!TextUtils.isEmpty(text)) {
         this.emptyTextView.setText(text);
      }

   }

   @Override
   protected String getEmptyText() {
      return !TextUtils.isEmpty(this.headerText)?this.headerText:this.getString(com.zaltatro.common.R.string.kg_song_comment_no_comment);
   }

   @Override
   protected void onSkinAllChanged() {
      super.onSkinAllChanged();
      if(this.commentDelegate != null) {
         this.commentDelegate.onSkinChanged();
      }

      if(this.adapter != null) {
         this.adapter.notifyRefresh();
      }

   }

   @Override
   public void onFragmentResume() {
      super.onFragmentResume();
      this.playbackHelper.onFragmentResume();
      if(this.adapter != null) {
         this.adapter.notifyRefresh();
      }

      if(this.commentDelegate != null) {
         this.commentDelegate.onResume();
      }

   }

   @Override
   public void onFragmentPause() {
      super.onFragmentPause();
      this.playbackHelper.onFragmentPause();
      this.dismissPopupWindow();
      if(this.commentDelegate != null) {
         this.commentDelegate.onPause();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      this.playbackHelper.onResume();
   }

   @Override
   public void onPause() {
      super.onPause();
      this.playbackHelper.onPause();
   }

   @Override
   public void onDestroyView() {
      if(this.loadingAnimation != null) {
         this.loadingAnimation.cancel();
      }

      this.presenter.release();
      this.playbackHelper.onDestroy();
      BroadcastHelper.unregisterReceiver(this.userReceiver);
      EventBus.getDefault().unregister(this);
      if(this.commentDelegate != null) {
         this.commentDelegate.onDestroy();
      }

      if(this.handler != null) {
         // removeCallbacksAndMessages(null) clears every pending message and runnable on the
         // handler, so no tip animation can start after the view is gone.
         this.handler.removeMessages(1);
         this.handler.removeCallbacksAndMessages(null);
      }

      if(this.commentOpHelper != null) {
         this.commentOpHelper.release(this);
      }

      if(this.scrollListener != null) {
         this.scrollListener.release();
      }

      super.onDestroyView();
   }

   public CommentListView getListView() {
      return this.listView;
   }

   @Override
   protected boolean hasMoreData() {
      // Paging is decided entirely by the presenter: the base list asks hasMoreData, and loadMore
      // forwards to presenter.loadMore.
      return this.presenter.hasMore();
   }

   @Override
   protected void loadMore(boolean force) {
      this.presenter.loadMore(force);
   }

   @Override
   public void loadData() {
      // When LoginChecker.check fails, the spinner is hidden and a forced loadMore runs instead of
      // a full load. Otherwise the spinner shows and presenter.load starts.
      if(!LoginChecker.check(this.getContext())) {
         this.loadingView.setVisibility(View.GONE);
         this.loadMore(true);
      } else {
         this.loadingView.setVisibility(View.VISIBLE);
         this.presenter.load();
      }

   }

   public void onPullRefresh() {
      // When LoginChecker.check fails, the pull header is released at once and no request is sent;
      // otherwise presenter.refresh runs, and onRefreshComplete later closes the header.
      if(!LoginChecker.check(this.getContext())) {
         this.refreshListView.onRefreshComplete();
      } else {
         this.presenter.refresh();
      }

   }

   @Override
   protected void showEmptyView() {
      super.showEmptyView();
      this.contentView.setVisibility(View.VISIBLE);
      this.loadingView.setVisibility(View.GONE);
   }

   @Override
   public void showContentView() {
      super.showContentView();
      this.contentView.setVisibility(View.VISIBLE);
      this.loadingView.setVisibility(View.GONE);
      // Pull-to-refresh is DISABLED in initViews and switched on here, so a pull from the top
      // works only after content has been shown.
      this.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
   }

   @Override
   protected void showLoadingView() {
      super.showLoadingView();
      this.contentView.setVisibility(View.INVISIBLE);
      this.loadingView.setVisibility(View.GONE);
   }

   @Override
   public void showErrorView() {
      super.showErrorView();
      this.contentView.setVisibility(View.INVISIBLE);
      this.loadingView.setVisibility(View.GONE);
   }

   /**
    * While adapter is null (before initAdapter), nothing happens and the host is not even stored.
    * With skipRefresh true the caller is left to redraw.
    */
   public void setCommentHost(CommentHost host, boolean skipRefresh) {
      if(this.adapter != null) {
         this.popupMessage = host;
         this.adapter.setCommentHost(host);
         if(!skipRefresh) {
            this.adapter.notifyRefresh();
         }

      }
   }

   protected void initTitleBar() {
      // Delegates must be enabled and initialised before getTitleDelegate is used for the menu,
      // title, function and click settings below.
      this.enableDelegates();
      this.initDelegates();
      this.getTitleDelegate().setMenuVisible(false);
      this.updateTitle();
      this.getTitleDelegate().setFunctionVisible(false);
      this.getTitleDelegate().setOnBackClickListener(new TitleDelegate.OnBackClickListener() {
         @Override
         public void onBackClick(View view) {
            // The input delegate gets the first chance to handle the back tap, for example to
            // close the input. Only if it returns false is the keyboard hidden and the page
            // finished.
            if(CommentsFragment.this.commentDelegate == null || !CommentsFragment.this.commentDelegate.onBackPressed()) {
               DisplayUtils.hideSoftInput(CommentsFragment.this.getActivity());
               CommentsFragment.this.finish();
            }

         }
      });
      this.getTitleDelegate().setOnTitleClickListener(new TitleDelegate.OnTitleClickListener() {
         @Override
         public void onTitleClick(View view) {
            // Tapping the title jumps the list back to the first row, then runs the
            // onTitleBarClick hook.
            if(CommentsFragment.this.listView != null) {
               CommentsFragment.this.listView.setSelection(0);
            }

            CommentsFragment.this.onTitleBarClick();
         }
      });
   }

   protected void onTitleBarClick() {
   }

   protected void initArguments() {
      // albumAudioId is replaced only by a positive value and otherwise keeps its default of 0.
      // pageSource falls back to "common", and the two parameter strings and the code generator
      // fall back to empty strings.
      long audioId = this.getArguments().getLong("key_album_audio_id");
      if(audioId > 0L) {
         this.albumAudioId = audioId;
      }

      this.pageSource = this.getArguments().getString("page_cli_source_key", "common");
      this.requestHash = this.getArguments().getString("request_hash");
      this.childrenId = this.getArguments().getString("request_children_id");
      this.childrenName = this.getArguments().getString("request_children_name");
      this.fromType = this.getArguments().getInt("from_type");
      this.commentId = this.getArguments().getString("request_comment_id");
      this.oneCommentParams = this.getArguments().getString("get_one_comment_params", "");
      this.allCommentParams = this.getArguments().getString("get_all_comment_params", "");
      this.cmtCodeGenerator = this.getArguments().getString("cmt_code_generator", "");
      this.backable = (CommentBackable)this.getArguments().getSerializable("key_cmt_backable");
   }

   protected void initViews() {
      this.bgView = this.findViewById(com.zaltatro.android.child.R.id.bnm);
      // Inside a tab, the page's own skinned background is switched off and cleared.
      if(this.isInTab()) {
         ((CommentBgRelativeLayout)this.bgView).setSkinEnable(false);
         this.bgView.setBackgroundDrawable(null);
      }

      this.containerLayout = (RelativeLayout)this.findViewById(com.zaltatro.android.child.R.id.gym);
      this.refreshListView = (CommentPullToRefreshListView)this.findViewById(com.zaltatro.android.child.R.id.d06);
      // The loading view inside the pull header gets its type, background and size; if the header
      // has no such view, it is left as is.
      XCommonLoadingLayout loadingLayout = (XCommonLoadingLayout)this.refreshListView.getHeaderLayout().findViewById(com.zaltatro.android.child.R.id.fc4);
      if(loadingLayout != null) {
         loadingLayout.setViewType(2);
         loadingLayout.setBackgroundDrawable(this.getResources().getDrawable(com.zaltatro.android.child.R.drawable.aly));
         loadingLayout.setViewSize(1);
      }

      // Pull stays off until showContentView enables it, so the list cannot be pulled before
      // anything has loaded.
      this.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
      this.listView = this.refreshListView.getRefreshableView();
      if(this.listView instanceof PinnedSectionListView) {
         this.listView.setShadowVisible(false);
      }

      // Hands the list and the view with id v3 to the base class's list setup.
      this.initListView(this.findViewById(com.zaltatro.android.child.R.id.v3), this.listView);
      this.countTipView = (TextView)this.findViewById(com.zaltatro.android.child.R.id.e2_);
      // The input view and delegate are set up only for pages that are not in a tab.
      if(!this.isInTab()) {
         this.initInputView();
         if(this.commentDelegate != null) {
            this.commentDelegate.init();
         }
      }

      // Only the pull-down direction triggers a refresh; the pull-up callback is left empty.
      this.refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<CommentListView>() {
         @Override
         public void onPullDownToRefresh(PullToRefreshBase<CommentListView> refreshView) {
            CommentsFragment.this.onPullRefresh();
         }

         @Override
         public void onPullUpToRefresh(PullToRefreshBase<CommentListView> refreshView) {
         }
      });
      this.refreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<CommentListView>() {
         @Override
         public void onPullEvent(PullToRefreshBase<CommentListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
            CommentsFragment.this.shouldInterceptTouch();
         }
      });
      this.initLayoutTouchListener();
   }

   /**
    * A tab page asks its parent whether touches are being intercepted. A page on its own asks the
    * input delegate, and gives false when there is none.
    */
   private boolean shouldInterceptTouch() {
      if(this.isInTab() && this.getParentFragment() instanceof AbsCommentTabMainFragment) {
         return ((AbsCommentTabMainFragment)this.getParentFragment()).isTouchIntercepted();
      } else {
         if(this.commentDelegate != null) {
            return this.commentDelegate.shouldInterceptTouch();
         }

         return false;
      }
   }

   public void setContainerVisibility(int visibility) {
      this.containerLayout.setVisibility(visibility);
   }

   private void initLayoutTouchListener() {
      // The pull view is looked up again by id; if the layout holds some other view type, no
      // layout-touch listener is registered.
      View view = this.findViewById(com.zaltatro.android.child.R.id.d06);
      if(view instanceof CommentPullToRefreshListView) {
         CommentPullToRefreshListView pullListView = (CommentPullToRefreshListView)view;
         if(pullListView != null) {
            pullListView.setOnLayoutTouchListener(new CommentPullToRefreshListView.OnLayoutTouchListener() {
               @Override
               public boolean onLayoutTouch(MotionEvent event) {
                  return CommentsFragment.this.shouldInterceptTouch();
               }
            });
         }
      }

   }

   protected void initInputView() {
      // The input view is created inside bgView, so that view must be a ViewGroup; with no
      // delegate, inputView stays null.
      if(this.commentDelegate != null) {
         this.inputView = this.commentDelegate.createInputView((ViewGroup)this.bgView);
      }

   }

   /**
    * reload calls this too, so each reload creates a new adapter through createAdapter and applies
    * compact mode, source, pendant helper, from type and the popup and follow listeners again.
    */
   protected void initAdapter() {
      this.createAdapter();
      this.adapter.setCompactMode(this.isCompactMode());
      this.adapter.getConfig().setSource(this.getSource());
      this.adapter.setPendantHelper(this.playbackHelper);
      this.listView.setAdapter(this.adapter);
      // A fromType of 0 (the default when the argument is missing) leaves the adapter's own
      // setting unchanged.
      if(this.fromType != 0) {
         this.adapter.setFromType(this.fromType);
      }

      this.adapter.setPopupWindowListener(new PopupWindowListener() {
         @Override
         public void onPopupShown(CommentPopupWindow window) {
            CommentsFragment.this.popupWindow = window;
         }
      });
      this.adapter.setOnFollowClickListener(new CommentStarUtils.OnFollowClickListener() {
         @Override
         public void onFollowClick(View view, CommentEntity entity) {
            // Following asks for login first and is skipped while the presenter does not exist
            // yet.
            if(!CommentsFragment.this.needLogin(Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_following), "")) {
               if(CommentsFragment.this.presenter != null) {
                  CommentsFragment.this.presenter.follow(view, entity, view.getContext(), CommentStarUtils.getFollowSource(entity.moduleCode));
               }

            }
         }
      });
   }

   protected void createAdapter() {
      // Default adapter; it gets the constructor's menuListener, so long-press menu choices reach
      // the handlers above.
      this.adapter = new CommentListAdapter(this, this.listView, this.menuListener);
   }

   protected boolean isCompactMode() {
      return false;
   }

   protected String getSource() {
      return null;
   }

   public CommentListAdapter getAdapter() {
      return this.adapter;
   }

   protected void dismissPopupWindow() {
      // The reference is cleared only after a showing popup is dismissed; a popup that is already
      // hidden stays referenced until onPopupShown replaces it.
      if(this.popupWindow != null && this.popupWindow.isShowing()) {
         this.popupWindow.dismiss();
         this.popupWindow = null;
      }

   }

   protected void initListeners() {
      // The action and opus listeners are attached to the current adapter. reload attaches them
      // again after building a new adapter.
      this.adapter.setCommentActionListener(this.commentListener);
      this.initOpusListener();
      this.adapter.setOnOpusClickListener(this.ktvOpusListener);
      if(!this.isInTab() && this.commentDelegate != null) {
         this.commentDelegate.setOnSendListener(new CommentInputDelegateImpl.OnSendListener() {
            @Override
            public boolean onSend(CommentEntity entity, CommentContentEntity content, int position) {
               // A null target means a new top-level comment; otherwise the content is a reply to
               // that comment at the given list position.
               if(entity == null) {
                  CommentsFragment.this.presenter.postComment(content);
               } else {
                  CommentsFragment.this.presenter.replyComment(entity, content, position);
               }

               return false;
            }
         });
      }

      this.listView.setOnTouchListener(this.touchListener);
      // A new scroll tracker is made here; onListScroll and onListScrollStateChanged forward to
      // it, and onDestroyView releases it.
      this.scrollListener = new CommentScrollTracker();
      this.errorView.setOnTouchListener(this.touchListener);
   }

   private void initCountTip() {
      // The tip helper is built on the count view's parent and exists only when that view was
      // found in initViews.
      if(this.countTipView != null) {
         this.countTipHelper = new SlideTipView((ViewGroup)this.countTipView.getParent());
      }
   }

   /**
    * Counts from 1 to 99 show the number itself; 100 or more shows the fixed 99+ message. Example:
    * 42 shows "42" and 150 shows the 99+ text. Zero, negative counts or a missing count view show
    * nothing.
    */
   private void showUpdateTip(int count) {
      if(this.countTipView != null) {
         if(count > 0) {
            if(count < 100) {
               this.countTipHelper.show("" + count + "");
            } else {
               this.countTipHelper.show("评论有99+条更新");
            }

         }
      }
   }

   /**
    * Chooses a page-name string by the fragment's runtime class and gives "" for any other class.
    * The scroll tracker uses it to pick its listener.
    */
   private String getPageName() {
      return this instanceof CommentsListFragment?this.getString(com.zaltatro.android.child.R.string.ld):(this instanceof CommentDetailFragment?this.getString(com.zaltatro.android.child.R.string.lc):(this instanceof UserCommentFragment?this.getString(com.zaltatro.android.child.R.string.le):""));
   }

   @Override
   protected void onListScrollStateChanged(AbsListView view, int scrollState) {
      // Each scroll event fetches the tracker's listener for this page name and code generator,
      // then forwards the event to it.
      if(this.scrollListener != null) {
         String pageName = this.getPageName();
         this.scrollListener.getScrollListener(pageName, this.cmtCodeGenerator).onScrollStateChanged(view, scrollState);
         // State 0 is the idle state of AbsListView, so the pendant helper hears about it each
         // time scrolling stops.
         if(scrollState == 0 && this.playbackHelper != null) {
            this.playbackHelper.onScrollIdle();
         }

      }
   }

   @Override
   protected void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      if(this.scrollListener != null) {
         String pageName = this.getPageName();
         this.scrollListener.getScrollListener(pageName, this.cmtCodeGenerator).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }
   }

   /**
    * Content is always shown, but the hot list is replaced only when the result carries at least
    * one hot comment; an empty result leaves the old ones in place.
    */
   public void onHotCommentsLoaded(CommentResult result) {
      this.showContentView();
      if(result.hotList != null && result.hotList.size() >= 1) {
         this.adapter.clearHotComments();
         this.adapter.setHotComments(result.hotList);
         this.adapter.setTotalCount(this.parseInt(result.total));
         this.adapter.notifyRefresh();
      }

   }

   public void onPageLoaded(int first, int second) {
   }

   public void onRepliesLoaded(CommentResult result, int page) {
   }

   public void onSingleCommentLoaded(CommentResult result) {
   }

   /**
    * A non-empty page sets commentCount from the server total, updates the title, appends the
    * comments and redraws. An empty or null list only shows the content view, and the count and
    * title stay as they were.
    */
   public void onCommentsLoaded(CommentResult result, int page) {
      if(result.list != null && result.list.size() >= 1) {
         this.commentCount = this.parseInt(result.total);
         this.updateTitle();
         this.adapter.addComments(result.list);
         this.adapter.setTotalCount(this.parseInt(result.total));
         this.adapter.notifyRefresh();
         this.onCommentsShown();
         // When MsgCenterConfig reports refresh mode 1, a second redraw is posted to the list's
         // queue so that it runs after the current pass.
         if(MsgCenterConfig.getRefreshMode() == 1 && this.listView != null) {
            this.listView.post(new Runnable() {
               @Override
               public void run() {
                  CommentsFragment.this.adapter.notifyRefresh();
               }
            });
         }

         this.showContentView();
         this.postCommentCountEvent();
      } else {
         this.showContentView();
      }

   }

   public void onMoreCommentsLoaded(CommentResult result) {
   }

   public void onCommentsEmpty(CommentResult result) {
   }

   public void onNewCommentCount(int count) {
      this.showUpdateTip(count);
   }

   public void onTopBannersLoaded(ArrayList<CommentTopBannerEntity> banners) {
   }

   public void onRefreshComplete() {
      this.refreshListView.onRefreshComplete();
   }

   public void clearInput() {
      if(this.inputView != null) {
         this.inputView.clearInput();
      }

   }

   public void setInputHint(String hint) {
      if(this.inputView != null) {
         this.inputView.setHint(hint);
      }

   }

   public void clearComments() {
      // The adapter is emptied and redrawn; commentCount and the title are left unchanged.
      this.adapter.clear();
      this.adapter.notifyRefresh();
   }

   public void updateTitle() {
      // The count event is posted on every call, even before the title delegate exists. Example:
      // commentCount 42 gives the comment title followed by "(42)"; 0 or less gives the bare
      // title.
      this.postCommentCountEvent();
      if(this.getTitleDelegate() != null) {
         if(this.commentCount > 0) {
            this.getTitleDelegate().setTitle((CharSequence)(this.getString(com.zaltatro.common.R.string.kg_song_comment_title) + "(" + this.commentCount + ")"));
         } else {
            this.getTitleDelegate().setTitle((CharSequence)this.getString(com.zaltatro.common.R.string.kg_song_comment_title));
         }

      }
   }

   public void postCommentCountEvent() {
      // Carries the code generator, child id, comment id, count, container id and top label tag,
      // so listeners can match the event to this page.
      EventBus.getDefault().post(new CommentCountEvent(this.cmtCodeGenerator, this.childrenId, this.commentId, this.commentCount, this.getContainerId(), this.getTopLabelTag()));
   }

   public CommentTopLabelTagEntity getTopLabelTag() {
      return null;
   }

   public void onLoadFailed() {
      // If the list already has comments they stay on screen, with at most a toast; an empty list
      // switches to the error view.
      if(this.adapter != null && !this.adapter.isEmpty()) {
         if(EnvironmentHelper.shouldToastLoadFailure()) {
            this.showToast(com.zaltatro.android.child.R.string.b1f);
         }

         this.loadingView.setVisibility(View.GONE);
      } else {
         this.showErrorView();
      }

   }

   /**
    * A tip is shown first, and an empty or errored page is switched back to content. After a
    * successful post the comment may be added to the list locally, then the title updates, the
    * list redraws, the input closes and the list scrolls to the adapter's insert position.
    */
   public void onCommentPosted(CommentEntity entity, boolean showTip, int tipType, boolean success, String tipMessage, int position, String extra) {
      this.showPostTip(showTip, tipType, tipMessage);
      if(this.adapter.isEmpty() || this.errorView.getVisibility() == View.VISIBLE) {
         this.showContentView();
      }

      this.onPostResult(success);
      if(success) {
         // A comment is added locally only when it has no image, or when its first image's mark is
         // 2 or 6. With any other mark nothing is added and commentCount does not change, but the
         // title, hook and scroll still run.
         boolean containsImage = entity.isContentContainImg();
         boolean inserted = false;
         if(!containsImage || entity.getCmtImageEntities().get(0).getMark() == 2 || entity.getCmtImageEntities().get(0).getMark() == 6) {
            ArrayList<CommentEntity> comments = this.adapter.getComments();
            if(comments != null && comments.size() > 0) {
               CommentEntity first = comments.get(0);
               // keep an ad or card at the head of the list in front of the new comment
               if(first != null && (first.getDynamicAdvertizement() != null || first.getRecommendCard() != null) && comments.size() > 1) {
                  // When the first row is an ad or a recommend card and the list has more than one
                  // row, the new comment goes one place later. Example: insert index 0 becomes
                  // position 1, so the ad or card stays first.
                  this.adapter.getComments().add(this.getInsertIndex() + 1, entity);
                  inserted = true;
               }
            }

            if(!inserted) {
               this.adapter.getComments().add(this.getInsertIndex(), entity);
            }

            // The adapter's own bookkeeping for the new comment is updated before the local count
            // goes up by one.
            this.adapter.onCommentAdded();
            ++this.commentCount;
         }

         this.updateTitle();
         this.onCommentAdded(entity, position, extra);
         this.adapter.notifyRefresh();
         this.hideInput();
         // Scrolls using the adapter's insert position, not the index returned by getInsertIndex.
         this.listView.scrollToComment(this.adapter.getInsertPosition());
         this.postCommentCountEvent();
      }
   }

   public int getInsertIndex() {
      // Gives 0 except for CommentsListFragment pages that have top comments. There it counts past
      // the top comments plus fixed header rows. Example: 3 top comments on the last branch gives
      // 5. On the first branch with a top header of 1 row it gives 3 + 3 + 1 = 7, and without a
      // top header it gives 2.
      int index = 0;
      if(this instanceof CommentsListFragment) {
         ArrayList<CommentEntity> topComments = this.adapter.getTopComments();
         if(topComments != null && topComments.size() > 0) {
            String codeGenerator = this.getArguments().getString("cmt_code_generator");
            if(!TextUtils.isEmpty(codeGenerator) && "".equals(codeGenerator)) {
               if(this.adapter.hasTopHeader) {
                  index = topComments.size() + 3 + this.adapter.getTopHeaderCount();
               } else {
                  index = 2;
               }
            } else {
               index = topComments.size() + 2;
            }
         }
      }

      return index;
   }

   public void onCommentSent(CommentEntity entity, boolean showTip, int tipType, boolean success, String tipMessage, int position) {
      // Same as onCommentPosted with an empty extra string.
      this.onCommentPosted(entity, showTip, tipType, success, tipMessage, position, "");
   }

   public void updateLikeState(CommentEntity entity, View view, boolean liked) {
      // With a null view no animation plays, but onVoteChanged still runs. After the animation the
      // adapter is given the updated comment and redrawn.
      if(view != null) {
         CommentVoteHelper.animateLike(false, entity, view, liked, this.loadingAnimation, new CommentVoteHelper.CommentVoteListener() {
            @Override
            public void onAnimationEnd(CommentEntity comment) {
               CommentsFragment.this.adapter.updateComment(comment);
               CommentsFragment.this.adapter.notifyRefresh();
            }
         });
      }

      this.onVoteChanged(entity, liked);
   }

   public void updateOpposeState(CommentEntity entity, View view, boolean opposed) {
      if(view != null) {
         CommentVoteHelper.animateOppose(entity, view, opposed, new CommentVoteHelper.CommentVoteListener() {
            @Override
            public void onAnimationEnd(CommentEntity comment) {
               CommentsFragment.this.adapter.updateComment(comment);
               CommentsFragment.this.adapter.notifyRefresh();
            }
         });
      }

      // The hook is given the comment's current like flag, not the oppose value.
      this.onVoteChanged(entity, entity.likeInfo.haslike);
   }

   protected void onVoteChanged(CommentEntity entity, boolean liked) {
   }

   public void onDeleteSuccess(CommentEntity entity, String message) {
      // The local count drops by one and the empty view appears once the adapter has no rows. The
      // server's message is shown as a toast, or a default success text when it is empty.
      this.adapter.removeComment(entity);
      this.adapter.onCommentRemoved();
      --this.commentCount;
      this.updateTitle();
      this.onCommentRemoved(entity);
      if(this.adapter.getCount() == 0) {
         this.showEmptyView();
      }

      this.adapter.notifyRefresh();
      if(!TextUtils.isEmpty(message)) {
         ToastUtils.showShortToast(this.getApplicationContext(), message);
      } else {
         ToastUtils.showShortToast(this.getApplicationContext(), "删除评论成功");
      }

      this.postCommentCountEvent();
   }

   protected void onCommentRemoved(CommentEntity entity) {
   }

   public void onDeleteFailed(String message) {
      // A non-empty server message is shown as a toast; otherwise a fallback toast is shown.
      if(!TextUtils.isEmpty(message)) {
         ToastUtils.showShortToast(this.getApplicationContext(), message);
      } else {
         ToastUtils.showShortToast(this.getApplicationContext(), "");
      }

   }

   public void onCopySuccess() {
      ToastUtils.showShortToast(this.getApplicationContext(), "内容复制成功");
   }

   public void onSetTopResult(CommentEntity entity, String message) {
      if(!TextUtils.isEmpty(message)) {
         ToastUtils.showLongToast(this.getContext(), message);
      }

      // Writes top state 2 into the comment's admin tag when it has one, then jumps to the top and
      // starts a pull refresh so the new order is fetched.
      if(entity != null && entity.getCommentAdminTag() != null) {
         entity.getCommentAdminTag().setTop(2);
      }

      this.refreshListView.setSelection(0);
      this.refreshListView.setRefreshing();
   }

   public void onAdminResult(CommentEntity entity, String message) {
      if(!TextUtils.isEmpty(message)) {
         ToastUtils.showLongToast(this.getContext(), message);
      }

   }

   @Override
   public void reload() {
      super.reload();
      if(!this.getUserVisibleHint()) {
         return;
      }

      if(this.isInTab() && !this.isCurrentTab() && this.needsLoad) {
         return;
      }

      // A fresh adapter is built and the listeners and comment host are applied to it again before
      // the presenter reloads.
      this.initAdapter();
      this.adapter.setCommentActionListener(this.commentListener);
      this.adapter.setOnOpusClickListener(this.ktvOpusListener);
      this.adapter.setCommentHost(this.popupMessage);
      this.presenter.reload();
   }

   private void recommendExcellent(CommentEntity entity) {
      // Needs login and a server id; a comment without an id gets a not-supported toast instead of
      // the recommend page.
      if(!CommentToastUtil.checkNeedLogin(this.getContext(), Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_recommend_excellent), "")) {
         if(TextUtils.isEmpty(entity.id)) {
            ToastUtils.showToast(this.getApplicationContext(), "该评论暂不支持此操作");
         } else {
            this.hideInput();
            this.openRecommendPage(entity);
         }
      }
   }

   protected void openRecommendPage(CommentEntity entity) {
      CommentStarUtils.openRecommend(this, entity, null, this.getArguments().getString("cmt_code_generator"), entity.hash);
   }

   private void reportComment(CommentEntity entity, boolean fromMenu) {
      // Reporting needs login and a server id. The input is hidden before the feedback is sent,
      // and fromMenu tells the onReportOpened hook which route was used.
      if(!this.needLogin(Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_reporting), "")) {
         if(TextUtils.isEmpty(entity.id)) {
            ToastUtils.showToast(this.getApplicationContext(), "该评论暂不支持此操作");
         } else {
            this.hideInput();
            this.submitFeedback(entity, "report");
            this.onReportOpened(fromMenu);
         }
      }
   }

   private void downComment(CommentEntity entity) {
      // Works like reporting but sends feedback type "down", and always passes false to
      // onReportOpened.
      if(!this.needLogin(Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_downing), "")) {
         if(TextUtils.isEmpty(entity.id)) {
            ToastUtils.showToast(this.getApplicationContext(), "该评论暂不支持此操作");
         } else {
            this.hideInput();
            this.submitFeedback(entity, "down");
            this.onReportOpened(false);
         }
      }
   }

   protected void shareComment(CommentEntity entity, String source) {
      Initiator initiator = Initiator.create(this.getPageKey());
      // Sharing opens only when the code-generator check passes and both specialChildId and id are
      // set to something other than "0"; otherwise a prohibited-action toast is shown.
      if("".equals(this.getArguments().getString("cmt_code_generator")) && !TextUtils.isEmpty(entity.specialChildId) && !"0".equals(entity.specialChildId) && !TextUtils.isEmpty(entity.id) && !"0".equals(entity.id)) {
         CommentNavigator.openShare(this.getContext(), initiator, entity, this.requestHash, this.childrenName, entity.specialChildId, entity.specialChildName, source, this.getArguments().getString("special_cover"), this.cmtCodeGenerator, entity.mixid);
      } else {
         ToastUtils.showToastRes(this.getApplicationContext(), com.zaltatro.common.R.string.kg_song_comment_prohibited_action);
      }

   }

   public void onContentClick() {
   }

   public void onReplyMenuClick() {
   }

   public void onCopyMenuClick() {
   }

   public void onDeleteMenuClick(CommentEntity entity) {
   }

   protected void openReply(CommentEntity entity, String specialChildId) {
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // The input delegate sees key events first; the base class handles only the keys the
      // delegate does not consume.
      return this.commentDelegate != null && this.commentDelegate.onKeyDown(keyCode, event)?true:super.onKeyDown(keyCode, event);
   }

   @Override
   public void finish() {
      // The backable from the arguments is told before the base finish runs.
      if(this.backable != null) {
         this.backable.onFinish(this, false);
      }

      super.finish();
   }

   @Override
   public void onScreenStateChanged(int state) {
      super.onScreenStateChanged(state);
      // On screen state 1 any open popup is closed.
      if(state == 1) {
         this.dismissPopupWindow();
      }

   }

   protected void onLinkOpened(CommentEntity entity, boolean fromTag) {
   }

   public void setInputMode(int mode) {
      if(this.commentDelegate != null) {
         this.commentDelegate.setInputMode(mode);
      }

   }

   @Override
   public void onInitSoftInputMode() {
      this.getActivity().getWindow().setSoftInputMode(18);
   }

   private void registerUserReceiver() {
      // The receiver listens for login success, logout, music-package change and VIP change.
      // onDestroyView unregisters it.
      this.userReceiver = new CommentsFragment.UserStatusReceiver(this);
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.zaltatro.android.user_login_success");
      filter.addAction("com.zaltatro.android.user_logout");
      filter.addAction("com.zaltatro.android.action.music_package_state_change");
      filter.addAction("com.zaltatro.android.action.vip_state_change");
      BroadcastHelper.registerReceiver(this.userReceiver, filter);
   }

   protected void onExtraInit() {
   }

   public void openOwnPage(CommentEntity entity) {
      // Opens the pendant page with parameters built from the comment; openUserPage uses it when
      // the comment is the current user's own.
      DenpantHelper.openPendantPage("", DenpantHelper.buildParams(entity));
   }

   public void submitFeedback(CommentEntity entity, String type) {
      // Both reportComment and downComment pass through here, with types "report" and "down".
      this.presenter.submitFeedback(entity, type);
   }

   public boolean needLogin(Integer tipResId, String source) {
      return CommentToastUtil.checkNeedLogin(this.getContext(), tipResId, source);
   }

   /**
    * Gives 0 for anything Integer.parseInt rejects, including null; the exception is logged.
    * Example: "120" gives 120, while "12a" or null gives 0.
    */
   public int parseInt(String text) {
      int value;

      try {
         value = Integer.parseInt(text);
      } catch (Exception e) {
         KGLog.printException(e);
         value = 0;
      }

      return value;
   }

   protected void onCommentsShown() {
   }

   public boolean isCurrentTab() {
      return false;
   }

   protected void onLoginStateChanged() {
   }

   public void showLoadingMore() {
      this.setLoadingMoreVisible(true);
   }

   public void onEventMainThread(PopupMessageUpdateEvent event) {
      // Only pages outside a tab update the badge. It uses the popup manager's unread state plus
      // whether this is a CommentNewDetailFragment passing the code-generator check.
      if(!this.isInTab()) {
         if(this.moreMenuView != null) {
            boolean isDetailPage = "".equals(this.cmtCodeGenerator) && this instanceof CommentNewDetailFragment;
            this.moreMenuView.updateBadge(CommentPopupManager.getInstance().hasUnread(), isDetailPage);
         }

      }
   }

   public void onEventMainThread(CommentRefreshEvent event) {
      // Events from EventBus only redraw the adapter; each handler below ignores null events or a
      // missing adapter.
      if(event == null) {
         return;
      }

      if(this.adapter != null) {
         this.adapter.notifyRefresh();
      }
   }

   public void onEventMainThread(UserInfoChangedEvent event) {
      if(event != null && event.data != null && this.adapter != null) {
         this.adapter.notifyRefresh();
      }

   }

   public void onEvent(CommentEntity entity) {
   }

   public void onEventMainThread(PendantChangedEvent event) {
      if(event == null) {
         return;
      }

      // Redraws only when the pendant event reports an actual change.
      if(this.adapter != null && event.isChanged()) {
         this.adapter.notifyRefresh();
      }
   }

   protected void onPostResult(boolean success) {
      // Forwards the post result to the input delegate, if there is one.
      if(this.commentDelegate != null) {
         this.commentDelegate.onPostResult(success);
      }

   }

   protected void hideInput() {
      if(this.commentDelegate != null) {
         this.commentDelegate.hideInput();
      }

   }

   public String getIdentifier() {
      // Never returns null: missing arguments or a missing key give an empty string.
      String identifier;
      if(this.getArguments() == null) {
         identifier = "";
      } else {
         identifier = this.getArguments().getString("key_identifier", "");
      }

      return identifier == null?"":identifier;
   }

   public boolean reloadOnLogout() {
      return true;
   }

   protected void showPostTip(boolean show, int tipType, String message) {
      // Tip type 0 shows a short tip and type 1 a dialog that starts a pull refresh when it is
      // closed. Any other type, or show false, does nothing.
      if(show) {
         if(tipType == 0) {
            CommentStarUtils.showPostTip(true, message);
         } else if(tipType == 1) {
            CommentStarUtils.showPostDialog(this.getActivity(), message, new DialogInterface.OnDismissListener() {
               @Override
               public void onDismiss(DialogInterface dialog) {
                  CommentsFragment.this.refreshListView.setRefreshing();
               }
            });
         }

      }
   }

   protected void onCommentAdded(CommentEntity entity, int position, String extra) {
   }

   protected void traceMusicZoneEntry() {
      BackgroundServiceUtil.trace(new TraceTask(KGCommonApplication.getContext(), EasyTraceIds.MUSIC_ZONE_ENTRY).setSvar1(""));
   }

   public void onTabUnselected() {
   }

   protected void setMarqueeTitle(final String title) {
      // The first call swaps the static title text for a marquee view built after layout. Later
      // calls, once marqueeView is set, only change its text.
      if(this.marqueeView != null) {
         this.marqueeView.setText(title);
      } else {
         this.titleContainer = this.findViewById(com.zaltatro.android.child.R.id.z7);
         if(this.titleContainer != null) {
            ViewGroup.LayoutParams layoutParams = this.titleContainer.getLayoutParams();
            if(layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
               RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layoutParams;
               // The title container is stretched to the full width, with no left margin and a
               // 15dp right margin, before the marquee is measured against it.
               params.leftMargin = 0;
               params.rightMargin = DisplayUtils.dip2px(this.getContext(), 15.0F);
               params.width = -1;
               this.titleContainer.setLayoutParams(layoutParams);
            }

            final TextView titleText = (TextView)this.findViewById(com.zaltatro.android.child.R.id.z6);
            if(titleText != null) {
               titleText.setVisibility(View.GONE);
               // Posted so that the container's measured width is known when the marquee's maximum
               // width is set; the marquee copies the hidden title's text color and size.
               this.titleContainer.post(new Runnable() {
                  @Override
                  public void run() {
                     CommentsFragment.this.marqueeView = new KGMarqueeTextView3(CommentsFragment.this.getContext());
                     FrameLayout.LayoutParams marqueeParams = new FrameLayout.LayoutParams(-2, -1);
                     marqueeParams.gravity = 3;
                     CommentsFragment.this.marqueeView.setLayoutParams(marqueeParams);
                     CommentsFragment.this.marqueeView.setBackgroundColor(0);
                     CommentsFragment.this.marqueeView.setTextColor(titleText.getCurrentTextColor());
                     CommentsFragment.this.marqueeView.setTextSize(titleText.getTextSize());
                     CommentsFragment.this.marqueeView.setMaxWidth(CommentsFragment.this.titleContainer.getMeasuredWidth());
                     CommentsFragment.this.marqueeView.setOnMarqueeListener(new KGMarqueeTextView3.OnMarqueeListener() {
                        @Override
                        public void onMarqueeClick(View view) {
                        }

                        @Override
                        public void onMarqueeStateChanged(boolean running) {
                        }
                     });
                     // The marquee is added only when the container is a ViewGroup; that branch
                     // then adds it as a FrameLayout child.
                     if(CommentsFragment.this.titleContainer instanceof ViewGroup) {
                        ((FrameLayout)CommentsFragment.this.titleContainer).addView(CommentsFragment.this.marqueeView);
                     }

                     CommentsFragment.this.marqueeView.setText(title);
                  }
               });
            }

         }
      }
   }

   public void onTabSelected() {
   }

   public void onFollowResult(boolean success, String message) {
      // The list is redrawn on every result. A success toast is shown only while this is a visible
      // tab, or when this fragment is the current one and has a more-menu button.
      if(this.adapter != null) {
         this.adapter.notifyRefresh();
      }

      if(success) {
         if(this.isInTab() && this.getUserVisibleHint()) {
            ToastUtils.showToast(this.getContext(), "");
         } else if(this.getDelegate().getCurrentFragment() == this && this.moreMenuView != null) {
            ToastUtils.showToast(this.getContext(), "");
         }
      }

   }

   @Override
   public void onJumpClick(CommentEntity entity) {
      // This route opens the jump URL directly, unlike the adapter-side listener, which goes
      // through NavigationUtils with the request fields.
      if(entity != null && !TextUtils.isEmpty(entity.jumpUrl)) {
         CommentStarUtils.openUrl(this, entity.jumpUrl);
      }

   }

   public void addEntryButton() {
      // Adds the entry button at most once. It needs isEntryEnabled, a supported code generator,
      // an entry from CommentEntryHelper, and a title container whose parent is a RelativeLayout;
      // if any is missing it returns without setting the flag.
      if(!this.bannerShownFlag) {
         if(this.isEntryEnabled()) {
            String codeGenerator = this.getArguments().getString("cmt_code_generator");
            if(CommentEntryHelper.isSupported(codeGenerator)) {
               final CommentEntryHelper.Entry entry;
               if(this.commentHelper == null) {
                  this.commentHelper = new CommentEntryHelper();
               }

               if((entry = this.commentHelper.getEntry()) != null) {
                  this.titleContainer = this.findViewById(com.zaltatro.android.child.R.id.z7);
                  if(this.titleContainer == null) {
                     return;
                  }

                  ViewParent parent = this.titleContainer.getParent();
                  if(parent != null && parent instanceof RelativeLayout) {
                     ImageView entryView = new KGTransImageView(this.getContext());
                     entryView.setId(com.zaltatro.android.child.R.id.axu);
                     entryView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                     RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(avatarSizePx, avatarSizePx);
                     params.addRule(15);
                     params.addRule(11);
                     // The 50dp right margin keeps the button clear of the 49dp-wide more-menu
                     // button that addMoreMenuButton puts at the same right edge.
                     params.rightMargin = DisplayUtils.dp2px(50.0F);
                     entryView.setPadding(0, 0, 0, -DisplayUtils.dip2px(this.getContext(), 1.0F));
                     entryView.setLayoutParams(params);
                     ((RelativeLayout)parent).addView(entryView);
                     entryView.setImageResource(com.zaltatro.android.child.R.drawable.ddo);
                     ((RelativeLayout.LayoutParams)this.titleContainer.getLayoutParams()).addRule(0, entryView.getId());
                     parent.bringChildToFront(this.titleContainer);
                     entryView.setContentDescription("");
                     entryView.setOnClickListener(new View.OnClickListener() {
                        public void handleClick(View view) {
                           CommentsFragment.this.onEntryClick(entry);
                        }

                        @Override
                        public void onClick(View view) {
                           try {
                              DataCollector.getInstance().trackClick(view);
                           } catch (Throwable ignored) {
                           }

                           this.handleClick(view);
                        }
                     });
                     this.onEntryButtonAdded();
                     // Set only after the button is really added, so a call that bailed out
                     // earlier can try again.
                     this.bannerShownFlag = true;
                  }

               }
            }
         }
      }
   }

   protected void onEntryClick(CommentEntryHelper.Entry entry) {
   }

   protected void onEntryButtonAdded() {
   }

   public boolean isEntryEnabled() {
      return false;
   }

   protected void openMusicZone(View view) {
      // If login is needed, a one-time callback opens the music zone after login or when the user
      // is already logged in; all three outcomes clear the callback. Otherwise availability and
      // online mode are checked, the entry is traced and the page opens.
      final Bundle args = new Bundle();
      args.putInt("KEY_FROM", 1);
      if(this.needLogin(Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_entry_musiczone), "")) {
         DailyBillsManager.getInstance().setLoginCallback(new DailyBillsManager.LoginCallback() {
            @Override
            public void onLoginSuccess(FrameworkActivity activity) {
               DailyBillsManager.getInstance().clearLoginCallback();
               CommentsFragment.this.startFragment(MusicZoneMainFragment.class, args);
            }

            @Override
            public void onAlreadyLoggedIn(FrameworkActivity activity) {
               DailyBillsManager.getInstance().clearLoginCallback();
               CommentsFragment.this.startFragment(MusicZoneMainFragment.class, args);
            }

            @Override
            public void onLoginCancel(FrameworkActivity activity) {
               DailyBillsManager.getInstance().clearLoginCallback();
            }
         });
      } else {
         if(!MusicZoneUtils.checkAvailable(view.getContext(), true)) {
            return;
         }

         if(!NetworkChecker.isOnlineMode()) {
            NetworkChecker.showOfflineTip(1009);
            return;
         }

         this.traceMusicZoneEntry();
         this.startFragment(MusicZoneMainFragment.class, args);
         // The refresh event is posted 200ms after the music zone page starts.
         this.contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
               EventBus.getDefault().post(new MusicZoneRefreshEvent(false));
            }
         }, 200L);
      }

   }

   @Override
   public boolean hasPlayingBar() {
      return false;
   }

   protected void addMoreMenuButton() {
      // Runs only for code generators that CommentEntryHelper supports. The popup messages are
      // loaded even when no button could be added.
      if(!CommentEntryHelper.isSupported(this.getArguments().getString("cmt_code_generator"))) {
         return;
      }

      this.titleContainer = this.findViewById(com.zaltatro.android.child.R.id.z7);
      ViewParent parent = this.titleContainer.getParent();
      if(parent != null && parent instanceof RelativeLayout) {
         CmtMoreMenuView menuView = new CmtMoreMenuView(this.getContext());
         menuView.setId(com.zaltatro.android.child.R.id.bew);
         // A 49x45dp button pinned to the right edge; the title is then laid out to its left and
         // brought to the front.
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(49.0F), DisplayUtils.dp2px(45.0F));
         params.addRule(15);
         params.addRule(11);
         menuView.setLayoutParams(params);
         ((RelativeLayout)parent).addView(menuView);
         ((RelativeLayout.LayoutParams)this.titleContainer.getLayoutParams()).addRule(0, menuView.getId());
         parent.bringChildToFront(this.titleContainer);
         menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               try {
                  DataCollector.getInstance().trackClick(view);
               } catch (Throwable ignored) {
               }

               // A tap on the more-menu button is tracked and then opens the music zone.
               CommentsFragment.this.openMusicZone(view);
            }
         });
         this.moreMenuView = menuView;
         this.moreMenuView.setContentDescription("");
      }

      CommentPopupManager.getInstance().loadMessages();
   }

   public String getTraceSource() {
      return this instanceof CommentDetailFragment ? "" : "";
   }

   protected void onPopupMessageClick(final CommentPopupMessageItem item) {
      // Nothing happens for a null item or when LoginChecker.check fails.
      if(item == null) {
         return;
      }

      if(!LoginChecker.check(this.getContext())) {
         return;
      }

      // Config-setting items and the activity item are handled at once. Every other item needs
      // login and, when login is asked for, is handled through a one-time callback after login.
      if(!item.isConfigSetting() && item != CommentPopupManager.getInstance().getActivityItem()) {
         if(this.needLogin((Integer)null, "")) {
            DailyBillsManager.getInstance().setLoginCallback(new DailyBillsManager.LoginCallback() {
               @Override
               public void onLoginSuccess(FrameworkActivity activity) {
                  DailyBillsManager.getInstance().clearLoginCallback();
                  CommentsFragment.this.handlePopupMessage(item);
               }

               @Override
               public void onAlreadyLoggedIn(FrameworkActivity activity) {
                  DailyBillsManager.getInstance().clearLoginCallback();
                  CommentsFragment.this.handlePopupMessage(item);
               }

               @Override
               public void onLoginCancel(FrameworkActivity activity) {
                  DailyBillsManager.getInstance().clearLoginCallback();
               }
            });
         } else {
            this.handlePopupMessage(item);
         }

         return;
      }

      this.handlePopupMessage(item);
   }

   protected void handlePopupMessage(CommentPopupMessageItem item) {
      // The item is matched by identity against the popup manager's fixed items. Each branch opens
      // its destination and resets the item, except the config-setting branch, which opens its URL
      // without a reset.
      String traceType;
      if(item == CommentPopupManager.getInstance().getActivityItem()) {
         if(!TextUtils.isEmpty(item.getUrl())) {
            // The activity URL has audio_hash set to requestHash, and the activity is marked shown
            // only when there was a URL to open.
            CommentStarUtils.openUrl(this, CommentStarUtils.appendUrlParams(item.getUrl(), "audio_hash=" + this.requestHash));
            item.reset();
            CommentPopupManager.getInstance().getActivityConfig().markShown();
            traceType = "";
         } else {
            traceType = "";
         }
      } else if(item == CommentPopupManager.getInstance().getMyCommentItem()) {
         UserCommentFragment.start(this);
         item.reset();
         traceType = "";
      } else if(item == CommentPopupManager.getInstance().getStarMessageItem()) {
         Bundle bundle = new Bundle();
         bundle.putString("msg_tag", "star");
         this.startFragment(MessageCenterFragment.class, bundle);
         item.reset();
         traceType = "";
      } else if(item == CommentPopupManager.getInstance().getMusicZoneItem()) {
         CmtMoreMenuView menuView = this.moreMenuView;
         if(menuView != null) {
            this.openMusicZone(menuView);
         }

         item.reset();
         traceType = "";
      } else if(item == CommentPopupManager.getInstance().getCommentMessageItem()) {
         Bundle bundle = new Bundle();
         bundle.putString("msg_tag", "comments");
         this.startFragment(MessageCenterFragment.class, bundle);
         item.reset();
         traceType = "";
      } else if(item.isConfigSetting()) {
         CommentStarUtils.openUrl(this, item.getUrl());
         traceType = "";
      } else {
         traceType = "";
      }

      // A click trace is reported only when a non-empty trace type was chosen.
      if(!TextUtils.isEmpty(traceType)) {
         StatisticsReporter.report(new TraceTask(this.getContext(), EasyTraceEvents.COMMENT_POPUP_MESSAGE_CLICK).setFt(traceType).setSvar1(this.getTraceSource()).setSvar2(""));
      }
   }

   protected CmtMoreMenuView getMoreMenuView() {
      return this.moreMenuView;
   }

   @Override
   public void onFollowClick(View view, CommentEntity entity) {
      // Follow from the adapter interface: login gate, then presenter.follow with a source taken
      // from the comment's module code.
      if(!this.needLogin(Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_following), "")) {
         if(this.presenter != null) {
            this.presenter.follow(view, entity, this.getContext(), CommentStarUtils.getFollowSource(entity.moduleCode));
         }

      }
   }

   @Override
   public void onCommentLongClick(View view, int position, CommentEntity entity) {
      // A long press opens the same adapter menu whose choices reach menuListener.
      this.adapter.showMenu(view, position, entity, false);
   }

   public void onReportOpened(boolean fromMenu) {
   }

   @Override
   public void onAvatarClick(CommentEntity entity) {
      this.openUserPage(entity);
   }

   @Override
   public void onNameClick(CommentEntity entity) {
      this.openUserPage(entity);
   }

   public void openUserPage(CommentEntity entity) {
      // Runs only when LoginChecker.check passes. A userId that does not parse as a long is
      // ignored and opens nothing; the current user's own id opens the pendant page instead of a
      // user page.
      if(LoginChecker.check(this.getContext())) {
         try {
            long userId = Long.parseLong(entity.userId);
            this.hideInput();
            if(EnvironmentHelper.getUserId() == userId) {
               this.openOwnPage(entity);
            } else {
               UserPageNavigator.open(this, userId, entity.userName, entity.userPic, entity.getVipInfo(), entity.getAuthInfo(), entity);
            }
         } catch (NumberFormatException ignored) {
         }

      }
   }

   @Override
   public void onLinkClick(CommentEntity entity) {
      // The hook runs whenever the check passes, even when the comment has no link to open; the
      // tag variant below differs only in the flag passed.
      if(LoginChecker.check(this.getContext())) {
         if(!TextUtils.isEmpty(entity.link)) {
            CommentStarUtils.openUrl(this, entity.link);
         }

         this.onLinkOpened(entity, false);
      }
   }

   @Override
   public void onLinkTagClick(CommentEntity entity) {
      if(LoginChecker.check(this.getContext())) {
         if(!TextUtils.isEmpty(entity.link)) {
            CommentStarUtils.openUrl(this, entity.link);
         }

         this.onLinkOpened(entity, true);
      }
   }

   @Override
   public void onMoreClick(View view, CommentEntity entity, int position) {
      // Shows the adapter's more menu, with all three option flags false.
      if(this.adapter != null) {
         this.adapter.showMoreMenu(view, position, entity, false, false, false);
      }

   }

   @Override
   public void onOpposeClick(View view, CommentEntity entity) {
      // Oppose from the interface reuses the comment-action listener's gated flow.
      if(this.commentListener != null) {
         this.commentListener.onOpposeClick(entity, view);
      }

   }

   @Override
   public void onLikeClick(View view, CommentEntity entity) {
      // A posted comment with empty post content cannot be liked and gets a toast. Otherwise the
      // same gates and optimistic flip as the listener's like run.
      if(entity instanceof PostedCommentEntity && TextUtils.isEmpty(((PostedCommentEntity)entity).getPostContent())) {
         ToastUtils.showToastRes(KGApplication.getContext(), com.zaltatro.common.R.string.comment_content_is_not_available_for_like);
      } else if(!this.needLogin(Integer.valueOf(com.zaltatro.common.R.string.comment_login_before_like), "")) {
         if(!DisplayUtils.isNetworkAvailable(this.getActivity())) {
            ToastUtils.showShortToast(this.getActivity(), "");
         } else if(!EnvManager.isOnline()) {
            DisplayUtils.showOfflineDialog(this.getContext());
         } else {
            entity.likeInfo.haslike = !entity.likeInfo.haslike;
            this.updateLikeState(entity, view, entity.likeInfo.haslike);
            this.presenter.like(entity, view);
         }
      }
   }

   protected void initOpusListener() {
      // Built once and reused, because reload attaches it again to each new adapter.
      if(this.ktvOpusListener == null) {
         this.ktvOpusListener = new CmtKtvOpusBoxView.OnOpusClickListener() {
            @Override
            public void onPlayClick(View view, CommentEntity entity) {
               KtvOpusHelper.playOpus(true, view, entity.getCmtKtvOpusEntity().convertToGenericOpus(), entity.getCmtKtvOpusEntity().getSongId(), entity);
            }

            @Override
            public void onOpusClick(View view, CommentEntity entity) {
               // Opening an opus first traces the click and posts a KtvPlayEvent. The player is
               // then opened with the comment id, special id and special child id in the extras.
               if(entity != null && entity.getCmtKtvOpusEntity() != null) {
                  CmtKtvOpusEntity opus = entity.getCmtKtvOpusEntity();
                  KtvOpusHelper.traceOpusClick(String.valueOf(opus.getPlayerId()), entity.mixid);
                  EventBus.getDefault().post(new KtvPlayEvent(true));
                  Bundle extras = new Bundle();
                  extras.putString("", entity.id);
                  extras.putString("CMT_SPECIAL_ID", entity.special_id);
                  extras.putString("CMT_SPECIAL_CHILD_ID", entity.specialChildId);
                  KtvJumpHelper.openOpusPlayer(CommentsFragment.this.getActivity(), IdUtil.toLong(opus.getOpusId()), opus.getOpusName(), opus.getPlayerId(), opus.getOpusHash(), 3, CommentsFragment.this.requestHash, CommentsFragment.this.childrenName, extras);
               }
            }

            @Override
            public void onMoreClick(View view, CommentEntity entity) {
               // The more tap goes to the opus-more listener of whichever adapter type is in use;
               // CommentSectionAdapter's listener also gets position 0. Other adapters do nothing.
               if(CommentsFragment.this.adapter != null) {
                  if(CommentsFragment.this.adapter instanceof CommentDetailAdapter && ((CommentDetailAdapter)CommentsFragment.this.adapter).opusMoreListener != null) {
                     ((CommentDetailAdapter)CommentsFragment.this.adapter).opusMoreListener.onMoreClick(entity);
                  } else if(CommentsFragment.this.adapter instanceof CommentSectionAdapter && ((CommentSectionAdapter)CommentsFragment.this.adapter).opusMoreListener != null) {
                     ((CommentSectionAdapter)CommentsFragment.this.adapter).opusMoreListener.onMoreClick(entity, 0);
                  }
               }

            }
         };
      }
   }

   protected void onAvatarClicked(CommentEntity entity) {
   }

   protected void onNameClicked(CommentEntity entity) {
   }

   public boolean shouldLoadOnVisible() {
      return true;
   }

   protected String getShareSource() {
      return "";
   }

   protected void onVipStateChanged() {
   }

   public void beforeOpenUserPage() {
   }

   static {
      // Computed once when the class loads, from the application context, so the values are fixed
      // for the process.
      logTag = CommentsFragment.class.getSimpleName();
      avatarSizePx = DisplayUtils.dip2px(KGCommonApplication.getContext(), 30.0F);
      marginPx = DisplayUtils.dip2px(KGCommonApplication.getContext(), 8.5F);
   }

   /**
    * Holds the fragment through a weak reference, so a registered receiver does not keep a
    * destroyed fragment alive; broadcasts arriving after it is collected are ignored.
    */
   static class UserStatusReceiver extends BroadcastReceiver {
      private WeakReference<CommentsFragment> fragmentRef;

      public UserStatusReceiver(CommentsFragment fragment) {
         this.fragmentRef = new WeakReference<>(fragment);
      }

      @Override
      public void onReceive(Context context, Intent intent) {
         CommentsFragment fragment = this.fragmentRef.get();
         if(fragment != null) {
            String action = intent.getAction();
            // On logout the reload and the user-state hook run only when reloadOnLogout returns
            // true, which is the base value.
            if("com.zaltatro.android.user_logout".equals(action)) {
               fragment.onLoginStateChanged();
               if(fragment.reloadOnLogout()) {
                  fragment.reload();
                  fragment.onUserStateChanged(intent);
               }
            } else if("com.zaltatro.android.user_login_success".equals(action)) {
               fragment.onLoginStateChanged();
               fragment.reload();
               fragment.onUserStateChanged(intent);
               CommentUserManager.getInstance().setLoaded(false);
            } else if("com.zaltatro.android.action.vip_state_change".equals(action) || "com.zaltatro.android.action.music_package_state_change".equals(action)) {
               fragment.onVipStateChanged();
            }

         }
      }
   }

   protected void onUserStateChanged(Intent intent) {
   }

   /**
    * Main-thread handler that holds the fragment weakly and ignores messages once the fragment is
    * gone.
    */
   public static class CommentsHandler extends MainThreadHandler {
      WeakReference<CommentsFragment> fragmentRef;

      public CommentsHandler(CommentsFragment fragment) {
         this.fragmentRef = new WeakReference<>(fragment);
      }

      @Override
      public void handleMessage(Message message) {
         // Dereferences tipAnimator directly, so message 1 must only be sent after that animator
         // has been set.
         CommentsFragment fragment = this.fragmentRef.get();
         if(fragment != null) {
            // message 1 starts the tip animation
            if(message.what == 1) {
               fragment.tipAnimator.start();
            }

         }
      }
   }
}
