/*
 * Each getter hands out one view of the bar, so code that fills the bar reaches its song, cover,
 * buttons and progress through this interface without holding the layout itself; the interface
 * keeps no state and asks for no order of calls.
 */
package com.zaltatro.android.app.additionalui.playingbar2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zaltatro.android.app.playbar.KGPlayingBarAvatarImageView;
import com.zaltatro.android.app.player.view.KGMarqueeTextView3;

/** The playing bar's views that its presenter fills: song, avatar, cover, buttons and progress. */
public interface PlayingBarProvider {

    View getEnvView();

    ImageView getCoverImage();

    KGPlayingBarAvatarImageView getAvatarImage();

    View getAlbumContainer();

    KGMarqueeTextView3 getTitleText();

    View getExtraContainer();

    ImageButton getNextButton();

    ImageButton getPlayButton();

    ImageButton getQueueButton();

    View getButtonLayout();

    ImageView getProgressImage();
}
