package com.zaltatro.android.app.additionalui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltatro.android.app.additionalui.playingbar.MainPageBottomArcLayout;
import com.zaltatro.android.app.additionalui.playingbar.MainPageRingShadowView;
import com.zaltatro.android.app.playbar.KGPlayingBarAvatarImageView;
import com.zaltatro.common.widget.KGMiniPlayingBarPlayBtnProgressBg;

/**
 * The playing bar's album area: the play button's progress ring, the song's avatar (a second
 * one for the switch to the next song), the bottom arc and ring shadow, and the running mode's
 * picture. {@link #init()} puts it in its resting state in the skin's colours.
 */
public class PlayingBarController {
    private final FrameLayout albumContainer;
    private final KGMiniPlayingBarPlayBtnProgressBg playBtnProgress;
    private final KGPlayingBarAvatarImageView avatarImage;
    private final KGPlayingBarAvatarImageView secondAvatarImage;
    private final MainPageBottomArcLayout bottomArcLayout;
    private final ImageView runModeImage;

    public PlayingBarController(FrameLayout albumContainer, KGMiniPlayingBarPlayBtnProgressBg playBtnProgress,
                                KGPlayingBarAvatarImageView avatarImage, KGPlayingBarAvatarImageView secondAvatarImage,
                                MainPageBottomArcLayout bottomArcLayout, MainPageRingShadowView ringShadowView,
                                ImageView runModeImage) {
        this.albumContainer = albumContainer;
        this.playBtnProgress = playBtnProgress;
        this.avatarImage = avatarImage;
        this.secondAvatarImage = secondAvatarImage;
        this.bottomArcLayout = bottomArcLayout;
        this.runModeImage = runModeImage;
    }

    public void init() {
        playBtnProgress.updateSkin();
        if (bottomArcLayout != null) {
            bottomArcLayout.updateBackground();
        }
        avatarImage.setVisibility(View.VISIBLE);
        secondAvatarImage.setVisibility(View.GONE);
        runModeImage.setVisibility(View.GONE);
        albumContainer.setVisibility(View.VISIBLE);
    }
}
