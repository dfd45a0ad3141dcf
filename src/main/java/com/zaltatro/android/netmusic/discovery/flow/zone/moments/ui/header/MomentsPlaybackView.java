package com.zaltatro.android.netmusic.discovery.flow.zone.moments.ui.header;

import android.view.View;

import com.zaltatro.android.netmusic.discovery.flow.zone.moments.contract.MomentsHeaderContract;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

/**
 * The moment header's playback bar (its view) above the page's content: shown while the page is in
 * front, hidden while it is paused; it takes the skin's widget colour as its background.
 */
public class MomentsPlaybackView implements MomentsHeaderContract.MomentsPlaybackController {
    private final View barView;
    private final View contentView;

    public MomentsPlaybackView(View barView, View contentView) {
        this.barView = barView;
        this.contentView = contentView;
        updateSkin();
    }

    @Override
    public void resume() {
        if (barView != null && contentView != null && contentView.getVisibility() == View.VISIBLE) {
            barView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void pause() {
        if (barView != null) {
            barView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSkin() {
        if (barView != null) {
            barView.setBackgroundColor(SkinManager2.getInstance().getColor(SkinColorType.BASIC_WIDGET) & 0x0fffffff);
        }
    }
}
