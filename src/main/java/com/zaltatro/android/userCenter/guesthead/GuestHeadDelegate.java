/*
 * Builds and drives the header of a user profile page: it binds the views of the inflated header
 * layout, fills them from a GuestUserInfoEntity, and routes taps to list screens, dialogs and a
 * GuestHeadListener. The owning fragment calls bindUserInfo with fresh data, which resets the
 * shared UserCenterPresenter, copies fields into the UserDetail the presenter was given, and then
 * loads the name, background, badge and like count. Whether the page is the viewer's own or
 * another user's is decided on every call by comparing userId with the logged-in id, and it
 * changes which screens open, which traces are sent and whether avatar and nickname changes are
 * saved to the account. The scroll code grows zoomContainer with onHeadScroll and shrinks it back
 * with endZoomHeadPic, sharing two counters between them. Work off the main thread is limited to
 * the pendant lookup in checkPendantGuide and to image loading done through the image library.
 */
package com.zaltatro.android.userCenter.guesthead;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.common.comment.utils.CommentStarUtils;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.uiloader.core.gif.GifUrlChecker;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.widget.UCenterHeadImageView;
import com.zaltatro.android.denpant.helper.AvatorPendantHelper;
import com.zaltatro.android.denpant.model.AvatorPendantModel;
import com.zaltatro.android.denpant.widget.AvatorPendantLayout;
import com.zaltatro.android.friend.FriendManager;
import com.zaltatro.android.msgcenter.SubscribeWeChatAccountFragment;
import com.zaltatro.android.netmusic.bills.utils.BillNumberFormatter;
import com.zaltatro.android.qrcodescan.UserQRCodeFragment;
import com.zaltatro.android.userCenter.utils.ImageUrlUtils;
import com.zaltatro.android.userCenter.utils.NumberFormatter;
import com.zaltatro.android.app.video.home.MyFansFragment;
import com.zaltatro.android.userCenter.guestpage.GuestFollowListFragment;
import com.zaltatro.android.userCenter.guestpage.GuestFriendFragment;
import com.zaltatro.android.userCenter.newest.LikeDrawables;
import com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment;
import com.zaltatro.android.userCenter.newest.UserCenterPresenter;
import com.zaltatro.android.userCenter.newest.control.BgFileCache;
import com.zaltatro.android.userCenter.newest.helper.LikeAnimator;
import com.zaltatro.android.userCenter.newest.entity.UserDetail;
import com.zaltatro.android.userCenter.newest.view.UserDetailDialog;
import com.zaltatro.android.userCenter.visitors.VisitorsFragment;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.KGImageView;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.utils.SkinConfig;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.useraccount.entity.AccountEvent;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.widget.KGSexImageView;
import com.zaltatro.common.widget.ViewTreeObserverRegister;
import com.zaltatro.framework.click.ClickHandler;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;
import com.zaltatro.glide.CircleCropTransform;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Header view controller; initViews (called by the base class) must have run before any other
 * method here, since they all use the views it looks up.
 */
public class GuestHeadDelegate extends GuestHeadBase {
    private LinearLayout vipLayout;
    private LinearLayout badgeLayout;
    private View followBar;
    private View likeArea;
    private ImageView badgeImage;
    private ViewGroup pendantGuideLayout;
    private TextView pendantGuideText;

    private View headerBar;
    private RelativeLayout statusLayout;
    /**
     * 背景 gif
     */
    private GifDrawable gifDrawable = null;
    private AvatorPendantLayout pendantLayout;
    private BgFileCache gifCache;
    private LinearLayout nameRow;
    /**
     * 小头像
     */
    private UCenterHeadImageView avatarView;

    private UserCenterPresenter presenter;
    private DelegateFragment fragment;
    /**
     * 顶部背景
     */
    private ImageView backgroundImage;
    private FrameLayout headContainer;
    private View zoomContainer;
    /**
     * Negated size of the last zoom step applied; onHeadScroll adds it to the next scroll delta
     * and endZoomHeadPic resets it to 0.
     */
    private int zoomOffset;
    /**
     * Running sum of clamped zoom steps since the last endZoomHeadPic; onHeadScroll stops growing
     * the header once it passes a seventh of the screen height.
     */
    private int zoomTotal;

    /**
     * 0 is treated as the user's own page opened without a source (see isSelfWithoutSource); 1 and
     * 2 make bindUserInfo read the name and background from other fields, and the value is also
     * passed to the follow and friend list screens.
     */
    private int source;

    private TextView signatureText;

    /**
     * 主角名
     */
    private TextView nicknameText;

    private TextView kugouIdText;
    private TextView lastSeenText;
    private KGSexImageView sexImage;
    private View sexBackground;
    private TextView visitCountText;
    private TextView followingCountText;
    private TextView fansCountText;
    private TextView friendCountText;
    /**
     * Single UserDetail created in the constructor and handed to the presenter; bindUserInfo,
     * setUserName, setNickname and the tip methods keep writing into this same object, and the
     * detail dialog is built from it.
     */
    private UserDetail userData;
    private View visitorsEntry;
    private KGImageView qrCodeButton;
    private GuestUserInfoEntity guestInfo;
    private View wechatTipAnchor;

    /**
     * Static, so the signature trace in bindUserInfo is sent only by the first bind in the
     * process, across all instances of this class.
     */
    private static boolean firstTraceSent = true;
    /**
     * Makes checkPendantGuide run its checks at most once per delegate instance.
     */
    private boolean pendantChecked;

    private View likeIcon;
    private ImageView likeImage;
    private TextView likeCountText;
    private LikeAnimator likeAnimator;
    /**
     * Sticky: once set by a narrow screen or a very large like count it is never cleared, so later
     * binds keep the short number format.
     */
    private boolean compactNumbers;
    private LikeDrawables likeDrawables;

    /**
     * Callbacks to the owning page; every use below checks for a null listener first, so the
     * header works without one but then ignores refresh, head and like-area taps.
     */
    public interface GuestHeadListener {
        void onRefresh();

        void onTabChanged(int tab);

        void onViewClicked(View view);

        void onBackPressed();
    }

    // 所有的监听
    private GuestHeadListener listener;

    private ClickHandler.ClickListener clickListener;

    /**
     * Passes the layout and user id to GuestHeadBase, then gives the presenter the empty
     * UserDetail before any data arrives.
     */
    public GuestHeadDelegate(DelegateFragment fragment, long userId, UserCenterPresenter presenter) {
        super(fragment.getContext(), R.layout.b33, userId);
        this.fragment = fragment;
        this.presenter = presenter;
        userData = new UserDetail();
        this.presenter.bindUserDetail(userData);
    }

    @Override
    protected void initViews() {
        // Shared handler for the visitors, follows, fans and friends entries; the switch also
        // accepts the ids of the follow, fan and friend count views, so it can serve those too if
        // they get this listener.
        clickListener = new ClickHandler.ClickListener() {

            @Override
            public void onItemClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                // Trace labels: svar1 is the main-state or guest-state label, svar2 is the viewed
                // user's id on a guest page and this empty string on the own page.
                String mainState = "主态";
                String traceSvar2 = "";
                switch (v.getId()) {
                    case R.id.e6x:// 访客
                        // Each case returns before opening anything or tracing when no data is
                        // bound yet or the profile is hidden, so a private profile's lists cannot
                        // be opened from here.
                        if (guestInfo == null || !guestInfo.isProfileVisible()) {
                            return;
                        }
                        // On the own page the shared friend screen is opened on a tab index
                        // instead of starting a fragment: 3 for visitors, 1 for follows, 2 for
                        // fans, 0 for friends.
                        if (userId == EnvironmentHelper.getUserId()) {
                            FriendManager.getInstance().openTab(3);
                        } else {
                            Bundle visitorsArgs = new Bundle();
                            visitorsArgs.putLong("guest_id", userId);
                            fragment.startFragment(VisitorsFragment.class, visitorsArgs);
                        }
                        // The trace is sent only after navigation succeeds, i.e. on paths that
                        // passed the visibility guard.
                        BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                                EasyTraceIds.WG).setSvar1(isGuest() ? "客态" : mainState).setSvar2(
                                isGuest() ? userId + "" : traceSvar2));
                        break;
                    case R.id.e65:// 关注
                    case R.id.e64:
                        if (guestInfo == null || !guestInfo.isProfileVisible()) {
                            return;
                        }
                        if (userId == EnvironmentHelper.getUserId()) {
                            FriendManager.getInstance().openTab(1);
                        } else {
                            Bundle followArgs = new Bundle();
                            followArgs.putLong("user_id", userId);
                            followArgs.putInt("source", source);
                            followArgs.putInt("type", 0);
                            startFragmentSafely(GuestFollowListFragment.class, followArgs);
                        }

                        BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                                EasyTraceIds.WB).setSvar1(isGuest() ? "客态" : mainState).setSvar2(
                                isGuest() ? userId + "" : traceSvar2));
                        break;
                    case R.id.e63:// 粉丝
                    case R.id.e62:
                        if (guestInfo == null || !guestInfo.isProfileVisible()) {
                            return;
                        }
                        if (userId == EnvironmentHelper.getUserId()) {
                            FriendManager.getInstance().openTab(2);
                        } else {
                            Bundle fansArgs = new Bundle();
                            fansArgs.putLong("user_id", userId);
                            startFragmentSafely(MyFansFragment.class, fansArgs);
                        }
                        BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                                EasyTraceIds.WA).setSvar1(isGuest() ? "客态" : mainState).setSvar2(
                                isGuest() ? userId + "" : traceSvar2));
                        break;
                    case R.id.e69:// 好友
                    case R.id.e6_:
                        if (guestInfo == null || !guestInfo.isProfileVisible()) {
                            return;
                        }
                        if (userId == EnvironmentHelper.getUserId()) {
                            // 自己的好友列表
                            FriendManager.getInstance().openTab(0);
                        } else {
                            Bundle friendsArgs = new Bundle();
                            friendsArgs.putLong("user_id", userId);
                            friendsArgs.putInt("source", source);
                            startFragmentSafely(GuestFriendFragment.class, friendsArgs);
                        }
                        BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                                EasyTraceIds.WC).setSvar1(isGuest() ? "客态" : mainState).setSvar2(
                                isGuest() ? userId + "" : traceSvar2));
                        break;
                }
            }
        };

        avatarView = rootView.findViewById(R.id.e5x);

        pendantLayout = rootView.findViewById(R.id.im4);

        nicknameText = rootView.findViewById(R.id.e7a);
        kugouIdText = rootView.findViewById(R.id.imd);
        nicknameText.setMovementMethod(LinkMovementMethod.getInstance());
        sexImage = rootView.findViewById(R.id.i2p);
        sexBackground = rootView.findViewById(R.id.i2o);

        nameRow = rootView.findViewById(R.id.im9);
        wechatTipAnchor = rootView.findViewById(R.id.im_);
        // Tap on the anchor next to the name: shows the detail dialog or opens the subscribe
        // screen, depending on login and the stored attention state.
        wechatTipAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                boolean isAttention = false;
                // Logged-out viewers only get the detail dialog on someone else's page; on the own
                // page nothing happens, and the tip is not removed because this path returns
                // early.
                if (!EnvironmentHelper.isLogin()) {
                    if (userId != EnvironmentHelper.getUserId()) {
                        new UserDetailDialog(fragment, userData).show();
                        StatisticsReporter.report(
                                new EasyTraceTask2(EasyTraceEvents.io).setSvar1("客态")
                                        .setSvar2(userId + ""));
                    }
                    return;
                }
                // The attention state is read for the logged-in user, not for the page owner; only
                // the value 1 counts as subscribed.
                if (SettingsManager.getInstance().getWechatAttentionState(EnvironmentHelper.getUserId()) == 1) {
                    isAttention = true;
                }

                // Not subscribed: opens the subscribe screen with a source-page argument and
                // always traces with the guest-state label.
                if (!isAttention) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_wechat_source_page", "个人空间");
                    startFragmentSafely(SubscribeWeChatAccountFragment.class, bundle);

                    StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.io).setSvar1("客态")
                            .setSvar2(userId + ""));
                } else {
                    new UserDetailDialog(fragment, userData).show();
                    if (userId == EnvironmentHelper.getUserId())
                        StatisticsReporter.report(
                                new EasyTraceTask2(EasyTraceEvents.io).setSvar1("主态")
                                        .setSvar2(userId + ""));
                    else
                        StatisticsReporter.report(
                                new EasyTraceTask2(EasyTraceEvents.io).setSvar1("客态")
                                        .setSvar2(userId + ""));
                }

                // Reached on both logged-in paths, so the floating tip view is removed after
                // either the dialog or the subscribe screen is shown.
                removeWechatTip();
            }
        });

        qrCodeButton = rootView.findViewById(R.id.ima);
        // mutate() gives this view its own drawable state, so the white SRC_ATOP filter does not
        // tint other views that share the same drawable resource.
        qrCodeButton.getDrawable().mutate().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        qrCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                Bundle bundle = new Bundle();
                BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceIds.akV).setIvar1(String.valueOf(1)));
                bundle.putString("fromFo", "个人空间二维码");
                startFragmentSafely(UserQRCodeFragment.class, bundle);
            }
        });

        // Long press copies the user's numeric id to the clipboard through ClipboardMonitor and
        // shows a toast.
        kugouIdText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    DataCollector.getInstance().trackLongClick(v);
                } catch (Throwable ignored) {
                }
                // Nothing is copied until bindUserInfo has set a positive id; the default 0 falls
                // through.
                if (userData != null && userData.kugouId > 0) {
                    Context context = KGApplication.getContext();
                    ClipboardManager clipManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipManager != null) {
                        ClipData clipData = ClipData.newPlainText(null, Long.toString(userData.kugouId));
                        ClipboardMonitor.setPrimaryClip(clipManager, clipData);
                        ToastUtils.show(context, "已复制ID到剪贴板");
                        return true;
                    }
                }
                // Returning false when nothing was copied leaves the long press unconsumed, so
                // other long-click handling can still run.
                return false;
            }
        });
        lastSeenText = rootView.findViewById(R.id.i2q);

        followBar = rootView.findViewById(R.id.imn);
        // Top margin of the follow bar is 30 + 2 + 1 = 33 dp; below API 19 the status bar height
        // is subtracted, so the bar sits that much higher on those versions.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) followBar.getLayoutParams();
        if (null != params) {
            params.topMargin = DisplayUtils.dipToPx(30F + 2f + 1f);
            if (Build.VERSION.SDK_INT < 19) {
                params.topMargin -= DisplayUtils.getStatusBarHeight();
            }
        }

        // vipLayout is only looked up on the user's own page, so getVipLayout returns null on
        // guest pages and callers must check for that.
        if (userId == EnvironmentHelper.getUserId()) {
            //只有自己的空间才有vip标志
            vipLayout = rootView.findViewById(R.id.im8);
        }
        badgeLayout = rootView.findViewById(R.id.ime);

        signatureText = rootView.findViewById(R.id.imf);
        // Below API 21 the signature gets a -2 dp bottom margin, pulling the next view 2 dp
        // closer.
        if (Build.VERSION.SDK_INT < 21) {
            LinearLayout.LayoutParams signParams = (LinearLayout.LayoutParams) signatureText.getLayoutParams();
            signParams.bottomMargin = -DisplayUtils.dipToPx(2f);
        }
        badgeImage = rootView.findViewById(R.id.im6);

        backgroundImage = rootView.findViewById(R.id.htz);

        statusLayout = rootView.findViewById(R.id.hty);
        // Status icons show when a non-default skin is active, or on the default skin only if the
        // setting asks for them; the same rule is reapplied after every background change.
        setStatusVisible(!SkinConfig.isDefaultSkin() || SettingsManager.getInstance().shouldShowStatusIcons());

        headContainer = rootView.findViewById(R.id.hu3);
        zoomContainer = rootView.findViewById(R.id.hu2);

        // Shows the round default avatar right away so the view is never empty before loadAvatar
        // replaces it.
        com.bumptech.glide.Glide.with(context)
                .load(Integer.valueOf(R.drawable.dzw))
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context)})
                .into(avatarView);

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                onHeadClick(v);
            }
        });
        // Tapping the status area asks the owner to refresh the page.
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        followingCountText = rootView.findViewById(R.id.e64);
        fansCountText = rootView.findViewById(R.id.e62);

        visitCountText = rootView.findViewById(R.id.e6w);
        friendCountText = rootView.findViewById(R.id.e69);

        headerBar = rootView.findViewById(R.id.bsl);
        pendantGuideLayout = rootView.findViewById(R.id.imk);
        pendantGuideText = rootView.findViewById(R.id.iml);
        pendantGuideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                onPendantGuideClick(v);
            }
        });

        visitorsEntry = rootView.findViewById(R.id.e6x);
        // Each entry gets its own ClickHandler wrapper around the shared clickListener, which then
        // dispatches on the view id.
        visitorsEntry.setOnClickListener(new ClickHandler(clickListener));
        View followsEntry = rootView.findViewById(R.id.e65);
        View friendEntry = rootView.findViewById(R.id.e6_);
        View fansEntry = rootView.findViewById(R.id.e63);

        followsEntry.setOnClickListener(new ClickHandler(clickListener));
        fansEntry.setOnClickListener(new ClickHandler(clickListener));
        friendEntry.setOnClickListener(new ClickHandler(clickListener));

        likeIcon = rootView.findViewById(R.id.imm);
        likeImage = rootView.findViewById(R.id.imi);
        likeCountText = rootView.findViewById(R.id.imj);

        likeArea = rootView.findViewById(R.id.imh);
        // Taps on the like area are forwarded to onBackClick, which calls the listener's
        // onBackPressed.
        likeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable ignored) {
                }
                onBackClick(v);
            }
        });
        // 限制长度
        headerBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int
                    oldRight, int oldBottom) {
                // One-shot limit on the like text width: screen width minus four 15 dp gaps, the
                // header bar's laid-out width and 5 dp; e.g. on a 1080 px screen at 3x density
                // with a 300 px bar this gives 1080 - 180 - 300 - 15 = 585 px.
                likeCountText.setMaxWidth(DisplayUtils.getScreenWidth(v.getContext()) - DisplayUtils.dipToPx(15f) * 4 -
                        (right - left) - DisplayUtils.dipToPx(5f));
                // Removed after the first layout pass, so later size changes of the bar do not
                // recompute the limit.
                headerBar.removeOnLayoutChangeListener(this);
            }
        });
        // Runs last because updateLikeCount and the animator need likeImage, likeIcon and
        // likeCountText looked up above.
        initLikeView();

        // Below API 19 the container's top padding shrinks by the status bar height, matching the
        // follow bar adjustment above.
        if (Build.VERSION.SDK_INT < 19) {
            headContainer.setPadding(headContainer.getPaddingLeft(),
                    headContainer.getPaddingTop() - DisplayUtils.getStatusBarHeight(), headContainer.getPaddingRight(),
                    headContainer.getPaddingBottom());
        }
    }

    /**
     * Sets up the like counter before data arrives: picks the number format, shows a zero count
     * and starts the looping like animation.
     */
    private void initLikeView() {
        //屏幕宽度小于等于480时，采用压缩模式（1.1w人）
        int screenWidth = DisplayUtils.getScreenWidth(likeCountText.getContext());
        // A screen 480 px wide or less always uses the short format without the suffix text, e.g.
        // a 480 px wide device gets compactNumbers = true here.
        if (screenWidth <= 480) {
            compactNumbers = true;
        }
        updateLikeCount(false);
        //初始化Animator
        if (likeAnimator == null) {
            likeAnimator = new LikeAnimator(likeIcon, likeImage);
        }
        //启动动画
        likeAnimator.start();
    }

    /**
     * Redraws the like icon and count from guestInfo; with isAnim true it also plays the like
     * animation when the viewer has liked this user.
     */
    public void updateLikeCount(boolean isAnim) {
        if (likeDrawables == null) {
            int dp10 = DisplayUtils.dipToPx(KGApplication.getContext(), 10f);
            likeDrawables = new LikeDrawables(KGApplication.getContext(), dp10);
        }
        if (guestInfo != null) {
            // Counts of 10,000,000 or more force the short format, e.g. 12,345,678 likes shows
            // only the formatted number without the suffix text.
            if (guestInfo.getLikeCount() >= 10000000) {
                compactNumbers = true;
            }
            // The liked icon needs both a logged-in viewer and a like state of 1; a stale state of
            // 1 after logout still shows the default icon.
            Drawable icon = EnvironmentHelper.isLogin() && guestInfo.getLikeState() == 1 ? likeDrawables.likedDrawable :
                    likeDrawables.defaultDrawable;
            likeImage.setImageDrawable(icon);
            // The format string is the bare formatted number in compact mode, otherwise the number
            // followed by the suffix text.
            String content = String.format(Locale.getDefault(), compactNumbers ? "%s" : "%s人赞过",
                    BillNumberFormatter.format(guestInfo.getLikeCount()));
            likeCountText.setText(content);
            // The animation plays only on a real change signalled by the caller; binds pass false
            // so a refresh does not replay it.
            if (isAnim && guestInfo.getLikeState() == 1 && likeAnimator != null) {
                likeAnimator.play();
            }
        } else {
            likeImage.setImageDrawable(likeDrawables.defaultDrawable);
            String content = String.format(Locale.getDefault(), compactNumbers ? "%s" : "%s人赞过", BillNumberFormatter
                    .format(0L));
            likeCountText.setText(content);
        }

    }

    /**
     * Does nothing without a listener.
     */
    private void onBackClick(View v) {
        if (listener != null) {
            listener.onBackPressed();
        }
    }

    /**
     * Head taps are ignored entirely without a listener, including the trace and the pendant-guide
     * handling.
     */
    private void onHeadClick(View v) {
        if (listener != null) {
            listener.onViewClicked(v);
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(),
                    EasyTraceIds.WK).setSvar1(isGuest() ? "客态" : "主态").setSvar2(
                    isGuest() ? userId + "" : ""));

            // The guide is marked as dismissed before it is hidden, because dismissPendantGuide
            // only writes the setting while the guide is still visible.
            dismissPendantGuide();
            hidePendantGuide(!isGuest());
        }
    }

    /**
     * Tapping the guide itself marks it dismissed and hides it, the same sequence as a head tap
     * but without notifying the listener.
     */
    private void onPendantGuideClick(View v) {
        dismissPendantGuide();
        hidePendantGuide(!isGuest());
    }

    public FrameLayout getHeadContainer() {
        return headContainer;
    }

    /**
     * Starts a fragment only when a host fragment is present; otherwise the request is dropped
     * silently.
     */
    private void startFragmentSafely(Class clazz, Bundle bundle) {
        if (fragment != null) {
            fragment.startFragment(clazz, bundle);
        }
    }

    /**
     * 获取头像层对象
     *
     * @return AvatorPendantLayout
     */
    public AvatorPendantLayout getPendantLayout() {
        return pendantLayout;
    }

    /**
     * Decides whether the pendant guide bubble appears; the mgid argument is only tested for
     * emptiness on guest pages.
     */
    public void checkPendantGuide(String mgid) {
        // Only the first call per instance does anything; later calls, including ones with a
        // different mgid, return here.
        if (pendantChecked) {
            return;
        }
        pendantChecked = true;
        // 是否手动隐藏过
        if (!AppSettings.getInstance().isUserCenterPendantShowedTips(isGuest())) {
            setPendantGuideVisible(false);
            return;
        } else if (isGuest() && TextUtils.isEmpty(mgid)) {
            //客态切当前mgid为空时，不显示
            setPendantGuideVisible(false);
            return;
        }
        // Looks up the logged-in user's pendant model on the io scheduler (the viewer's id, not
        // this page's userId), then applies the result on the main thread.
        rx.Observable.just(EnvironmentHelper.getUserId()).subscribeOn(Schedulers.io()).map(new Func1<Long,
                AvatorPendantModel>() {
            @Override
            public AvatorPendantModel call(Long userId) {
                return AvatorPendantHelper.getPendantModel(userId);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AvatorPendantModel>() {
            @Override
            public void call(AvatorPendantModel data) {
                showPendantCache(data);
            }

            public void showPendantCache(AvatorPendantModel info) {
                if (KGLog.enabled) {
                    KGLog.d("pendant-log-tips", "queryCacheAvatorDenpant：" + info);
                }
                String url = null;
                // A null model or a failed result leaves url null, which counts as no pendant set.
                if (info != null && info.isSuccess()) {
                    url = info.getDynamicUrlFirst();
                }
                // A non-empty first dynamic url means the viewer already has a pendant, so the
                // guide is no longer needed.
                boolean pendantChanged = !TextUtils.isEmpty(url);
                // 换了挂件后，立刻消失，将挂件引导key的值存为false
                if (pendantChanged) {
                    // Stores false so later pages hide the guide at the first check without any
                    // lookup.
                    AppSettings.getInstance().setUserCenterPendantShowedTips(false, isGuest());
                    setPendantGuideVisible(false);
                } else {
                    // Without a pendant the guide shows only while the follow bar is hidden, so
                    // the two never appear together.
                    setPendantGuideVisible(!isFollowBarShowing());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Lookup errors are swallowed; the guide keeps its current visibility.
                showPendantError(throwable);
            }

            public void showPendantError(Throwable err) {
            }
        });
    }

    /**
     * Shows or hides the guide bubble; showing also picks the guest or self text from the
     * base-class guestPage flag.
     */
    private void setPendantGuideVisible(boolean visible) {
        if (KGLog.enabled) {
            KGLog.d("pendant-log-tips", "setPendantGuideLayoutVisibility:" + visible);
        }
        // Showing here is immediately followed by dismissPendantGuide, which stores the flag as
        // false while the guide is visible, so each guide is shown once and the next check on a
        // new page hides it.
        if (visible) {
            pendantGuideLayout.setVisibility(View.VISIBLE);
            pendantGuideText.setText(guestPage ? com.zaltatro.common.R.string.kg_avator_denpant_guide_guest : com.zaltatro.common.R.string
                    .kg_avator_denpant_guide_self);
            dismissPendantGuide();
        } else {
            pendantGuideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True when the guide layout is currently visible per PlayerViewUtils.
     */
    public boolean isPendantGuideShowing() {
        return PlayerViewUtils.isViewVisible(pendantGuideLayout);
    }

    /**
     * Hides the guide layout; it does not touch the stored setting.
     */
    private void hidePendantGuide(boolean dismiss) {
        pendantGuideLayout.setVisibility(View.GONE);
    }

    /**
     * Clears the stored show-guide flag only when the guide is on screen and the flag is still
     * true, so calling it while hidden changes nothing.
     */
    public void dismissPendantGuide() {
        if (isPendantGuideShowing()) {
            if (AppSettings.getInstance().isUserCenterPendantShowedTips(isGuest())) {
                AppSettings.getInstance().setUserCenterPendantShowedTips(false, isGuest());
            }
        }
    }

    /**
     * Grows the header while the user drags down; dy is the scroll delta and combines with
     * zoomOffset from the previous step.
     */
    public void onHeadScroll(int dy) {
        // Negated so a downward drag (negative dy) becomes a positive growth step; e.g. dy = -5
        // with zoomOffset 0 gives distanceY = 5.
        int distanceY = dy + zoomOffset;
        distanceY = -distanceY; // 按减速处理

        // Deltas of -1, 0 and 1 are treated as jitter and ignored without touching any counters.
        if (distanceY > -2 && distanceY < 2) {
            return;
        }

        // The step is clamped to at most 10 in either direction, e.g. dy = -30 gives distanceY 30
        // and a step of 10, while dy = 30 gives -10.
        int slowZoom;
        if (distanceY < 0) {
            slowZoom = distanceY > -1 ? -1 : distanceY;
            slowZoom = slowZoom < -10 ? -10 : slowZoom;
        } else {
            slowZoom = distanceY > 1 ? distanceY : 1;
            slowZoom = slowZoom > 10 ? 10 : slowZoom;
        }

        if (KGLog.isDebug()) {
            KGLog.d("headlog GuestHeadDelegate", "dy :" + slowZoom);
        }

        // The step is added to the running total before the limit check, so a step that trips the
        // limit still counts towards zoomTotal.
        zoomTotal += slowZoom;

        // Past a seventh of the screen height no more growth happens, e.g. a 1920 px tall screen
        // stops at a total above 274 px.
        if (zoomTotal > (DisplayUtils.getScreenHeight(context) / 7)) {// 限制最大可放大1/n的屏幕高度
            return;
        }

        // Resizes only once the background plus the total would fill the container; the stored
        // negated step then feeds the next call, e.g. after a step of 5, dy = -5 gives distanceY =
        // -(-5 - 5) = 10.
        if (backgroundImage.getHeight() + zoomTotal >= headContainer.getHeight()) {
            zoomOffset = -slowZoom;
            ViewGroup.LayoutParams pcl = zoomContainer.getLayoutParams();
            pcl.height = pcl.height + slowZoom;
            zoomContainer.setLayoutParams(pcl);
        }
    }

    /**
     * Springs the header back: resets both counters so the next drag starts fresh, then animates
     * zoomContainer's height from its current value down to 0 over duartion ms.
     */
    public void endZoomHeadPic(int duartion) {
        zoomOffset = 0;
        zoomTotal = 0;
        int height = zoomContainer.getLayoutParams().height;
        if (KGLog.isDebug()) {
            KGLog.d("headlog GuestHeadDelegate", "endZoomHeadPic :\n" + "curHeight:" + height + "\n" +
                    "endHeight:" + 0);
        }
        // Each animation frame writes the value straight into the layout height, e.g. a height of
        // 120 with duartion 300 shrinks from 120 to 0 over 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(height, 0);
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = (Integer) animation.getAnimatedValue();
                if (KGLog.isDebug()) {
                    KGLog.i("headlog GuestHeadDelegate", "onAnimationUpdate --- animatorValue:" + animatorValue);
                }
                ViewGroup.LayoutParams pcl = zoomContainer.getLayoutParams();
                pcl.height = animatorValue;
                zoomContainer.setLayoutParams(pcl);
            }
        });
        // The AnimatorSet carries the duration and the accelerate-decelerate easing for the single
        // animator.
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duartion);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(animator);
        set.start();

    }

    public void setSource(int source) {
        this.source = source;
    }

    public LinearLayout getVipLayout() {
        return vipLayout;
    }

    public LinearLayout getBadgeLayout() {
        return badgeLayout;
    }

    public View getLikeView() {
        return likeArea;
    }

    public View getHeaderBar() {
        return headerBar;
    }

    /**
     * Applies the status icon rule to every direct child of statusLayout.
     */
    public void setStatusVisible(boolean visible) {
        for (int i = 0; i < statusLayout.getChildCount(); i++) {
            // INVISIBLE rather than GONE keeps the children's space in the layout, so hiding the
            // icons does not shift the header.
            statusLayout.getChildAt(i).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Main data entry point: fills every header view and the shared UserDetail from guestInfo;
     * guestInfo must not be null, since prepare() is called on it straight away.
     */
    public void bindUserInfo(GuestUserInfoEntity guestInfo) {
        // The presenter is reset before anything is bound, and it later receives the same entity
        // through bindGuestInfo and bindExtraInfo.
        presenter.reset();
        guestInfo.prepare();
        // On the own page the four counts are snapshotted into copiedInfo and the QR code button
        // is shown; guest pages hide it.
        if (!isGuest()) {
            copiedInfo = new GuestUserInfoEntity();
            copiedInfo.setFollowingCount(guestInfo.getFollowingCount());
            copiedInfo.setFansCount(guestInfo.getFansCount());
            copiedInfo.setFriendCount(guestInfo.getFriendCount());
            copiedInfo.setVisitCount(guestInfo.getVisitCount());
            qrCodeButton.setVisibility(View.VISIBLE);
        } else {
            qrCodeButton.setVisibility(View.GONE);
        }
        // kugouId is copied into userData here, before setUserName runs below, because setUserName
        // prints userData.kugouId.
        this.guestInfo = guestInfo;
        userData.nickname = this.guestInfo.getNickname();
        userData.kugouId = this.guestInfo.getKugouId();
        userData.signature = this.guestInfo.getSignature();
        sexImage.setGenderManColor("#ffffff");
        sexImage.setGenderWomanColor("#ffffff");
        sexImage.setSex(this.guestInfo.getGender());
        // Gender code 1 and 0 pick the two backgrounds; any other value hides the background and
        // stores the undisclosed label for the detail dialog.
        if (this.guestInfo.getGender() == 1) {
            userData.gender = "男";
            sexBackground.setVisibility(View.VISIBLE);
            sexBackground.setBackgroundResource(R.drawable.a90);
        } else if (this.guestInfo.getGender() == 0) {
            userData.gender = "女";
            sexBackground.setVisibility(View.VISIBLE);
            sexBackground.setBackgroundResource(R.drawable.a91);
        } else {
            userData.gender = "保密";
            sexBackground.setVisibility(View.GONE);
        }
        userData.area = this.guestInfo.getArea();
        // A hidden profile shows dashes instead of counts and hides the like area; the click
        // handler refuses to open lists in this state too.
        if (!guestInfo.isProfileVisible()) {
            this.followingCountText.setText("-");
            this.fansCountText.setText("-");
            this.visitCountText.setText("-");
            this.friendCountText.setText("-");
            likeArea.setVisibility(View.GONE);
        } else {
            this.followingCountText.setText(NumberFormatter.format(guestInfo.getFollowingCount()));
            this.fansCountText.setText(NumberFormatter.format(guestInfo.getFansCount()));
            this.visitCountText.setText(NumberFormatter.format(guestInfo.getVisitCount()));
            this.friendCountText.setText(NumberFormatter.format(guestInfo.getFriendCount()));
            likeArea.setVisibility(View.VISIBLE);
        }

        // 1 when the bio is empty, 0 otherwise; it is reported through the one-time trace below.
        int signMissing = TextUtils.isEmpty(guestInfo.getBio()) ? 1 : 0;
        // Guarded by the static firstTraceSent, so only the first bind in the process reports it.
        if (firstTraceSent) {
            firstTraceSent = false;
            BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), EasyTraceIds.VU).setFo(String.valueOf(signMissing)));
        }

        // The source picks which name and background fields are used; any value other than 1 or 2,
        // including 0, uses the default fields.
        switch (source) {
            case 1:
                setUserName(guestInfo.getUserNameCompact(), guestInfo);
                // For source 1 the compact background url has its size suffix swapped, e.g.
                // "x_45x45.jpg" becomes "x_100x100.jpg"; urls without that suffix pass unchanged.
                userData.backgroundUrl = guestInfo.getBackgroundUrlCompact().replace("_45x45.jpg", "_100x100.jpg");
                loadBackground(guestInfo.getBackgroundUrlCompact().replace("_45x45.jpg", "_100x100.jpg"));
                break;
            case 2:
                setUserName(guestInfo.getUserNameAlt(), guestInfo);
                userData.backgroundUrl = guestInfo.getBackgroundUrlAlt();
                loadBackground(guestInfo.getBackgroundUrlAlt());
                break;
            default:
                setUserName(guestInfo.getUserNameDefault(), guestInfo);
                userData.backgroundUrl = guestInfo.getBackgroundUrl();
                loadBackground(guestInfo.getBackgroundUrl());
        }

        // Passed to the presenter after the name and background views are set.
        presenter.bindGuestInfo(guestInfo);
        // Users with any of the three VIP flags get the raw signature; others get it behind a
        // label prefix.
        if (!TextUtils.isEmpty(guestInfo.getSignature())) {
            if (guestInfo.isVipA() || guestInfo.isVipB() || guestInfo.isVipC()) {
                signatureText.setText(guestInfo.getSignature());
            } else {
                signatureText.setText(String.format(Locale.getDefault(), "个性签名：%s", guestInfo.getSignature()));
            }
            signatureText.setVisibility(View.VISIBLE);
        } else {
            // An empty signature hides the line but stores placeholder text in userData, so the
            // detail dialog still shows something.
            signatureText.setVisibility(View.GONE);
            userData.signature = "这个人很懒，什么也没留下";
        }

        presenter.bindExtraInfo(guestInfo);

        final int heightChange = 0;
        if (KGLog.enabled) {
            KGLog.i("headlog GuestHeadDelegate", "initHeadPage --- heightChange:" + heightChange);
        }
        if (null != listener) {
            rootView.getHeight();//没卵用
        }
        // Badge flags read once here; the talent checks compare type to 2 and level to 3.
        boolean isVerified =  guestInfo.isVerified();
        boolean musician = guestInfo.isMusician();
        boolean isExpert = guestInfo.isExpert();
        boolean isTarent = guestInfo.getTalentType() == 2;
        boolean isTopTarent = guestInfo.getTalentLevel() == 3 ;
        boolean isTarento =guestInfo.isTarento();

        String badgeUrl = guestInfo.getBadgeUrl();

        // A valid badge url wins over every flag and is loaded from the network with no
        // placeholder.
        if (CommentStarUtils.isUrl(badgeUrl)) {
            com.bumptech.glide.Glide.with(KGApplication.getContext()).load(badgeUrl).placeholder((Drawable) null).into(badgeImage);
            badgeImage.setVisibility(View.VISIBLE);
        } else if (!musician && !isVerified && !isExpert && !isTopTarent && !isTarent && !isTarento) {
            badgeImage.setVisibility(View.GONE);
        } else {
            // Flags are checked in fixed priority: verified, musician, expert, top talent,
            // tarento, then talent, so a user with several flags gets only the first icon.
            if (isVerified) {
                badgeImage.setImageDrawable(context.getResources().getDrawable(R.drawable
                        .b5m));
            } else if (musician) {
                badgeImage.setImageDrawable(context.getResources().getDrawable(R.drawable
                        .cyx));
            }else if (isExpert) {
                badgeImage.setImageDrawable(context.getResources().getDrawable(R.drawable
                        .cyy));
            }else if (isTopTarent) {
                badgeImage.setImageDrawable(context.getResources().getDrawable(com.zaltatro.common.R.drawable
                        .auth_crown_icon_tarento));
            } else if (isTarento) {
                badgeImage.setImageDrawable(context.getResources().getDrawable(com.zaltatro.common.R.drawable
                        .auth_crown_icon_tarento));
            } else if (isTarent) {
                badgeImage.setImageDrawable(context.getResources().getDrawable(R.drawable
                        .b5n));
            }
            badgeImage.setVisibility(View.VISIBLE);
        }

        // Last-seen text appears only on a guest page with a visible profile, presenter mode 1 and
        // a positive timestamp.
        if (this.isGuest() && guestInfo.isProfileVisible() && presenter.getLastSeenMode() == 1 && guestInfo
                .getLastSeenTime() > 0) {
            // The timestamp is scaled by 1000 before conversion, e.g. 1,600,000,000 becomes
            // 1,600,000,000,000; an empty formatted result leaves the view as it was.
            String lastSeen = NumberFormatter.format(NumberFormatter.toLocalTime(guestInfo.getLastSeenTime() * 1000L));
            if (!TextUtils.isEmpty(lastSeen)) {
                lastSeenText.setVisibility(View.VISIBLE);
                lastSeenText.setText(lastSeen);
            }
        } else {
            lastSeenText.setVisibility(View.GONE);
        }
        // Refreshes the like counter from the new guestInfo without animation, which may switch to
        // compact mode.
        updateLikeCount(false);
    }

    public void showFollowBar() {
        followBar.setVisibility(View.VISIBLE);
    }

    public void hideFollowBar() {
        followBar.setVisibility(View.GONE);
    }

    /**
     * Read by checkPendantGuide, so the follow bar state at lookup time decides whether the guide
     * may appear.
     */
    public boolean isFollowBarShowing() {
        return PlayerViewUtils.isViewVisible(followBar);
    }

    public Space getSpacer() {
        return rootView.findViewById(R.id.brm);
    }

    /**
     * Routes the url through loadAvatar with saving allowed, so the image goes into the round
     * avatar view and, on the own page, a changed url is stored.
     */
    public void loadBackground(String url) {
        loadAvatar(url, false);
    }

    public void setPendantUrl(String url) {
        pendantLayout.loadPendant(url, com.bumptech.glide.Glide.with(fragment));
    }

    /**
     * Loads url into the round avatar view; unless skipSave is set, a changed url on the own page
     * is saved and an AccountEvent(1) is posted once the image is ready.
     */
    public void loadAvatar(final String url, final boolean skipSave) {
        // Local urls only count on the own page opened with source 0; everything else goes through
        // the network branch.
        if (isLocalAvatar(url)) {
            // Clearing pending loads on the view first stops an earlier request from overwriting
            // the fixed local image.
            com.bumptech.glide.Glide.clear(avatarView);
            avatarView.setImageResource(R.drawable.dti);
            presenter.setAvatarReady(true);
            // Saving happens at once here because the image is a resource and needs no loading.
            if (!skipSave) {
                if (isAvatarChanged(url)) {
                    SettingsManager.getInstance().setAvatarUrl(url);
                    EnvironmentHelper.saveAvatarUrl(url);
                    EventBus.getDefault().post(new AccountEvent(1));
                }
            }
        } else {
            // An empty url keeps whatever avatar is shown and leaves the ready flag untouched.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The presenter sees the avatar as not ready until onResourceReady sets it back.
            presenter.setAvatarReady(false);
            com.bumptech.glide.RequestManager request = com.bumptech.glide.Glide
                    .with(fragment.getActivity());
            com.bumptech.glide.DrawableTypeRequest<?> builder;
            // On the own page a cached file for this url is used when its path exists on disk;
            // guest pages always load the url.
            if (!isGuest()) {
                String path = SettingsManager.getInstance().getCachedAvatarPath(url);
                if (!TextUtils.isEmpty(path) && FileHelper.exists(path)) {
                    builder = request.load(new File(path));
                } else {
                    builder = request.load(url);
                }
            } else {
                builder = request.load(url);
            }
            // Decoded as ARGB_8888 and circle-cropped, the same chain as the default avatar.
            builder.asBitmap()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context)})
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap res, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {

                            avatarView.setImageBitmap(res);
                            presenter.setAvatarReady(true);
                            if (!skipSave) {
                                if (isAvatarChanged(url)) {
                                    SettingsManager.getInstance().setAvatarUrl(url);
                                    EnvironmentHelper.saveAvatarUrl(url);
                                    EventBus.getDefault().post(new AccountEvent(1));
                                }
                            }

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable placeholder) {
                            // On failure the round default avatar is loaded again and nothing is
                            // saved.
                            com.bumptech.glide.Glide.with(context)
                                    .load(Integer.valueOf(R.drawable.dzw))
                                    .asBitmap()
                                    .format(DecodeFormat.PREFER_ARGB_8888)
                                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransform(context)})
                                    .into(avatarView);
                        }
                    });
        }
    }

    /**
     * True only on the own page, with source 0 and a url that ImageUrlUtils treats as local.
     */
    private boolean isLocalAvatar(String url) {
        return !isGuest() && isSelfWithoutSource() && ImageUrlUtils.isLocalUrl(url);
    }

    /**
     * A change needs the own page, source 0, a non-empty url and a value different from the stored
     * one, so a repeated url never posts a second event.
     */
    private boolean isAvatarChanged(String url) {
        return !isGuest() && isSelfWithoutSource() && !TextUtils.isEmpty(url)
                && !url.equals(SettingsManager.getInstance().getAvatarUrl());
    }

    /**
     * Same rule as isAvatarChanged, compared against the nickname kept in EnvironmentHelper.
     */
    private boolean isNameChanged(String nickname) {
        return !isGuest() && isSelfWithoutSource() && !TextUtils.isEmpty(nickname)
                && !nickname.equals(EnvironmentHelper.getNickname());
    }

    /**
     * Source 0 marks the page that is allowed to write avatar and nickname changes back to the
     * account.
     */
    private boolean isSelfWithoutSource() {
        return source == 0;
    }

    /**
     * Replaces the display nickname; the bracketed part comes from userData.userName, which
     * setUserName fills, so call this after a bind. Empty input is ignored.
     */
    public void setNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return;
        }

        userData.nickname = nickname;
        nicknameText.setText(nickname + "(" + userData.userName + ")");
    }

    /**
     * Snapshot of the four counts taken by bindUserInfo on the own page only; it stays null on
     * guest pages.
     */
    private GuestUserInfoEntity copiedInfo;

    /**
     * Shows "nickname(name)" when guestInfo has a nickname, otherwise the bare name, and saves a
     * changed name for the own page.
     */
    public void setUserName(String nickname, GuestUserInfoEntity guestInfo) {
        // A changed name is saved in EnvironmentHelper and SettingsManager, then announced with
        // AccountEvent(2, name).
        boolean isNameChanged = isNameChanged(nickname);
        if (isNameChanged) {
            EnvironmentHelper.saveNickname(nickname);
            SettingsManager.getInstance().setNickname(nickname);
            EventBus.getDefault().post(new AccountEvent(2, nickname));
        }
        // Stored before the text is built so setNickname can reuse it later.
        userData.userName = nickname;
        if (guestInfo != null && !TextUtils.isEmpty(guestInfo.getNickname())) {
            nicknameText.setText(guestInfo.getNickname() + "(" + nickname + ")");
        } else {
            nicknameText.setText(nickname);
        }
        // Uses userData.kugouId, which bindUserInfo sets before calling this; before any bind it
        // prints 0.
        kugouIdText.setText(String.format("酷狗ID：%s", userData.kugouId));
    }

    public void setListener(GuestHeadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The background gif is recycled only when one was created and is not recycled yet.
        if (gifDrawable != null && !gifDrawable.isRecycled()) {
            gifDrawable.recycle();
        }
        if (likeAnimator != null) {
            likeAnimator.release();
        }
    }

    /**
     * Only a GifDrawable background is affected; a static bitmap is left as it is.
     */
    public void setBackgroundVisible(boolean visible) {
        Drawable drawable = backgroundImage.getDrawable();
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).setVisible(visible, false);
        }
    }

    /**
     * 加载顶部背景；url为gif且尚未缓存时，先显示fallbackUrl的静态图
     *
     * @param url         背景URL，可为gif
     * @param fallbackUrl gif未缓存时显示的静态图URL
     */
    public void loadBackgroundWithFallback(String url, String fallbackUrl) {
        // Delegates with showToast false, so no success or failure toast appears.
        loadBackgroundIfLaidOut(url, false, fallbackUrl);
    }

    /**
     * Loads the background once backgroundImage has a size, because the static path asks the image
     * loader for exactly that width and height.
     */
    public void loadBackgroundIfLaidOut(final String url, final boolean showToast, final String fallbackUrl) {
        //如果当前的背景层尺寸已经有了，直接加载，否则等待视图开始绘制
        if (isBackgroundLaidOut()) {
            applyBackground(url, showToast, fallbackUrl);
        } else {
            // Not laid out yet: retries once after the root view's pending work has run.
            getRootView().post(new Runnable() {

                @Override
                public void run() {
                    // If the size is still zero at that point the load is dropped; nothing
                    // schedules another try.
                    if (isBackgroundLaidOut()) {
                        applyBackground(url, showToast, fallbackUrl);
                    }
                }
            });
        }
    }

    /**
     * Both width and height must be positive.
     */
    private boolean isBackgroundLaidOut() {
        return backgroundImage.getWidth() > 0 && backgroundImage.getHeight() > 0;
    }

    /**
     * Three paths: a gif url is shown from the local cache, a static url is loaded at the view's
     * size, and an empty url shows the built-in default background.
     */
    private void applyBackground(String url, final boolean showToast, String fallbackUrl) {
        if (!TextUtils.isEmpty(url)) {
            // Gif backgrounds are only shown from the file cache, which is created lazily on the
            // first gif.
            if (GifUrlChecker.isGifUrl(url)) {
                if (gifCache == null) {
                    gifCache = new BgFileCache(0);
                }
                File gif = gifCache.getFile(url);
                // A cache miss with a fallback url shows the static fallback, scaled to the view
                // size with a center crop.
                if (gif == null && !TextUtils.isEmpty(fallbackUrl)) {
                    //gif未缓存时显示静态图
                    com.bumptech.glide.Glide.with(context)
                            .load(fallbackUrl)
                            .asBitmap()
                            .override(backgroundImage.getWidth(), backgroundImage.getHeight())
                            .centerCrop()
                            .into(backgroundImage);
                }
                if (gif != null) {
                    try {
                        // The previous gif is kept until the new one is on the view, so the view
                        // never shows a recycled drawable.
                        GifDrawable previousGif = gifDrawable;
                        gifDrawable = new GifDrawable(gif);
                        backgroundImage.setImageDrawable(gifDrawable);
                        // The old gif is recycled only if it differs from the new one and is not
                        // already recycled.
                        if (previousGif != null && previousGif != gifDrawable && !previousGif.isRecycled()) {
                            previousGif.recycle();
                        }
                        setStatusVisible(!SkinConfig.isDefaultSkin() || SettingsManager.getInstance().shouldShowStatusIcons());
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A gif that fails to open leaves the old background and returns before
                        // the success toast.
                        return;
                    }
                }
                // The toast also appears on a cache miss, whether or not a fallback was loaded.
                if (showToast) {
                    fragment.showToast("更换背景成功");
                }
            } else {
                // Static backgrounds are requested at the view's current width and height and
                // decoded as ARGB_8888.
                com.bumptech.glide.Glide.with(fragment.getActivity()).load(url).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(backgroundImage.getWidth(), backgroundImage.getHeight()) {
                    @Override
                    public void onResourceReady(android.graphics.Bitmap res, com.bumptech.glide.request.animation.GlideAnimation<? super android.graphics.Bitmap> transition) {

                        backgroundImage.setImageBitmap(res);
                        setStatusVisible(!SkinConfig.isDefaultSkin() || SettingsManager.getInstance().shouldShowStatusIcons());
                        if (showToast) {
                            fragment.showToast("更换背景成功");
                        }
                    }

                    // Failures are logged, and with showToast set the user is told to retry.
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        KGLog.e("bglog", "e:" + e.getMessage());
                        if (showToast) {
                            fragment.showToast("网络连接异常，请重试");
                        }
                    }
                });
            }
        } else {
            // No url: the built-in default background is decoded and shown directly.
            Bitmap bitmap = BitmapCropUtils.decodeResource(context.getResources(), com.zaltatro.common.R.drawable
                    .kg_newest_user_info_top_bg_drawable);
            backgroundImage.setImageBitmap(bitmap);
            // Same rule as elsewhere: the setting decides on the default skin, any other skin
            // always shows the icons.
            setStatusVisible(
                    SkinConfig.isDefaultSkin() ? SettingsManager.getInstance().shouldShowStatusIcons() : true);
        }

    }

    /**
     * Recomputed on every call, so logging in or out changes the answer for an existing delegate.
     */
    public boolean isGuest() {
        return userId != EnvironmentHelper.getUserId();
    }

    /**
     * Shows the anchor next to the name and, for NewestUserCenterMainFragment with
     * wechatTipEnabled set, adds a floating tip near it.
     */
    public void showWechatTip() {
        if (wechatTipAnchor != null) {
            StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.WECHAT_TIP_SHOW));
            wechatTipAnchor.setVisibility(View.VISIBLE);
            // The name row moves 32 dp left and the nickname gets 34 dp right padding to make room
            // for the anchor.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nameRow.getLayoutParams();
            layoutParams.leftMargin = DisplayUtil.dipToPx(context, -32);
            nameRow.setLayoutParams(layoutParams);
            nicknameText.setPadding(0, 0, DisplayUtil.dipToPx(context, 34), 0);
            nicknameText.invalidate();
            nameRow.requestLayout();
            userData.wechatTipShown = true;
            // Other host fragments only get the anchor, without the floating tip.
            if (fragment != null && fragment instanceof NewestUserCenterMainFragment &&((NewestUserCenterMainFragment) fragment).wechatTipEnabled) {
                final RelativeLayout tipView = (RelativeLayout) LayoutInflater.from(context)
                        .inflate(R.layout.azq, null);
                // This tag is what removeWechatTip searches for among the root's children.
                tipView.setTag("wechattip");
                tipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            DataCollector.getInstance().trackClick(v);
                        } catch (Throwable ignored) {
                        }
                        if (tipView != null) {
                            tipView.setVisibility(View.GONE);
                        }
                    }
                });

                // Added to the root view rather than the name row, so the tip can be placed
                // anywhere by its margins.
                rootView.addView(tipView);

                // Kept hidden until the layout listener has placed it and the delay below has
                // passed.
                tipView.setVisibility(View.GONE);

                // On each global layout the tip is moved to the anchor's current screen position.
                new ViewTreeObserverRegister().observe(wechatTipAnchor, new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
                        final int[] position = new int[]{0, 0};
                        wechatTipAnchor.getLocationOnScreen(position);
                        // Left margin is the anchor x minus 104.5 dp, top is the anchor y plus 6
                        // dp; e.g. an anchor at (900, 300) px at 3x density gives roughly (587,
                        // 318) px, and below API 19 the status bar height is subtracted from the
                        // top.
                        params.leftMargin = position[0] - DisplayUtil.dipToPx(context, 100 + 4.5f);
                        params.topMargin = position[1] + DisplayUtil.dipToPx(context, 6f);
                        if (Build.VERSION.SDK_INT < 19) {
                            params.topMargin -= DisplayUtils.getStatusBarHeight();
                        }
                        tipView.setLayoutParams(params);
                    }
                });

                // The tip appears 500 ms after the anchor is shown.
                wechatTipAnchor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipView.setVisibility(View.VISIBLE);
                    }
                }, 500);
            }
        }
    }

    /**
     * Hides only the anchor and clears the flag in userData; an added floating tip stays in the
     * root view.
     */
    public void hideWechatTip() {
        if (wechatTipAnchor != null && wechatTipAnchor.getVisibility() == View.VISIBLE) {
            wechatTipAnchor.setVisibility(View.GONE);
            userData.wechatTipShown = false;
        }
    }

    /**
     * Finds the tip view among the root's children by its tag and removes it.
     */
    public void removeWechatTip() {
        if (wechatTipAnchor != null) {
            int wechatTipPos = -1;
            for (int i = 0; i < rootView.getChildCount(); i++) {
                View childView = rootView.getChildAt(i);
                // The tag is cast to String, so every child of the root that has a tag must have a
                // String tag.
                if (childView.getTag() != null && ((String) childView.getTag()).equals("wechattip")) {
                    wechatTipPos = i;
                    break;
                }
            }
            if (wechatTipPos > 0) {
                rootView.removeViewAt(wechatTipPos);
            }
        }
    }

}
