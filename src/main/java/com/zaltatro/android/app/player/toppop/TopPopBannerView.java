/*
 * Lazily inflates the banner from a ViewStub, sizes and centers it, fills it with an ad's image
 * and text, and fades and scales it in. The ViewStub is inflated once, so every other method that
 * touches views needs inflateBanner to have run first. Visibility is also kept in a static flag
 * shared by all instances and read through isBannerVisible.
 */
package com.zaltatro.android.app.player.toppop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.player.shortvideo.entity.ShortVideoBanner.DataBean;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.glide.RoundCornerTransformation;

public class TopPopBannerView {
    private ViewStub bannerStub;
    private View bannerRoot;
    private ImageView bannerImage;
    private TextView bannerText;
    private ImageView closeButton;
    private float halfSize;
    private int screenWidth;
    /**
     * Static and only updated while a banner view exists, so it reflects the last instance that
     * changed visibility.
     */
    private static boolean sVisible;
    private Context context;
    private ValueAnimator slideAnimator;
    private View.OnClickListener clickListener;

    public TopPopBannerView(Context context,ViewStub bannerStub) {
        this.bannerStub = bannerStub;
        this.context = context;
        screenWidth = DisplayUtils.getScreenWidth(KGApplication.getContext());
    }

    /**
     * The listener is attached only to views that exist at call time; calling this before
     * inflateBanner just stores it.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        if (bannerRoot != null) {
            View bannerEntry = bannerRoot.findViewById(R.id.jy8);
            bannerEntry.setOnClickListener(clickListener);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Returns true only on the first call, when the stub is inflated and the child views are
     * looked up; a ViewStub cannot be inflated twice.
     */
    public boolean inflateBanner() {
        if (bannerRoot == null) {
            bannerRoot = bannerStub.inflate();
            bannerImage = (ImageView) bannerRoot.findViewById(R.id.fm1);
            bannerText = (TextView)bannerRoot.findViewById(R.id.fm4);
            closeButton = (ImageView) bannerRoot.findViewById(R.id.fm5);
            halfSize = DisplayUtils.dpToPx(65f)/2f;
            layoutBanner();
            return true;
        }
        return false;
    }

    /**
     * Needs inflateBanner to have run, since bannerRoot is null before that.
     */
    public ViewGroup.LayoutParams getBannerLayoutParams(){
        return bannerRoot.getLayoutParams();
    }

    public View getBannerView() {
        return bannerRoot;
    }

    /**
     * A 1080px-wide screen gives a minimum width of 540px and side margins of (int) 64.8 = 64px,
     * centered horizontally. RelativeLayout params are margin params, which applyTopMargin in the
     * controller relies on.
     */
    private void layoutBanner() {
        if (bannerRoot == null) return;
        bannerRoot.setMinimumWidth(screenWidth / 2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int sideMargin = (int)(screenWidth * 0.06);
        layoutParams.setMargins(sideMargin, 0, sideMargin, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerRoot.setLayoutParams(layoutParams);
    }

    private void setBannerVisible(boolean visible) {
        if (bannerRoot == null) {
            return;
        }
        sVisible = visible;
        bannerRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static boolean isBannerVisible() {
        return sVisible;
    }

    /**
     * Needs an inflated banner; the image is center-cropped and then given 2dp rounded corners,
     * with a placeholder until it loads.
     */
    public void bindAd(final DataBean.AdsBean ad) {
        if (ad == null) {
            setBannerVisible(false);
            return;
        }
        int cornerRadius = DisplayUtil.dpToPx(context, 2f);
        Glide.with(context).load(ad.getImage())
                .transform(new BitmapTransformation[]{new CenterCrop(context), new RoundCornerTransformation(context, cornerRadius, cornerRadius)})
                .placeholder(R.drawable.dhf)
                .into(bannerImage);
        bannerText.setText(ad.getContent());
        showWithAnimation();
    }

    public void hideBanner() {
        setBannerVisible(false);
    }

    private void cancelAnimation() {
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
    }

    /**
     * Cancelling first stops an old animator from overwriting the new one's values. Over 383ms,
     * scale goes from 0.9 to 1 and alpha from 0 to 1; at value 0.5 scale is 0.95 and alpha 0.5.
     */
    private void showWithAnimation() {
        cancelAnimation();
        setBannerVisible(true);
        bannerRoot.setTranslationX(0f);
        slideAnimator = ValueAnimator.ofFloat(0f, 1f);
        slideAnimator.setDuration(383L);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel, so a cut-short animation still leaves the
            // banner at full size and opacity.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bannerRoot.setScaleX(1f);
                bannerRoot.setScaleY(1f);
                bannerRoot.setAlpha(1f);
            }
        });
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                float scale = 0.9f + (value * 0.1f);
                bannerRoot.setScaleX(scale);
                bannerRoot.setScaleY(scale);
                bannerRoot.setAlpha(value);
            }
        });
        slideAnimator.start();
    }
}
