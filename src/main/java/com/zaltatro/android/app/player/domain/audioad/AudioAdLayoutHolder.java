package com.zaltatro.android.app.player.domain.audioad;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.app.widget.AudioAdFitCenterImageView;
import com.zaltatro.android.child.R;

/**
 * The views of the player's audio ad: the full ad (cover, time, skip) and the small icon row (icon,
 * title, description, ad mark) that stays after the ad. Showing one hides the other.
 */
public class AudioAdLayoutHolder {
    private static final long FADE_MS = 300;

    private final View fullLayout;
    private final View iconLayout;
    private final AudioAdFitCenterImageView iconView;
    private final TextView titleView;
    private final TextView descView;
    private final View adMarkView;

    public AudioAdLayoutHolder(View adView) {
        fullLayout = adView.findViewById(R.id.audio_ad_full_layout);
        iconLayout = adView.findViewById(R.id.audio_ad_icon_layout);
        iconView = (AudioAdFitCenterImageView) adView.findViewById(R.id.audio_ad_icon);
        titleView = (TextView) adView.findViewById(R.id.audio_ad_title);
        descView = (TextView) adView.findViewById(R.id.audio_ad_desc);
        adMarkView = adView.findViewById(R.id.audio_ad_mark);
    }

    public AudioAdFitCenterImageView getIconView() {
        return iconView;
    }

    public View getIconLayout() {
        return iconLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescView() {
        return descView;
    }

    public View getAdMarkView() {
        return adMarkView;
    }

    /** Back to the full ad: the full layout shows and the icon row is hidden. */
    public void reset() {
        PlayerViewUtils.showViews(fullLayout);
        PlayerViewUtils.hideViews(iconLayout);
    }

    /** The full ad gives way to the icon row, faded in when animate is set. */
    public void showIcon(boolean animate) {
        PlayerViewUtils.hideViews(fullLayout);
        PlayerViewUtils.showViews(iconLayout);
        if (animate) {
            fade(iconLayout, 0f, 1f);
        }
    }

    /** The icon row goes, faded out when animate is set. */
    public void hideIcon(boolean animate) {
        if (animate) {
            fade(iconLayout, 1f, 0f);
        }
        PlayerViewUtils.hideViews(iconLayout);
    }

    private static void fade(View view, float from, float to) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(FADE_MS);
        view.startAnimation(animation);
    }
}
