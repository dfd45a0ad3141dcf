/*
 * Binds one opus to a card view. It finds the child views and creates the follow, like and share
 * delegates. On each bind it pushes the opus into all three delegates and refreshes the panels,
 * avatar, title and nickname. A click on the eye-protection button toggles a global setting and
 * broadcasts an EyeProtectionEvent; a click on the avatar or nickname opens the author's guest
 * page. bindViews must run before bind, which the constructor ensures. A subclass that overrides
 * bindViews must call super, or the delegates stay null.
 */
package com.zaltatro.android.app.video.player.delegate;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.player.delegate.share.VideoShareDelegate;
import com.zaltatro.android.child.R;
import com.zaltatro.android.app.video.category.CategoryNavigator;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.statistics.trace.StatisticsManager;
import com.zaltatro.common.statistics.trace.event.StatEvent;
import com.zaltatro.common.statistics.trace.event.StatKeys;
import com.zaltatro.fanxing.core.common.toast.FanxingToast;
import com.zaltatro.fanxing.entity.OpusInfo;
import com.zaltatro.ktv.android.common.widget.DrawableSpan;

import de.greenrobot.event.EventBus;

public class OpusCardHolder implements View.OnClickListener {
    private final View rootView;
    protected TextView titleText;
    protected TextView nickNameText;
    protected ImageView avatarView;
    protected ImageView followButton;
    protected ImageView followAnimView;
    protected ImageView nightModeButton;
    protected View bottomPanel;
    protected View topPanel;

    private FollowDelegate followDelegate;
    private VideoShareDelegate shareBinder;
    private LikeDelegate likeDelegate;
    private OpusInfo opus;

    public OpusCardHolder(View rootView) {
        this.rootView = rootView;
        // Called from the constructor, so an override runs before the subclass's own constructor
        // body and field initializers.
        bindViews(rootView);
    }

    public void bindViews(View rootView) {
        nightModeButton = (ImageView)rootView.findViewById(R.id.j97);
        nightModeButton.setOnClickListener(this);

        // 底部面板的外框
        bottomPanel = rootView.findViewById(R.id.j93);
        // 头像
        avatarView = (ImageView) rootView.findViewById(R.id.j8y);
        avatarView.setOnClickListener(this);
        // 关注按钮
        followButton = (ImageView) rootView.findViewById(R.id.j90);
        //关注动画按钮
        followAnimView = (ImageView) rootView.findViewById(R.id.j92);
        followDelegate = new FollowDelegate(followButton, followAnimView);

        titleText = (TextView) rootView.findViewById(R.id.j91);
        nickNameText = (TextView) rootView.findViewById(R.id.j8z);
        // The nickname view is optional in the layout, so every use checks it for null.
        if (nickNameText != null) {
            nickNameText.setOnClickListener(this);
        }

        topPanel = rootView.findViewById(R.id.j98);
        shareBinder = new VideoShareDelegate(topPanel);
        ImageView likeIcon = (ImageView) rootView.findViewById(R.id.j95);
        ImageView likeAnimView = (ImageView) rootView.findViewById(R.id.j9_);
        TextView likeCountText = (TextView) rootView.findViewById(R.id.j96);
        likeDelegate = new LikeDelegate(likeIcon, likeAnimView, likeCountText);
    }

    private void updateNightMode() {
        // Only reads the setting; after a toggle in handleClick, the button colour changes at the
        // next bind.
        boolean isNight = SettingsManager.getInstance().isEyeProtectionOn();
        if (isNight) {
            nightModeButton.setBackgroundColor(Color.parseColor("#FF65D170"));
        } else {
            nightModeButton.setBackgroundColor(nightModeButton.getContext().getResources().getColor(com.zaltatro.common.R.color.fx_black_50));
        }
    }

    public void bind(OpusInfo opus) {
        this.opus = opus;
        updateNightMode();
        // Each delegate is handed the same opus, so follow, like and share act on what this card
        // shows.
        followDelegate.setOpusInfo(opus);
        likeDelegate.setOpusInfo(opus);
        shareBinder.setOpusInfo(opus);

        //审核状态不为1时隐藏操作面板
        if (opus.check_status != 1) {
            // The else branch sets these panels back to VISIBLE, so a view bound once with
            // check_status != 1 shows them again for a later approved opus.
            topPanel.setVisibility(View.INVISIBLE);
            bottomPanel.setVisibility(View.INVISIBLE);
        } else {
            topPanel.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
        }
        //头像
        Glide.with(avatarView.getContext()).load(opus.img).placeholder(com.zaltatro.common.R.drawable.kg_coolchild_default_user_head).into(avatarView);
        //标题
        if (TextUtils.isEmpty(opus.getTitle())) {
            // INVISIBLE rather than GONE keeps the title's space in the layout.
            titleText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            // Two leading spaces: the icon span covers the first (index 0 to 1) and the second
            // separates the icon from the title, e.g. the title Song shows as icon, space, Song.
            SpannableStringBuilder titleSpannable = new SpannableStringBuilder("  " + opus.getTitle());
            int spanSize = 1;
            Drawable drawable = rootView.getContext().getResources().getDrawable(R.drawable.dkr);
            // A drawable drawn by a span needs bounds; its intrinsic size keeps the icon at its
            // natural dimensions.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            titleSpannable.setSpan(new DrawableSpan(drawable), 0, spanSize, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            titleText.setText(titleSpannable);
        }
        //昵称
        if (!TextUtils.isEmpty(opus.nick_name) && nickNameText != null) {
            // An empty nickname clears whatever text the view already had.
            nickNameText.setText(opus.nick_name);
        } else if (nickNameText != null) {
            nickNameText.setText("");
        }
    }

    public void handleClick(View v) {
        if (v == nightModeButton) {
            //切换护眼模式
            boolean nightMode = SettingsManager.getInstance().isEyeProtectionOn();
            SettingsManager.getInstance().setEyeProtectionOn(!nightMode);
            // nightMode is the state before the toggle, so the toast shows only when protection is
            // being turned on, and svar2 records the new state.
            if (!nightMode) FanxingToast.show(v.getContext(), "护眼模式已开启");
            StatisticsManager.send(new StatEvent(StatKeys.VIDEO_PLAYER_CLICK).put("svar1", "护眼").put("svar2", nightMode ? "关" : "开"));
            // Broadcast so other subscribers can react; nothing in this class redraws at this
            // point.
            EventBus.getDefault().post(new EyeProtectionEvent());
        } else if (v == avatarView || v == nickNameText) {
            //跳转主页
            if (opus != null && opus.kugou_id != 0) {
                // The source label is built from the opus id, e.g. id 42 gives /(42) followed by
                // the page suffix.
                CategoryNavigator.openGuestMine(v.getContext(), opus.kugou_id, "/" + "(" + opus.id + ")播放页");
            }
            StatisticsManager.send(new StatEvent(StatKeys.VIDEO_PLAYER_CLICK).put("svar1", "头像"));
        }
    }

    @Override
    public void onClick(View v) {
        // Tracking errors are swallowed so the click is still handled.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {}
        handleClick(v);
    }
}
