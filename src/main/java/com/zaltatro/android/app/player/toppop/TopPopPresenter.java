package com.zaltatro.android.app.player.toppop;

/** The player page's top pop banner, which other prompts hide while they show. */
public class TopPopPresenter {
    private final TopPopBannerView bannerView;

    public TopPopPresenter(TopPopBannerView bannerView) {
        this.bannerView = bannerView;
    }

    public void hide() {
        if (TopPopBannerView.isBannerVisible()) {
            bannerView.hideBanner();
        }
    }
}
