/*
 * Declares the view that MiddlePagePresenter drives. It has a few commands that change the page,
 * and getters that hand the presenter the page's widgets so it can set them itself.
 */
package com.zaltatro.android.app.personalfm.middlepage;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.personalfm.widget.DonutProgress;
import com.zaltatro.android.app.personalfm.widget.PersonalFMScaleAnimatorImageView;
import com.zaltatro.android.app.player.view.KGMarqueeText;
import com.zaltatro.common.widget.KGSeekBar;
import com.zaltatro.framework.lyric4.MultipleLineLyricView;

/** The personal FM middle page as its presenter sees it: the views it fills and the page's own steps. */
public interface MiddlePageContract {

    interface MiddlePageView {
        /**
         * Called when the mode label is tapped.
         */
        void restoreTabSelection();

        /**
         * MiddlePagePresenter shows the no-songs message here when a load ends with a non-zero
         * value.
         */
        void setStatusText(String text);

        /**
         * Called on player stop, in resetAndRefresh and before the next song.
         */
        void resetSeekBar();

        /**
         * Set to 0 when the song changes or is first shown.
         */
        void setCommentCount(int count);

        boolean isStartPlayLayerHidden();

        void showFavGuide();

        void onPlaybackStopped();

        /**
         * MiddlePagePresenter null-checks each widget getter it uses, so a page may return null
         * for a widget it lacks.
         */
        ImageView getCoverImage();

        TextView getLyricModeText();

        View getRecommendButton();

        MultipleLineLyricView getLyricView();

        KGMarqueeText getMarqueeText();

        ImageView getMoreIcon();

        View getCommentCountView();

        View getTabView();

        View getNextSongButton();

        View getTrackView();

        ImageView getGarbageIcon();

        PersonalFMScaleAnimatorImageView getFavImage();

        TextView getFavText();

        ImageView getAvatarImage();

        DonutProgress getDonutProgress();

        KGSeekBar getSeekBar();

        ImageView getPlayStateIcon();

        ImageView getDownloadIcon();

        View getNextButton();

        View getTrashButton();

        TextView getRecommendTextView();

        View getSwipeTabView();

        View getControlMenu();

        View getPlayButtonArea();

        TextView getHideLyricText();

        /** The page's handler (its MiddlePageHandler). */
        Handler getUiHandler();
    }
}
