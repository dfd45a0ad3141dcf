/*
 * Builds the circular avatar entry shown in the bottom tab. On construction it inflates its child
 * views and keeps references to the progress ring, two avatar images, a frame-animated run mode
 * icon, a play button and a double-click guide layer. Rotation is handed to an
 * AvatarAnimationController that exists only after attachLayouts has been called, so the rotation
 * methods do nothing before then. Skin changes recolor the progress ring and both avatar borders,
 * and release stops both the rotation and the frame animation.
 */
package com.zaltatro.android.app.additionalui.playingbar;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaltatro.android.app.additionalui.AvatarAnimationController;
import com.zaltatro.android.app.guide.x5.PlayRingDoubleClickGuideLayerView;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.skinpro.c.SkinColorKey;
import com.zaltatro.common.skinpro.d.SkinManager;
import com.zaltatro.common.skinpro.widget.SkinUpdatable;
import com.zaltatro.common.widget.KGMiniPlayingBarPlayBtnProgressBg;
import com.zaltatro.common.widget.playbar.KGMiniPlayingBarAvatarImageView;

public class BottomTabAvatarWidget extends RelativeLayout implements SkinUpdatable {

    private KGMiniPlayingBarPlayBtnProgressBg progressBg;
    private KGMiniPlayingBarAvatarImageView avatarImageView;
    private KGMiniPlayingBarAvatarImageView avatarImageViewDef;
    private ImageView runModeImage;
    private AnimationDrawable runModeAnimation;
    private ImageView playBtn;
    private PlayRingDoubleClickGuideLayerView doubleClickGuideLayerView;

    private AvatarAnimationController avatarController;

    public BottomTabAvatarWidget(Context context) {
        this(context, null);
    }

    public BottomTabAvatarWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The one- and two-argument constructors both end here, so every instance inflates its views
     * exactly once, whichever constructor is used.
     */
    public BottomTabAvatarWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The height comes from a dimension resource read through the application context, while
        // the width wraps its content.
        int widgetHeight = KGCommonApplication.getContext().getResources().getDimensionPixelSize(R.dimen.c9);

        LayoutParams lp = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, widgetHeight);
        setLayoutParams(lp);

        // Passing this widget as the root attaches the inflated children to it, so rootView is
        // this widget and the lookups below search its own children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.b6p, this);
        progressBg = (KGMiniPlayingBarPlayBtnProgressBg)rootView.findViewById(R.id.is5);
        // Gives the entry an accessibility label, and turns on both the progress arc and the
        // circle drawn by the ring background.
        progressBg.setContentDescription("播放器入口");
        progressBg.setEnableProgress(true);
        progressBg.setEnableCircle(true);

        avatarImageView = (KGMiniPlayingBarAvatarImageView)rootView.findViewById(R.id.is6);

        avatarImageViewDef = (KGMiniPlayingBarAvatarImageView)rootView.findViewById(R.id.is7);

        runModeImage = (ImageView)rootView.findViewById(R.id.i00);
        // The cast below requires this drawable resource to be a frame animation list. Any other
        // drawable type makes the constructor throw a ClassCastException.
        runModeImage.setImageResource(R.drawable.af6);
        runModeAnimation = ((AnimationDrawable)runModeImage.getDrawable());

        playBtn = (ImageView)rootView.findViewById(R.id.exu);

        doubleClickGuideLayerView = (PlayRingDoubleClickGuideLayerView)rootView.findViewById(R.id.is8);
    }

    public void attachLayouts(MainPageBottomArcLayout bottomArcLayoutView, MainPageRingShadowView mainPageRingShadowView) {
        // The controller is created only on the first call. Later calls keep the views passed the
        // first time, ignore the new arguments and only call attach again.
        if (avatarController == null) {
            avatarController =
                    new AvatarAnimationController(this, progressBg, avatarImageView, avatarImageViewDef, bottomArcLayoutView, mainPageRingShadowView, runModeImage);
        }
        avatarController.attach();
    }

    public KGMiniPlayingBarPlayBtnProgressBg getProgressBg() {
        return progressBg;
    }

    public KGMiniPlayingBarAvatarImageView getAvatarImageView() {
        return avatarImageView;
    }

    public KGMiniPlayingBarAvatarImageView getAvatarImageViewDef() {
        return avatarImageViewDef;
    }

    public ImageView getRunModeImage() {
        return runModeImage;
    }

    public void setPlayBtnVisible(boolean visible) {
        // GONE is used instead of INVISIBLE, so the hidden button takes no space in the layout.
        playBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public PlayRingDoubleClickGuideLayerView getDoubleClickGuideLayerView() {
        return doubleClickGuideLayerView;
    }

    public void pauseRotation() {
        // Nothing is paused until attachLayouts has created the controller. resumeRotation and
        // stopRotation follow the same rule.
        if (avatarController != null) {
            avatarController.pauseRotation();
        }
    }

    public void resumeRotation() {
        if (avatarController != null) {
            avatarController.resumeRotation();
        }
    }

    public void stopRotation() {
        if (avatarController != null) {
            avatarController.stopRotation();
        }
    }

    @Override
    public void updateSkin() {
        // Both avatar borders use the same bold line color, read again from the current skin on
        // every update.
        progressBg.updateSkin();
        avatarImageView.setBorderColor(SkinManager.getInstance()
                .getColor(SkinColorKey.BOLD_LINE));
        avatarImageViewDef.setBorderColor(SkinManager.getInstance()
                .getColor(SkinColorKey.BOLD_LINE));
    }

    /**
     * 开始主页底部图标播放帧动画
     */
    public void startRunModeAnimation() {
        if (null != runModeAnimation) {
            runModeAnimation.start();
        }
    }

    /**
     * 停止主页底部图标播放帧动画
     */
    public void stopRunModeAnimation() {
        if (null != runModeAnimation) {
            runModeAnimation.stop();
        }
    }

    /** The avatar stops taking taps while the bottom tab is disabled. */
    public void disable() {
        setEnabled(false);
    }

    public void enable() {
        setEnabled(true);
    }

    /** Stops the avatar's rotation and the run mode animation when the bar is dropped. */
    public void release() {
        // stopRotation does nothing if no controller was ever attached, but the frame animation is
        // stopped either way.
        stopRotation();
        stopRunModeAnimation();
    }
}
