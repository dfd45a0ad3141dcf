/*
 * Drives the profile header of the user center: it lazily inflates and toggles overlay views on a
 * container supplied by a view delegate, binds a guest user entity into identity tags and a stats
 * row, and wires their taps to dialogs, web pages and activities. Most views are created on their
 * first show request and afterwards only shown or hidden, so each setter can be called repeatedly.
 * The delegate's host flag splits behavior between the owner's own page and another user's page.
 * setEntity and initLayoutParams must run before the binders and overlay setters that read entity
 * and layoutParams. bindUserInfo computes layoutState, which getLayoutState then reports.
 */
package com.zaltatro.android.userCenter.newest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.helper.BadgeNavigator;
import com.zaltatro.android.app.common.comment.utils.CommentTopic;
import com.zaltatro.android.app.config.AppConfigKeys;
import com.zaltatro.android.app.flexowebview.KGFlexoWebActivity;
import com.zaltatro.android.app.flexowebview.KugouWebUtils;
import com.zaltatro.android.app.miniapp.main.hostmgr.MiniAppProcessManager;
import com.zaltatro.android.app.process.EnvManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.msgcenter.MsgCenterWebHelper;
import com.zaltatro.android.netmusic.bills.SingerDetailFragment;
import com.zaltatro.android.netmusic.discovery.flow.ui.FlowSpecialWebFragment;
import com.zaltatro.android.userCenter.FaceAuthActivity;
import com.zaltatro.android.userCenter.UserInfosMainFragment;
import com.zaltatro.android.userCenter.avatar.AvatarDialog;
import com.zaltatro.android.userCenter.newest.entity.BgInfo;
import com.zaltatro.android.userCenter.newest.entity.UserDetail;
import com.zaltatro.android.userCenter.newest.view.UserCenterViewDelegate;
import com.zaltatro.android.userCenter.newest.view.UserDetailDialog;
import com.zaltatro.android.useraccount.AreaFormatter;
import com.zaltatro.android.useraccount.ModifyUserInfoActivity;
import com.zaltatro.android.useraccount.event.CommentVoteHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.VIPMusicImageView;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.datacollect.ClickDataCollector;
import com.zaltatro.common.dialog8.AbsOnDialogClickListener;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;
import com.zaltatro.common.statistics.base.event.StatisticsEvent;
import com.zaltatro.common.statistics.reporter.StatisticsReporter;
import com.zaltatro.common.userCenter.GuestUserInfoEntity;
import com.zaltatro.common.utils.AppFile;
import com.zaltatro.common.utils.AppLog;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.musicfees.vip.MusicFeeHelper;
import com.zaltatro.framework.musicfees.vip.MusicFeeResult;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *
 * 目前只处理个人信息的内容
 */
public class UserCenterInfoPresenter implements UserCenterInfoView,SkinUpdatable {

    /**
     * Fixed file paths where saveCardImages writes the captured background and avatar card; they
     * are resolved once at class load.
     */
    public final static String PATH_BACKGROUND = UserCenterImagePaths.getBackgroundPath();
    public final static String PATH_AVATAR = UserCenterImagePaths.getAvatarPath();

    /** 当前的排列状态 */
    private int layoutState = 1;

    /**
     * Detail model handed to the detail dialog. bindUserInfo and bindStatsInfo write into it, so
     * setEntity must be called first or those writes throw.
     */
    private UserDetail entity;// 数据
    NewestUserCenterMainFragment fragment;
    private RelativeLayout container;
    private RelativeLayout.LayoutParams layoutParams;
    private View modifyInfoView;// 编辑用户信息的按钮
    private View vipBadgeView;
    private View cardView;
    private View placeholderView;
    private View subtitleLayout;
    private TextView subtitleText;
    private View badgeView;
    private View authEntryView;
    private TextView authEntryText;
    private TextView authEntryTextAlt;
    private View bottomView;
    private View refreshView;// 刷新数据
    private View infoContainer;// 个人信息View
    private VIPMusicImageView commentAvatarView;
    private TextView levelText;// 用户等级
    private TextView nicknameText;// 昵称
    private TextView introText;
    private TextView followButtonText;
    private TextView locationText;// 区域
    private TextView tagsText;// 身份标签
    private View singerEntryView;
    private View tagsContainer;//身份标签区域
    private View tagsLineView;
    private TextView achievementText;//成就
    private View verifiedContainer;// 认证
    private TextView verifyStatusText;// 未认证|已认证
    private ImageView fanBadgeView;//粉丝勋章

    /**
     * Shared by the stats texts and used as the fallback for the tags text; it opens the user
     * detail dialog. The collector call is wrapped so a failure in click collection cannot stop
     * the action, a pattern every listener here repeats.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                ClickDataCollector.getInstance().onViewClick(v);
            } catch (Throwable e) {
            }
            showLevelDetail();
        }
    };

    /**
     * Fallback tag listener for alternative display mode: instead of opening the dialog, it posts
     * a CommentVoteHelper with code 5 on the default EventBus for whichever subscriber handles it.
     */
    private final View.OnClickListener pressClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            try {
                ClickDataCollector.getInstance().onViewClick(v);
            } catch (Throwable e) {
            }
            EventBus.getDefault().post(new CommentVoteHelper(5));
        }
    };

    /**
     * Attached to account tags; the apply action starts FlowSpecialWebFragment on a fixed web page
     * with the auto web view flag set.
     */
    private UserDetail.UserTag.Callback applyCallback = new UserDetail.UserTag.Callback(){
        @Override
        public void onApplyClick() {
            Bundle bundle = new Bundle();
            bundle.putString("web_url", "http://m.music.example/webapp/app/apply.html");//入驻流程
            bundle.putBoolean("KG_FELXO_WEB_IS_AUTO_WEB_VIEW", true);
            ActivityLauncher.startFragment(FlowSpecialWebFragment.class,bundle);
        }
    };

    private UserCenterViewDelegate view;

    /**
     * The fragment and container are read from the delegate once here, so the delegate must
     * already hold them when the presenter is built.
     */
    public UserCenterInfoPresenter(UserCenterViewDelegate view){
        this.view = view;
        this.fragment = view.getFragment();
        this.container = view.getContainer();
    }

    /** 填充数据 */
    @Override
    public void setEntity(UserDetail entity){
        // Stores the reference only; later binds write straight into this same object.
        this.entity = entity;
    }

    @Override
    public void initLayoutParams(){
        // Shared by the auth entry and the subtitle overlay: a wrap-content box whose height comes
        // from a dimension resource, right-aligned in the parent with a 10 dp margin and
        // bottom-aligned to another child of the container. It must be built before either overlay
        // is first shown, because both take this object by reference.
        int height = this.fragment.getResources().getDimensionPixelSize(R.dimen.nw);
        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                height);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.yg);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = DisplayUtils.dip2px(this.fragment.getActivity(), 10f);
    }

    @Override
    public void setAuthEntryVisible(boolean visable) {
        // Only the owner's page gets the auth entry. setSubtitleVisible mirrors this check and
        // runs only for other users, so on any one page at most one of the two overlays uses
        // layoutParams.
        if (!view.isHost()) {
            return;
        }
        // Inflated lazily on the first show request; a hide request before that does nothing
        // because there is nothing to hide. Passing the container with attachToRoot false lets the
        // inflater resolve layout attributes without attaching the view twice.
        if (authEntryView == null && visable) {
            authEntryView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.ap0, container, false);
            authEntryView.setLayoutParams(layoutParams);
            container.addView(authEntryView);
            authEntryText = (TextView) authEntryView.findViewById(R.id.dui);
            authEntryTextAlt = (TextView) authEntryView.findViewById(R.id.dum);
            authEntryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClickDataCollector.getInstance().onViewClick(v);
                    } catch (Throwable e) {
                    }
                    showExitDialog(v);
                }

                // The dialog is built once and kept in the exitDialog field, so its message is
                // fixed at first creation: if mini-app processes are alive at that moment, an
                // extra sentence is appended, and later changes in that state are not reflected.
                public void showExitDialog(View v) {
                    if (exitDialog == null) {
                        exitDialog = new PopDialog(fragment.getActivity());
                        if (MiniAppProcessManager.isAllAlive()) {
                            exitDialog.setMessage(fragment.getString(R.string.a0a) + fragment.getString(R.string.bqj));
                        } else {
                            exitDialog.setMessage(R.string.a0a);
                        }
                        exitDialog.getmText().setGravity(Gravity.CENTER);
                        exitDialog.setTitle(R.string.a0b);
                        exitDialog.setTitleVisible(true);
                        exitDialog.setPositiveHint("退出");
                        exitDialog.setCanceledOnTouchOutside(false);
                        exitDialog.setOnDialogClickListener(new AbsOnDialogClickListener() {
                            @Override
                            public void onPositiveClick() {
                                // finishAffinity exists only from API 16; on older systems only
                                // the current activity is finished.
                                if (Build.VERSION.SDK_INT >= 16) {
                                    fragment.getActivity().finishAffinity();
                                } else {
                                    fragment.getActivity().finish();
                                }
                            }
                        });
                    }
                    // Prevents a second show and double-counting of the two exit events when the
                    // text is tapped while the dialog is already open.
                    if (!exitDialog.isShowing()) {
                        exitDialog.show();
                        StatisticsReporter.reportEvent(EasyTraceEvents.EXIT_DIALOG_SHOW);
                        StatisticsReporter.reportEvent(EasyTraceEvents.EXIT_DIALOG_EXPOSE);
                    }
                }

            });
            authEntryTextAlt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClickDataCollector.getInstance().onViewClick(v);
                    } catch (Throwable e) {
                    }
                    // The page is notified before navigation. The switch matches only R.id.dum,
                    // which is the id of the view this listener is set on.
                    fragment.onLeavePage();
                    switch (v.getId()){
                        case R.id.dum:
                            Bundle data = new Bundle();
                            // Forwards the delegate's auth and face auth states, the source, extra
                            // mode and pendant model so the info page opens with the same context.
                            // The identifier keys fix the page identifier to a plain string that
                            // is neither appended to the title nor taken from the source.
                            data.putInt("key_kugou_auth", view.getAuthState());
                            data.putInt("key_kugou_face_auth", view.getFaceAuthState());
                            data.putInt(UserInfosMainFragment.KEY_SOURCE, fragment.getSource());
                            data.putBoolean(UserInfosMainFragment.KEY_EXTRA_MODE, fragment.isExtraMode());
                            data.putParcelable("user_avator_denpant_model",view.getAvatarPendantModel());

                            data.putString("key_identifier", "个人信息");
                            data.putBoolean("key_resume_page_identifier_append_title", false);
                            data.putBoolean("key_use_identifier_source", false);

                            NavigationUtils.startUserInfosPage(fragment,data,true);

                            StatisticsReporter.reportTask(new EasyTraceTask2(KGCommonApplication.getContext(),EasyTraceIds.USER_INFO_ENTRY_CLICK));
                            StatisticsReporter.reportEvent(EasyTraceEvents.USER_INFO_ENTRY_CLICK);
                            break;
                    }
                }
            });
        }
        if (authEntryView != null) {
            authEntryView.setVisibility(visable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSubtitleVisible(boolean visable) {

        if (view.isHost()) {
            return;
        }

        // Inflated without a parent, so the container uses the layoutParams set just below. The
        // subtitle binder fills the text once, at creation.
        if (subtitleLayout == null && visable){
            subtitleLayout = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.ap3, null);
            subtitleLayout.setLayoutParams(layoutParams);
            container.addView(subtitleLayout);
            subtitleText = (TextView) subtitleLayout.findViewById(R.id.hv8);
            view.getSubtitleBinder().bind(subtitleText);
        }

        if (subtitleLayout != null){
            subtitleLayout.setVisibility(visable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setBadgeVisible(boolean visable) {

        // Works inversely to the flag. A hide request with no badge yet inflates one into the
        // badge container, and a show request removes an existing one; each change is followed by
        // updateBadgeView with the matching add or remove state.
        if (!visable && badgeView == null){
            badgeView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.b4j, null);
            view.getBadgeContainer().addView(badgeView);
            view.getBadgeContainer().updateBadgeView(badgeView, true);
        }
        else if (visable && badgeView != null){
            view.getBadgeContainer().removeView(badgeView);
            view.getBadgeContainer().updateBadgeView(badgeView, false);
        }
    }

    /**
     * Lazily inflated and added on top of the container; tapping it hides it again. clearAvatar
     * and loadAvatar drive it.
     */
    public void setCardVisible(boolean visable) {
        if (cardView == null && visable){
            cardView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.b17,null);
            container.addView(cardView);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClickDataCollector.getInstance().onViewClick(v);
                    } catch (Throwable e) {
                    }
                    setCardVisible(false);
                }
            });
        }
        if (cardView != null){
            cardView.setVisibility(visable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void clearAvatar() {
        // Hides the card first, then empties the avatar image if the container holds one; a
        // missing avatar view is tolerated.
        setCardVisible(false);
        ImageView avatar = (ImageView) container.findViewById(R.id.ajr);
        if (avatar !=null){
            avatar.setImageDrawable(null);
        }
    }

    @Override
    public void setRefreshVisible(boolean visable) {
        // Full-size overlay covering the container, created on the first show request.
        if (refreshView == null && visable){
            refreshView = LayoutInflater.from(fragment.getActivity()).inflate(com.zaltatro.common.R.layout.refresh_layout,null);
            refreshView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            container.addView(refreshView);
            refreshView.findViewById(R.id.m9).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClickDataCollector.getInstance().onViewClick(v);
                    } catch (Throwable e) {
                    }
                    // Offline taps return early and leave the overlay up. Otherwise the overlay is
                    // hidden before both loads start: user info is reloaded with the true flag,
                    // and extras are reloaded for the fragment's user id.
                    if(!NetworkUtils.checkNetwork(fragment.getActivity())){
                        return;
                    }
                    refreshView.setVisibility(View.GONE);
                    view.loadUserInfo(fragment.getUserId(),true);
                    view.loadUserExtras(fragment.getUserId());
                }
            });
        }
        if (refreshView != null) {
            refreshView.setVisibility(visable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean dismissCard() {
        // Returns true only when it actually hid a visible card. It returns false when no card
        // exists or the card is already gone, so the caller can tell whether anything changed.
        if (cardView != null && cardView.getVisibility() == View.VISIBLE){
            cardView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void loadAvatar(final String avatarUrl) {
        // Shows the card and avatar entry before the image arrives. A cached local file from
        // settings is preferred when its path is non-empty and the file exists. Otherwise the URL
        // is used with its first '/165/' segment collapsed, so 'a/165/b.jpg' becomes 'a/b.jpg'.
        setCardVisible(true);
        final ImageView imageView = (ImageView) container.findViewById(R.id.ajr);
        final View avatarEntry = container.findViewById(R.id.kh);
        avatarEntry.setVisibility(View.VISIBLE);

        RequestManager request = Glide.with(fragment.getActivity());
        DrawableTypeRequest<?> builder = null;
        final String localPath = SettingsManager.getInstance().getAvatarLocalPath(avatarUrl);
        if (TextUtils.isEmpty(localPath) || !FileHelper.isFileExists(localPath)){
            builder = request.load(avatarUrl.replaceFirst("/165/","/"));
        }
        else{
            builder = request.load(new File(localPath));
        }
        // Decoded as an ARGB_8888 bitmap into a SimpleTarget, so the image is set by hand; on
        // failure a fallback drawable takes its place.
        builder.asBitmap().format(DecodeFormat.PREFER_ARGB_8888)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        imageView.setImageResource(R.drawable.dzw);
                    }
                });

        // The listener is replaced on every load, so only one remains. A tap opens the avatar
        // dialog for the fragment's source and user info.
        avatarEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClickDataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                new AvatarDialog(fragment,fragment.getSource(),fragment.getUserInfo()).show();
            }
        });
    }

    /**
     * Built lazily by the auth entry's showExitDialog and reused for every later tap.
     */
    PopDialog exitDialog;

    @Override
    public void bindModifyInfoEntry() {
        // Runs only for the owner's page, and only once: the found view is kept, so later calls
        // skip rebinding. findViewById on a view returns that view itself when its own id matches,
        // so the listener lands on the same view.
        if (fragment.isHost() && modifyInfoView == null) {// 编辑资料的按钮
            modifyInfoView = fragment.getHeader().getTopView().findViewById(R.id.imc);
            modifyInfoView.setVisibility(View.VISIBLE);
            modifyInfoView.findViewById(R.id.imc).setOnClickListener(new View.OnClickListener() {// 编辑信息
                @Override
                public void onClick(View v) {
                    try {
                        ClickDataCollector.getInstance().onViewClick(v);
                    } catch (Throwable e) {
                    }
                    fragment.onLeavePage();
                    Intent intent = new Intent(fragment.getActivity(),
                            ModifyUserInfoActivity.class);
                    intent.putExtra("user_info", fragment.getUserInfo());
                    // The source is mapped through getSourceType, and the pendant model comes from
                    // the delegate; the edit screen is started as an activity from the fragment.
                    intent.putExtra("extra_source", getSourceType());
                    intent.putExtra("user_avator_denpant_model", view.getAvatarPendantModel());

                    fragment.startActivity(intent);

                    BackgroundServiceUtil.trace(
                            new EasyTraceTask2(KGCommonApplication.getContext(),EasyTraceIds.MODIFY_USER_INFO_CLICK));
                }
            });
        }
    }

    @Override
    public void saveCardImages() {
        // Captures both views inside a runnable handed to LogUtils.execute, writing the background
        // first and the avatar card second to their fixed paths.
        LogUtils.execute(new Runnable() {

            @Override
            public void run() {
                captureViewToFile(fragment.getBackgroundView(), PATH_BACKGROUND);
                captureViewToFile(fragment.getAvatarCardView(), PATH_AVATAR);
            }
        });
    }

    /**
     * Renders the view's drawing cache to a PNG at path, creating the parent directories and the
     * file first. Returns the cached bitmap, or null when compression reports false or anything
     * throws. The view must already be laid out: a zero width or height makes createBitmap throw,
     * which is caught and yields null.
     */
    public Bitmap captureViewToFile(View view,String path){
        Bitmap bitmap = null;
        try
        {
            // 创建位图
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.setDensity(fragment.getResources().getDisplayMetrics().densityDpi);
            // 取view的绘制缓存
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();
            FileHelper.prepareDirs(new AppFile(path));
            FileHelper.prepareFile(path);
            FileOutputStream fos = new FileOutputStream(path);
            boolean written = false;
            try {
                // 把位图的内容写到指定的文件中
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
            } finally {
                // The stream is closed even if compress throws. A file that was not fully written
                // is deleted, so no partial image remains at path.
                fos.close();
                if (!written) {
                    new File(path).delete();
                }
            }
            if (!written) {
                return null;
            }
        }
        catch (Throwable td)
        {
            System.out.println("创建图片---->出现异常");
            td.printStackTrace();
            return null;
        }

        return bitmap;
    }

    /**
     * Maps fragment source 2 to 3 and every other source to 0 for the edit screen's extra_source.
     */
    private int getSourceType() {
        if(AppLog.DEBUG) {
            AppLog.debug("zs-log","mSource:" + fragment.getSource());
        }
        return fragment.getSource() == 2 ? 3 : 0;
    }

    @Override
    public void setVipBadgeVisible(boolean visable) {
        // A ViewStub can inflate only once, so the result is kept and later calls just toggle its
        // visibility; a hide request before any show does nothing.
        if (vipBadgeView == null && visable) {
            vipBadgeView = ((ViewStub) fragment.getHeader().getContentView().findViewById(R.id.im7)).inflate();
        }
        if (vipBadgeView != null) {
            vipBadgeView.setVisibility(visable ? View.VISIBLE : View.GONE);
        }
    }

    // ==================================================================================== //
    // ==================================================================================== //
    // =================================数据绑定部分====开始================================== //
    // ==================================================================================== //
    // ==================================================================================== //

    @Override
    public void bindUserInfo(final GuestUserInfoEntity info) {
        // Builds the identity line as one spannable with clickable parts, records each part as a
        // UserTag in entity.tags, and sets layoutState. Signing singer and independent artist are
        // exclusive, with singer checked first; talent can join either, separated by '/'.
        boolean showSigningSinger =info.getSingerType() ==1;//签约唱将
        boolean showInendemtArtist = info.getArtistType()==1;//音乐人
        boolean showStudent = info.getStudentState() == 2;//在校学生
        boolean showTarent = info.isTalent();//达人
        SpannableStringBuilder sb = new SpannableStringBuilder();
        List<UserDetail.UserTag> tagList = new ArrayList<>();

        // 情况1：有身份标签
        if(showInendemtArtist || showSigningSinger || showTarent){

            // 唱将
            if(showSigningSinger){
                UserDetail.UserTag tag = new UserDetail.UserTag();
                tag.iconRes = R.drawable.cyx;
                tag.text = TextUtils.isEmpty(info.getSingerTitle()) ? "乐听儿歌人" : info.getSingerTitle();
                sb.append(buildTagSpan(tag.text));
                // Worked values: singer alone leaves 3, artist alone leaves 7, and a talent tag
                // overwrites either one with 6.
                layoutState = 3;
                tagList.add(tag);
            }
            else if(showInendemtArtist){//独立音乐人
                UserDetail.UserTag tag = new UserDetail.UserTag();
                tag.iconRes = R.drawable.cyy;
                tag.text = TextUtils.isEmpty(info.getSingerTitle()) ? "入驻艺人" : info.getSingerTitle();
                sb.append(buildTagSpan(tag.text));
                layoutState = 7;
                tagList.add(tag);
            }

            // 达人
            if(showTarent){
                UserDetail.UserTag tag = new UserDetail.UserTag();
                tag.iconRes = com.zaltatro.common.R.drawable.auth_crown_icon_tarento;
                // When the server sends no title, the default talent wording depends on the
                // alternative display mode.
                tag.text = TextUtils.isEmpty(info.getTalentTitle()) ? (DisplayUtils.isAlternativeMode() ? "乐听超人" : "乐听达人") : info.getTalentTitle();
                if (sb.length() != 0){
                    sb.append("/");
                }
                sb.append(buildTagSpan(tag.text));
                layoutState = 6;
                tagList.add(tag);
            }
        }
        else{// 情况2：都不显示
            // With no identity tags, the state resets to 1 so the account and student checks below
            // can tell that nothing came before.
            layoutState = 1;
        }

        // 公共的分段
        SpannableString divider = new SpannableString(" | ");
        // Separator between groups, drawn in half-transparent white; the '/' used between identity
        // tags carries no color span.
        divider.setSpan(new ForegroundColorSpan(Color.parseColor("#80ffffff")), 0,divider.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //账号标签
        if(info.getAccountType() == 3){
            UserDetail.UserTag tag = new UserDetail.UserTag();
            tag.iconRes = com.zaltatro.common.R.drawable.auth_crown_icon_tarento;
            if(!showInendemtArtist && !showSigningSinger && !showTarent){
                layoutState = 4;
                tag.text = "乐听号"+ info.getAccountNumber();
            }
            else{
                tag.text = "乐听号";
            }
            tag.setCallback(applyCallback);
            if (sb.length() != 0){
                sb.append(divider);
            }
            sb.append(buildTagSpan(tag.text));
            tagList.add(tag);
        }
        else if(info.getAccountType() == 1){
            UserDetail.UserTag tag = new UserDetail.UserTag();
            if(!showInendemtArtist && !showSigningSinger && !showTarent){
                layoutState = 4;
            }
            tag.text = "乐听号";
            tag.enabled = false;
            tag.setCallback(applyCallback);
            if (sb.length() != 0){
                sb.append(divider);
            }
            sb.append(buildTagSpan(tag.text));
            tagList.add(tag);
        }

        //学生
        if(showStudent){
            UserDetail.UserTag tag = new UserDetail.UserTag();
            tag.iconRes = R.drawable.b5n;
            // A student moves the state to 5 only from 1. For example, a student with account type
            // 1 stays at 4, and an artist who is also a student stays at 7.
            if(layoutState == 1){
                layoutState = 5;
            }
            // Text exists only when a school name is present, and it forms its own clickable span
            // leading to student authentication. Without a school name the tag is still added, but
            // with empty text and nothing appended to the line.
            SpannableString text = null;
            if (!TextUtils.isEmpty(info.getSchoolName())) {
                text = new SpannableString(String.format(Locale.getDefault(), "已认证：%s学生", info.getSchoolName()));
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(0xe6ffffff);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        try {
                            ClickDataCollector.getInstance().onViewClick(widget);
                        } catch (Throwable e) {
                        }
                        openStudentAuth();
                    }
                },0,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // When any earlier tag group applies, the student text follows a divider; otherwise it
            // replaces the builder contents entirely.
            if (showInendemtArtist || showTarent || showSigningSinger || info.getAccountType() == 1 || info.getAccountType() == 3) {
                if (text != null) {
                    sb.append(divider).append(text);
                }
            } else {
                if (text != null) {
                    sb.clear();
                    sb.append(text);
                }
            }
            if (text != null) {
                tag.text = text.toString();
            } else {
                tag.text = "";
            }
            tagList.add(tag);
        }

        // Replaces any previous tag list, so a rebind never accumulates old tags.
        entity.tags = tagList;

        // 身份标签区域
        if (tagsContainer == null && (info.getSingerId() > 0 || !TextUtils.isEmpty(sb))){
            View parent = ((ViewStub) fragment.getHeader().getContentView().findViewById(R.id.i2r)).inflate();
            tagsText = (TextView) parent.findViewById(R.id.e79);
            tagsLineView = parent.findViewById(R.id.hti);
            tagsContainer = parent.findViewById(R.id.hth);
            singerEntryView = fragment.getHeader().getTopView().findViewById(R.id.htj);

            // 动态设置最大宽度
            tagsLineView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left,
                                           int top, int right,
                                           int bottom, int oldLeft,
                                           int oldTop, int oldRight,
                                           int oldBottom) {
                    tagsText.setMaxWidth(tagsContainer.getWidth()-tagsLineView.getMeasuredWidth());
                    tagsLineView.removeOnLayoutChangeListener(this);
                }
            });
            // 动态设置部分左间距
            tagsText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)tagsLineView.getLayoutParams();
                    lp.leftMargin = tagsText.getWidth();
                    tagsLineView.setLayoutParams(lp);
                }
            });

        }

        // For other users the line view is hidden here, but the singer branch below sets it
        // visible again.
        if(tagsContainer != null){
            if(!view.isHost()){
                tagsLineView.setVisibility(View.GONE);
            }
            // 富文本设置失败时改用纯文本，并让整个控件可点击
            boolean isClickAble = false;
            tagsText.setMovementMethod(LinkMovementMethod.getInstance());
            // For a singer, artist or musician with a positive singer id, the tag text hides when
            // empty, the line view shows, the achievement text hides, and the singer entry opens
            // the singer detail page by name and id.
            if ((info.isSinger() || info.isArtist() || info.isMusician()) && info.getSingerId() > 0){
                if (TextUtils.isEmpty(sb)){
                    tagsContainer.setVisibility(View.GONE);
                    isClickAble = false;
                }else {
                    tagsContainer.setVisibility(View.VISIBLE);
                    try {
                        tagsText.setText(sb);
                    }catch (Exception e){
                        isClickAble = true;
                    }
                    tagsText.requestLayout();
                }
                tagsLineView.setVisibility(View.VISIBLE);
                if (achievementText != null){
                    achievementText.setVisibility(View.GONE);
                }
                singerEntryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ClickDataCollector.getInstance().onViewClick(v);
                        } catch (Throwable e) {
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("singer_search", info.getSingerName());
                        bundle.putInt("singer_id_search", (int) info.getSingerId());
                        // Writes a custom identifier into the fragment's own arguments before
                        // navigating.
                        fragment.getArguments().putString("key_custom_identifier", "个人中心");
                        fragment.startFragment(SingerDetailFragment.class, bundle);
                    }
                });
            }else{
                if (!TextUtils.isEmpty(sb)){
                    tagsContainer.setVisibility(View.VISIBLE);
                    try {
                        tagsText.setText(sb);
                    }catch (Exception e){
                        isClickAble = true;
                    }
                    tagsText.requestLayout();
                }else{
                    isClickAble = false;
                    tagsContainer.setVisibility(View.GONE);
                }
            }

            if (isClickAble){
                tagsText.setText(sb.toString());
            }
            // Alternative display mode picks the event-posting listener, and normal mode picks the
            // detail dialog listener.
            tagsText.setOnClickListener(isClickAble ? (DisplayUtils.isAlternativeMode() ? pressClickListener : clickListener) : null);
        }
    }

    /**
     * Wraps one tag text in a single clickable span covering all of it, drawn in mostly opaque
     * white without underline. A tap posts the event in alternative mode or opens the detail
     * dialog otherwise.
     */
    private SpannableString buildTagSpan(String tagTxt){
        SpannableString span = new SpannableString(tagTxt);
        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xe6ffffff);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                try {
                    ClickDataCollector.getInstance().onViewClick(widget);
                } catch (Throwable e) {
                }
                if(DisplayUtils.isAlternativeMode()){
                    EventBus.getDefault().post(new CommentVoteHelper(5));
                }
                else{
                    showLevelDetail();
                }
            }
        },0,span.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }


    @Override
    public void bindStatsInfo(final GuestUserInfoEntity info) {
        // Formats the level, so 12 becomes 'Lv.12', and stores the area, nickname and formatted
        // register date in entity for the detail dialog.
        String level = String.format(Locale.getDefault(),"Lv.%d",info.getLevel());// 等级
        String area = AreaFormatter.format(info.getArea(), "");// 区域
        String nickName = info.getNickName();// 昵称
        String dateText = DateUtils2.formatDate(info.getRegisterTime());
        entity.area = area;
        entity.nickname = nickName;
        entity.registerTime = dateText;

        // Inflates the stats row if needed; afterwards infoContainer and its children are
        // non-null.
        ensureExtraViews();
        if (infoContainer != null) {
            // The row starts hidden unless the verify block or the fan badge is already shown, so
            // calling setVerifyState or bindFanBadge first changes this outcome. Each non-empty
            // field below then forces the row visible.
            if ((verifiedContainer == null || verifiedContainer.getVisibility() != View.VISIBLE) && (fanBadgeView == null || fanBadgeView.getVisibility() != View.VISIBLE)){
                infoContainer.setVisibility(View.GONE);
            }else{
                infoContainer.setVisibility(View.VISIBLE);
            }
            // The VIP icon is shown only for VIP users who are not a singer, artist or musician.
            // Its tap runs the base entry, then reports whether the viewer is the owner along with
            // the profile's user id.
            MusicFeeResult result  = MusicFeeHelper.getVipResult(
                    info.getVipType(),
                    info.getMusicPackType(),
                    info.getPrivilege(),
                    info.getUserId());
            if ((!info.isSinger() && !info.isArtist() && !info.isMusician()) && result.isVip()){
                commentAvatarView.setVisibility(View.VISIBLE);
                infoContainer.setVisibility(View.VISIBLE);
                // 设置UI
                CommentTopic topic = new CommentTopic();
                topic.showVipIcon(info.getMusicPackType(), info.getVipType(), commentAvatarView, null, info.getPrivilege(),true);
                // 设置监听
                commentAvatarView.setOnClickListener(new CommentTopic.Entry(null, 2029, -1){
                    @Override
                    public void onClick(View view) {
                        try {
                            ClickDataCollector.getInstance().onViewClick(view);
                        } catch (Throwable e) {
                        }
                        super.onClick(view);
                        BackgroundServiceUtil.trace(new StatisticsEvent(fragment.getContext(), EasyTraceIds.VIP_ICON_CLICK)
                                .setSvar1(EnvironmentHelper.getUserId() == info.getUserId() ? "主态":"客态")
                                .setSvar2(info.getUserId()+""));
                    }
                });
            }
            else{
                commentAvatarView.setVisibility(View.GONE);
            }

            // 设置用户的等级
            if(info.getLevel() <= 0){
                levelText.setVisibility(View.GONE);
            }
            else{
                levelText.setVisibility(View.VISIBLE);
                infoContainer.setVisibility(View.VISIBLE);
                levelText.setText(level);
                levelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ClickDataCollector.getInstance().onViewClick(v);
                        } catch (Throwable e) {
                        }
                        if(EnvironmentHelper.getUserId() == info.getUserId()){
                            MsgCenterWebHelper.openWebPage(fragment.getContext(),"http://m.music.example/webapp/growthSystem/android/static/index.html",com.zaltatro.common.R.string.kg_user_grade_title);
                            BackgroundServiceUtil.trace(EasyTraceIds.USER_LEVEL_CLICK);
                        }
                    }
                });
            }

            // An empty nickname, date or area hides its text. A present value shows the text,
            // forces the row visible and opens the detail dialog on tap.
            if (TextUtils.isEmpty(nickName)){
                nicknameText.setVisibility(View.GONE);
            }
            else{
                nicknameText.setVisibility(View.VISIBLE);
                infoContainer.setVisibility(View.VISIBLE);
                nicknameText.setText(nickName);
                nicknameText.setOnClickListener(clickListener);
            }

            if (TextUtils.isEmpty(dateText)){
                introText.setVisibility(View.GONE);
            }
            else{
                introText.setVisibility(View.VISIBLE);
                introText.setText(dateText);
                infoContainer.setVisibility(View.VISIBLE);
                introText.setOnClickListener(clickListener);
            }

            if (TextUtils.isEmpty(area)){
                locationText.setVisibility(View.GONE);
            }
            else{
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(area);
                infoContainer.setVisibility(View.VISIBLE);
                locationText.setOnClickListener(clickListener);
            }

            // The follow text always gets the dialog listener, whatever its visibility.
            followButtonText.setOnClickListener(clickListener);

            // Looked up once and cached. It may stay null if the header lacks the view, in which
            // case the margin step is skipped.
            if (bottomView == null){
                bottomView = fragment.getHeader().getContentView().findViewById(R.id.e7_);
            }
            if (bottomView != null){
                try {
                    LinearLayout layout = fragment.getHeader().getInfoLayout();
                    int visableCount = 0;
                    for (int i = 0; i< layout.getChildCount(); i++){
                        View v = layout.getChildAt(i);
                        if (v.getVisibility() == View.VISIBLE){
                            visableCount++;
                        }
                    }
                    // The bottom margin is 2 dp only when exactly two children of the info layout
                    // are visible; one or three visible children give 0. Any exception, such as
                    // layout params that are not margin params, is swallowed and leaves the margin
                    // unchanged.
                    visableCount = visableCount > 1 && visableCount == 2 ? 2 : 0;
                    ((ViewGroup.MarginLayoutParams)bottomView.getLayoutParams()).bottomMargin = DisplayUtils.dp2px(visableCount);
                }catch (Exception e){}
            }
        }
    }

    /**
     * 用户详情弹窗
     */
    private void showLevelDetail(){
        // Reports whether the viewer is host or guest along with the entity's user id, then shows
        // a new detail dialog over the current entity on each call.
        BackgroundServiceUtil.trace(new EasyTraceTask2(fragment.getContext(),EasyTraceIds.USER_DETAIL_CLICK)
                .setSvar1(view.isHost() ? "主态" : "客态")
                .setSvar2(entity.userId+""));
        UserDetailDialog detailDialog = new UserDetailDialog(fragment,entity);
        detailDialog.show();
    }

    /**
     * 在校学生认证
     */
    private void openStudentAuth(){
        // Uses the configured student auth URL and falls back to a fixed page when it is empty;
        // only guest views report the click.
        String url = SettingsManager.getInstance().getStudentAuthUrl();
        KugouWebUtils.startWebPage(fragment.getActivity(),"在校学生认证",TextUtils.isEmpty(url)?"http://www2.music.example/apps/studentAccount/html/upload.html":url);
        if(entity.userId != EnvironmentHelper.getUserId()){
            BackgroundServiceUtil.trace(new StatisticsEvent(fragment.getContext(),EasyTraceIds.STUDENT_AUTH_CLICK)
                    .setSvar1("客态"));
        }
    }

    /**
     * The stats row stub inflates once, and infoContainer doubles as the flag that this has
     * happened. bindStatsInfo, setVerifyState and bindFanBadge call this before touching these
     * views.
     */
    private void ensureExtraViews() {
        if (infoContainer == null) {
            View stubView = ((ViewStub) fragment.getHeader().getContentView().findViewById(R.id.i2s)).inflate();
            infoContainer = stubView.findViewById(R.id.htk);
            commentAvatarView = (VIPMusicImageView) stubView.findViewById(R.id.htl);
            fanBadgeView = (ImageView) stubView.findViewById(R.id.fka);//粉丝专属勋章
            verifiedContainer = stubView.findViewById(R.id.htm);//认证区域&包含未认证三个字
            verifyStatusText = (TextView) stubView.findViewById(R.id.htn);//未认证
            levelText = (TextView) stubView.findViewById(R.id.hto);//等级
            nicknameText = (TextView) stubView.findViewById(R.id.htp);//昵称
            locationText = (TextView) stubView.findViewById(R.id.htr);//地址
            introText = (TextView) stubView.findViewById(R.id.htq);
            followButtonText = (TextView) stubView.findViewById(R.id.hts);
        }
    }

    @Override
    public void setPlaceholderVisible(boolean visable) {
        // Same lazy pattern as the refresh overlay: a full-size view created on the first show
        // request and only toggled afterwards.
        if (placeholderView == null && visable) {
            placeholderView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.aon, null);
            placeholderView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            container.addView(placeholderView);
        }
        if (placeholderView != null) {
            placeholderView.setVisibility(visable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateSkin() {
        // Recolors only texts that already exist; views inflated after this call keep their layout
        // colors until the next skin update.
        if (tagsText != null){
            tagsText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));//普通字体
        }
        if (nicknameText != null){
            nicknameText .setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));//普通字体
        }
        if (locationText != null){
            locationText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));//普通字体
        }
        if (introText != null){
            introText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT));//普通字体
        }
    }

    //当前的排列状态
    @Override
    public int getLayoutState() {
        // Reports the value from the last bindUserInfo call, or 1 before any bind.
        return layoutState;
    }

    @Override
    public void setVerifyState(final int verifyState,final boolean pending) {
        ensureExtraViews();
        // Below API 21 the verify block is always hidden and no tap handler is set.
        if (Build.VERSION.SDK_INT < 21) {
            verifiedContainer.setVisibility(View.GONE);
            return;
        }
        // State 2 is shown to everyone, with an icon sized 10 dp and a verified background. Other
        // states change the view only for the owner: -1 hides the block, and any other value shows
        // it as pending or unverified. For guests the block keeps its previous visibility.
        if (verifyState == 2){// 已认证
            verifiedContainer.setVisibility(View.VISIBLE);
            verifyStatusText.setText("已认证");
            Drawable drawable = ContextCompat.getDrawable(verifyStatusText.getContext(), R.drawable.bf1);
            drawable.setBounds(0,0,DisplayUtils.dp2px(10),DisplayUtils.dp2px(10));
            verifyStatusText.setPadding(DisplayUtils.dp2px(2),0,DisplayUtils.dp2px(6),0);
            verifyStatusText.setCompoundDrawables(drawable,null,null,null);
            verifyStatusText.setBackground(ContextCompat.getDrawable(verifyStatusText.getContext(),R.drawable.py));
            verifyStatusText.setVisibility(View.VISIBLE);
        }else{
            if (view.isHost()){
                verifiedContainer.setVisibility(verifyState == -1 ? View.GONE : View.VISIBLE);
                verifyStatusText.setText(pending ? "待认证" : "未认证");
                verifyStatusText.setPadding(DisplayUtils.dp2px(6),0,DisplayUtils.dp2px(6),0);
                verifyStatusText.setCompoundDrawables(null,null,null,null);
                verifyStatusText.setBackground(ContextCompat.getDrawable(verifyStatusText.getContext(),R.drawable.px));
                verifyStatusText.setVisibility(View.VISIBLE);
            }
        }
        // The show event fires whenever the block ends up visible, including on repeated calls.
        if (verifiedContainer.getVisibility() == View.VISIBLE){
            StatisticsReporter.reportEvent(EasyTraceEvents.FACE_AUTH_ENTRY_SHOW);
        }
        // Owners get a tap handler that shows a toast while verification is pending and otherwise
        // opens face authentication with the current state.
        if (view.isHost() && Build.VERSION.SDK_INT >= 21){
            verifyStatusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClickDataCollector.getInstance().onViewClick(v);
                    } catch (Throwable e) {
                    }
                    if (pending){
                        ToastUtils.showToast(fragment.getActivity(), "头像正在审核中，请稍后再试");
                    }else{
                        StatisticsReporter.reportEvent(EasyTraceEvents.FACE_AUTH_ENTRY_CLICK);
                        FaceAuthActivity.start(fragment.getActivity(), verifyState);
                    }
                }
            });
        }
    }

    @Override
    public void bindFanBadge(final BgInfo data) {

        // The listener is set before the visibility decision, so a hidden badge still carries it.
        // An owner's tap opens the achievements page with the badge id; a guest's tap opens the
        // badge page and reports it. Null data gives id 0.
        ensureExtraViews();
        fanBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClickDataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                if(fragment.getUserId() == EnvironmentHelper.getUserId()){
                    openAchievements(data != null ? data.badgeId : 0);
                }else{
                    AbsBaseActivity mActivity = fragment.getContext();
                    BadgeNavigator.open(mActivity,data != null ? data.badgeId : 0);
                    StatisticsEvent event = new StatisticsEvent(fragment.getContext(),EasyTraceIds.FAN_BADGE_CLICK);
                    event.setFo("名字后勋章logo");
                    StatisticsReporter.report(event.setSvar1(String.valueOf(data != null ? data.badgeId : 0)));
                }

            }
        });
        if (data != null) {
            Log.i("lisi","data:" + data + " fanBadgeUrl:" + data.badgeUrl);
        }
        // A non-empty URL shows and loads the badge and forces the row visible. For the owner, the
        // URL and id are saved in settings, and an absent badge clears them to an empty URL and 0.
        if (data != null && !TextUtils.isEmpty(data.badgeUrl)){
            fanBadgeView.setVisibility(View.VISIBLE);
            infoContainer.setVisibility(View.VISIBLE);
            Glide.with(fragment.getContext()).load(data.badgeUrl).into(fanBadgeView);
            if(fragment.getUserId() == EnvironmentHelper.getUserId()){//主态才保存
                SettingsManager.getInstance().saveFanBadge(data.badgeUrl , data.badgeId);
            }
            // The show event carries the badge id and is reported on every bind with a badge.
            StatisticsReporter.report(new StatisticsEvent(fragment.getContext(),EasyTraceIds.FAN_BADGE_SHOW).setSvar1(String.valueOf(data.badgeId)));
        }else{
            fanBadgeView.setVisibility(View.GONE);
            if(fragment.getUserId() == EnvironmentHelper.getUserId()) {
                SettingsManager.getInstance().saveFanBadge("", 0);
            }
        }
    }
    /**
     * Stops early, in this order, when there is no network, when the app is not online, or when
     * nobody is logged in, each case with its own prompt. Only after these checks does it open the
     * achievements web activity without menus or playing bar.
     */
    private void openAchievements(int i){

        if (!DisplayUtils.isNetworkAvailable(fragment.getContext())) {
            ToastUtils.showFailToast(fragment.getContext(), fragment.getContext().getString(R.string.bx5));
            return;
        }
        if (!EnvManager.isOnline()) {
            DisplayUtils.showOfflineTip(fragment.getContext());
            return;
        }

        if(!EnvironmentHelper.isLogin()){
            NavigationUtils.startLoginFragment(fragment.getContext(), "其他");
            return;
        }

        Intent intent = new Intent(fragment.getContext(), KGFlexoWebActivity.class);
        Bundle bundle = new Bundle();
        // The configured URL takes precedence over the fixed default. The user id and current time
        // are appended as query parameters, so each open yields a distinct URL.
        String url = ConfigManager.getInstance().getString(AppConfigKeys.USER_ACHIEVEMENT_URL);
        if(TextUtils.isEmpty(url)){
            url = "http://h5.music.example/apps/user_asset/user_achievement/list.html";
        }
        // Owners see a fixed title; for other users the title is the user name followed by the
        // achievement suffix.
        bundle.putString("web_title",fragment.getUserId() == EnvironmentHelper.getUserId() ? fragment.getString(R.string.buc) : fragment.getUserName()+"的成就");
        bundle.putString("web_url",url+"?kugouid="+fragment.getUserId()+"&t="+System.currentTimeMillis());
        bundle.putBoolean("felxo_fragment_has_menu",false);
        bundle.putBoolean("felxo_fragment_has_title_menu",false);
        bundle.putBoolean("felxo_fragment_has_playing_bar",false);
        intent.putExtras(bundle);
        fragment.getContext().startActivity(intent);

        // A non-zero badge id marks the click as coming from the badge logo. Otherwise the
        // achievement text, if present, labels it, and an empty label is sent when neither
        // applies.
        String fo = "";
        if(i != 0){
            fo = "名字下勋章logo";
        }else if(achievementText != null && achievementText.getText() != null){
            fo = achievementText.getText().toString();
        }
        BackgroundServiceUtil.trace(new StatisticsEvent(fragment.getContext(),EasyTraceIds.FAN_BADGE_CLICK)
                .setFo(fo)
                .setSvar1(String.valueOf(i)));
    }
}
