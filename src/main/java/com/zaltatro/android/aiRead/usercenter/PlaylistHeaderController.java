/*
 * Drives a playlist-style header hosted in a DelegateFragment. It finds its views through the
 * fragment, sizes the header from the status bar height plus a fixed dip amount, and passes clicks
 * on the favourite button, cover and play count to a HeaderCallback. bindData sets the title,
 * count and owner-dependent visibility, then either loads the cover with Glide or rebuilds the
 * background at once. A loaded cover is stored and refreshHeaderBitmap reruns: on an io thread it
 * slices a skin or blurred bitmap into header, status bar and footer pieces, then applies them on
 * the main thread.
 */
package com.zaltatro.android.aiRead.usercenter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltatro.android.aiRead.usercenter.HeaderData;
import com.zaltatro.android.aiRead.usercenter.HeaderCallback;
import com.zaltatro.android.audiobook.detail.widget.ProgramFavCornerTextView;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.widget.scroll.HeaderOffsetHelper;
import com.zaltatro.android.common.widget.sticky.effect.HeaderScrollEffect;
import com.zaltatro.android.rxutil.RxSubscriptionHelper;
import com.zaltatro.android.netmusic.bills.special.superior.ui.head.SpecialHeadView;
import com.zaltatro.android.netmusic.bills.special.superior.util.SpecialBitmapUtil;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.entity.SkinColor;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinBgType;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.utils.BitmapCropUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.framework.rxview.RxViewUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Owns no view hierarchy of its own; every view comes from the fragment, so the fragment's layout
 * must already be inflated when the constructor runs.
 */
public class PlaylistHeaderController implements View.OnClickListener {
    protected DelegateFragment fragment;
    protected HeaderCallback callback;

    /**
     * Header height in pixels, 115dip plus the status bar; the scroll range, sticky offset and
     * bitmap slicing are all derived from it.
     */
    protected int headerHeight;
    protected int screenWidth;

    /**
     * Raw count as last set, which may go negative after decrements; only the displayed value is
     * clamped.
     */
    private int playCount = 0;


    /**
     * The pending background build; cancelled at the start of every refreshHeaderBitmap so only
     * the newest result reaches the views.
     */
    protected Subscription loadSubscription;
    protected int statusBarHeight, footerHeight;

    protected TextView titleText;


    /**
     * Last valid cover delivered by Glide; read on the io thread to build the blur.
     */
    protected Bitmap sourceBitmap;
    /**
     * Cached blur of sourceBitmap, reset to null when a new cover arrives so the next refresh
     * recomputes it only once.
     */
    protected Bitmap blurredBitmap;
    /**
     * Set by the worker after a result is built; the main-thread consumer applies bitmaps only
     * once it is true.
     */
    protected boolean bitmapReady = false;
    protected ImageView coverImage;

    private View headerContainer, playCountContainer;
    private View backgroundView;
    private com.zaltatro.android.audiobook.detail.widget.ProgramFavCornerTextView favButton;

    private TextView playCountText;
    protected ImageView blurImage;
    private HeaderOffsetHelper stickyHeaderHelper =
            new HeaderOffsetHelper();


    /**
     * Order matters: sizes must exist before initViews applies headerHeight to the layout, and
     * views must be found before the sticky helper and click listeners use them.
     */
    public PlaylistHeaderController(HeaderCallback callback, DelegateFragment fragment) {
        this.callback = callback;
        this.fragment = fragment;

        initSizes();
        initViews();
        initStickyHeader();

        bindClickListeners();

    }

    /**
     * Example at density 3 with a 72px status bar: headerHeight = 345 + 72 = 417 and footerHeight
     * = 150.
     */
    protected void initSizes() {
        statusBarHeight = DisplayUtils.getStatusBarHeight(KGCommonApplication.getContext());
        screenWidth = DisplayUtils.getScreenWidth(KGCommonApplication.getContext());

        headerHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(), 115.0F) + statusBarHeight;

        footerHeight = DisplayUtils.dip2px(KGCommonApplication.getContext(),
                50.0F);
    }

    /**
     * Does nothing if the favourite view was not found; otherwise picks a matching icon, label and
     * content description for the state.
     */
    public void setFavState(boolean isFavourite) {
        if (favButton != null) {
            int favIconId = com.zaltatro.android.child.R.drawable.c7i;

            if (isFavourite) {
                favIconId = com.zaltatro.android.child.R.drawable.c7s;
                favButton.setText(com.zaltatro.android.child.R.string.gr);
                favButton.setContentDescription(getFragmentResources().getString(com.zaltatro.android.child.R.string.en));
            } else {
                favButton.setText(com.zaltatro.android.child.R.string.gq);
                favButton.setContentDescription(getFragmentResources().getString(com.zaltatro.android.child.R.string.fk));
            }

            // mutate gives this view its own drawable state, so changes made through it do not
            // leak to other users of the same resource.
            Drawable drawable = getFragmentResources().getDrawable(favIconId).mutate();

            favButton.setTagImageDrawable(drawable);

        }

    }

    /**
     * Rebuilds the header bitmaps from the current skin and whatever cover is cached.
     */
    public void refresh() {
        refreshHeaderBitmap();
    }

    private Resources getFragmentResources() {
        return fragment.getResources();
    }

    /**
     * headerContainer is looked up on the fragment directly; the other views go through the
     * null-tolerant findViewById helper.
     */
    protected void initViews() {
        headerContainer = fragment.findViewById(com.zaltatro.android.child.R.id.ara);
        backgroundView = findViewById(com.zaltatro.android.child.R.id.drz);
        coverImage = (ImageView) findViewById(com.zaltatro.android.child.R.id.gc2);

        blurImage = (ImageView) findViewById(com.zaltatro.android.child.R.id.e5x);

        titleText = (TextView) findViewById(com.zaltatro.android.child.R.id.e7a);


        playCountText = (TextView) findViewById(com.zaltatro.android.child.R.id.gc4);
        playCountContainer = findViewById(com.zaltatro.android.child.R.id.gc5);


        favButton = (com.zaltatro.android.audiobook.detail.widget.ProgramFavCornerTextView) findViewById(com.zaltatro.android.child.R.id.l1);

        // Placeholder image until refreshHeaderBitmap replaces it with the sliced header bitmap.
        if (SkinConfig.hasSkinBackground()) {
            coverImage.setImageResource(com.zaltatro.android.child.R.color.zn);
        } else {
            coverImage.setImageResource(com.zaltatro.common.R.drawable.special_playlist_head_bg);
        }

        // Make this guy the right size.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) headerContainer.getLayoutParams();
        // The container's parent must give it FrameLayout params, or the cast above throws
        // ClassCastException.
        params.height = headerHeight;
        headerContainer.setLayoutParams(params);


    }

    /**
     * Widened to long for formatCount and clamped, so a count of -1 after a decrement shows as 0.
     */
    public void setPlayCount(int playCount) {
        this.playCount = playCount;

        long playCountToShow = playCount;
        if (playCountToShow < 0) {
            playCountToShow = 0;
        }

        playCountText.setText(NumberFormatUtils.formatCount(playCountToShow, true));

    }


    /**
     * Goes through setPlayCount so the text stays in step; past Integer.MAX_VALUE the field wraps
     * negative and the display shows 0.
     */
    public void incrementPlayCount() {
        playCount++;
        setPlayCount(playCount);
    }

    public void decrementPlayCount() {
        playCount--;
        setPlayCount(playCount);
    }

    public void setCountVisible(boolean v) {
        playCountContainer.setVisibility(v ? View.VISIBLE : View.GONE);
    }

    /**
     * data must not be null. When its userId equals the signed-in user's id, the favourite button
     * is hidden and the count shown; for anyone else it is the reverse.
     */
    public void bindData(HeaderData data) {
        setPlayCount(0);

        if (data.userId == EnvironmentHelper.getUserId()) {
            favButton.setVisibility(View.GONE);
            setCountVisible(true);
        } else {
            favButton.setVisibility(View.VISIBLE);
            setCountVisible(false);
        }

        titleText.setText(data.title);

        String coverUrl = data.coverUrl;

        // With no cover URL the background is rebuilt straight away from the default image or the
        // skin.
        if (!NumberFormatUtils.isEmpty(coverUrl)) {
            loadBackground(coverUrl);
        } else {
            refreshHeaderBitmap();
        }

    }

    /**
     * The distance the header can collapse; with the numbers above, 417 - 72 = 345.
     */
    public int getScrollRange() {
        return (headerHeight - statusBarHeight);

    }

    /**
     * Both listener callbacks return true, so Glide treats the result as handled and the listener
     * does all the work; the bitmap is requested at its original size via Integer.MIN_VALUE.
     */
    private void loadBackground(final String imgUrl) {

        if (NumberFormatUtils.isEmpty(imgUrl)) {
            return;
        }


        Glide.with(fragment).load(imgUrl).asBitmap().listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String s, Target<Bitmap> target, boolean isFirstResource) {
                KGLog.e(e);
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                             boolean isFromMemoryCache, boolean isFirstResource) {
                // A valid bitmap replaces the cover and clears the cached blur before refreshing;
                // an invalid one shows a fallback image on blurImage and leaves the header bitmaps
                // unchanged.
                if (BitmapCropUtils.isValid(resource)) {
                    sourceBitmap = resource;
                    blurredBitmap = null;

                    blurImage.setImageBitmap(resource);

                    refreshHeaderBitmap();

                } else {
                    blurImage.setImageResource(com.zaltatro.android.child.R.drawable.bri);
                }
                return true;
            }
        }).into(Integer.MIN_VALUE,
                Integer.MIN_VALUE);
    }

    /**
     * Builds the header, status bar and footer bitmaps on Schedulers.io and applies them on the
     * main thread; the callbacks read the fields shared with the Glide listener.
     */
    protected void refreshHeaderBitmap() {
        RxSubscriptionHelper.unsubscribe(loadSubscription);

        // Display size is read on the calling thread and captured as finals for the worker.
        final int displayWidth = DisplayUtil.getDisplayWidth(getHostContext());
        final int displayHeight = DisplayUtil.getDisplayHeight(getHostContext());

        // Emitting a single null item is only a trigger so that the map step runs on the io
        // scheduler.
        loadSubscription = Observable.just((Object) null)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Object, SpecialHeadView.HeadBitmaps>() {
                    @Override
                    public SpecialHeadView.HeadBitmaps call(Object o) {

                        SpecialHeadView.HeadBitmaps result = new SpecialHeadView.HeadBitmaps();
                        SkinColor topColor = SkinManager2.getInstance().getBackground(SkinBgType.MAIN);

                        Bitmap out = topColor.getBitmap();

                        // The skin bitmap must be at least half the display in each dimension;
                        // example: on a 1080x2340 display a 400x800 bitmap is passed to scale with
                        // 540 and 1170. If scaling throws, the unscaled bitmap is kept.
                        if (out.getWidth() < displayWidth / 2 || out.getHeight() < displayHeight / 2) {
                            try {
                                out = BitmapCropUtils.scale(out, (double) (displayWidth / 2), (double) (displayHeight / 2));
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }

                        Bitmap bottom = null;

                        if (!SkinConfig.hasSkinBackground()) {//皮肤包没有背景图，保持原来默认背景图
                            // With neither a cover nor a cached blur, the bundled default header
                            // image is decoded; otherwise the blur is computed at most once per
                            // cover and reused.
                            if (!BitmapCropUtils.isValid(sourceBitmap) && !BitmapCropUtils.isValid(blurredBitmap)) {
                                bottom = BitmapFactory.decodeResource(
                                        getHostContext().getResources(),
                                        com.zaltatro.common.R.drawable.special_playlist_head_bg);
                            } else {
                                if (!BitmapCropUtils.isValid(blurredBitmap)) {
                                    blurredBitmap = SpecialBitmapUtil.createBlurCover(sourceBitmap);
                                }

                                bottom = blurredBitmap;
                            }
                        } else {
                            // Skin branch: darkens the skin bitmap with black at the skin colour's
                            // alpha.
                            out = BitmapCropUtils.tint(out, Color.argb(topColor.getAlpha(), 0, 0, 0));

                            if (SettingsManager.getInstance().isHeaderBlurEnabled()) {
                                // Takes the part of the skin image that covers the header plus
                                // footer on screen; example: (417 + 150) * 1170 / 2340 = 283 rows.
                                int blurredHeight = (headerHeight + footerHeight) * out.getHeight() / displayHeight;
                                bottom = BitmapCropUtils.crop(out, 0, 0, out.getWidth(), blurredHeight);
                                bottom = SpecialBitmapUtil.createSkinHeadBitmap(bottom);
                            }
                        }
                        if (BitmapCropUtils.isValid(bottom)) {
                            int bottomWidth = bottom.getWidth();
                            int bottomHeight = bottom.getHeight();
                            // Slices are proportional to the screen heights; with bottom 283 rows:
                            // head = 417*283/567 = 208, footer = 150*283/567 = 74, status bar =
                            // 72*283/567 = 35 (integer division).
                            int percentageToExclude = headerHeight + footerHeight;
                            int headHeightPercent = headerHeight * bottomHeight / percentageToExclude;
                            int footerHeightPercent = footerHeight * bottomHeight / percentageToExclude;

                            int statusBarHeightPercent = statusBarHeight * bottomHeight / percentageToExclude;

                            result.headerBitmap = BitmapCropUtils.crop(bottom, 0, 0, bottomWidth, headHeightPercent);
                            // With a skin and blur enabled, the status bar strip is the top rows
                            // and the footer starts right below it; otherwise the status bar strip
                            // is the last rows of the head slice and the footer starts right below
                            // the head.
                            if (SkinConfig.hasSkinBackground() && SettingsManager.getInstance().isHeaderBlurEnabled()) {
                                result.statusBarBitmap = BitmapCropUtils.crop(bottom, 0, 0, bottomWidth, statusBarHeightPercent);
                                result.footerBitmap = BitmapCropUtils.crop(bottom, 0, statusBarHeightPercent, bottomWidth, footerHeightPercent);
                            } else {
                                result.statusBarBitmap = BitmapCropUtils.crop(bottom, 0, headHeightPercent - statusBarHeightPercent, bottomWidth,
                                        statusBarHeightPercent);
                                result.footerBitmap = BitmapCropUtils.crop(bottom, 0, headHeightPercent, bottomWidth, footerHeightPercent);
                            }
                            // Without a skin, the footer is stretched to display width by
                            // footerHeight, given 15dip rounded top corners and laid over a bitmap
                            // filled with the tab colour.
                            if (!SkinConfig.hasSkinBackground()) {
                                result.footerBitmap = BitmapCropUtils.scale(result.footerBitmap, (double) displayWidth, (double) footerHeight);

                                int radius = DisplayUtil.dip2px(getHostContext(), 15.0F);
                                result.footerBitmap = SpecialBitmapUtil.roundTopCorners(result.footerBitmap, radius, false, 0);

                                Bitmap topContent = SpecialBitmapUtil.createColorBitmap(SkinManager2.getInstance().getColor(SkinColorType.TAB),
                                        displayWidth, footerHeight);
                                result.footerBitmap = SpecialBitmapUtil.overlay(topContent, result.footerBitmap);
                            }


                        } else {
                            // No usable bottom bitmap: only a status bar strip is cut from the
                            // skin bitmap, e.g. 72 * 1170 / 2340 = 36 rows, and header and footer
                            // share a 1x1 ALPHA_8 bitmap.
                            int statusBarHeightPercent = statusBarHeight * out.getHeight() / displayHeight;
                            result.statusBarBitmap = BitmapCropUtils.crop(out, 0, 0, out.getWidth(), statusBarHeightPercent);
                            bottom = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                            result.footerBitmap = result.headerBitmap = bottom;
                        }

                        bitmapReady = true;
                        return result;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SpecialHeadView.HeadBitmaps>() {
                    @Override
                    public void call(SpecialHeadView.HeadBitmaps headBitmaps) {
                        // Invalid pieces are skipped, so the previous cover image or background
                        // stays in place.
                        if (bitmapReady && headBitmaps != null) {
                            if (BitmapCropUtils.isValid(headBitmaps.headerBitmap)) {
                                coverImage.setImageDrawable(new BitmapDrawable(headBitmaps.headerBitmap));
                            }
                            if (BitmapCropUtils.isValid(headBitmaps.footerBitmap)) {
                                BitmapDrawable drawable = new BitmapDrawable(headBitmaps.footerBitmap);
                                if (SkinConfig.hasSkinBackground()) {
                                    SettingsManager.getInstance().isHeaderBlurEnabled();
                                }
                                if (backgroundView != null)
                                    backgroundView.setBackgroundDrawable(drawable);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Uses the same maximum offset as getScrollRange; the content layout and the favourite button
     * move with the scroll.
     */
    protected void initStickyHeader() {
        // Set up the helper to calculate and manage our sticky view positioning.
        stickyHeaderHelper.setMaxOffset(headerHeight - statusBarHeight);

        stickyHeaderHelper.addTargetView(findViewById(com.zaltatro.common.R.id.content_layout));

        stickyHeaderHelper.addTargetView(findViewById(com.zaltatro.android.child.R.id.l1));
        stickyHeaderHelper.addEffect(new HeaderScrollEffect());

        // The title bar starts fully transparent over the expanded header.
        fragment.getTitleDelegate().setBackgroundAlpha(0);

    }

    /**
     * Half the scroll range, e.g. 345 / 2 = 172 with integer division.
     */
    public int getMidOffset() {
        return (headerHeight - statusBarHeight) / 2;
    }

    public void setScrollOffset(int offset) {
        // Any negative offset is replaced by the maximum offset.
        if (offset >= 0) {
            stickyHeaderHelper.setOffset(offset);
        } else {
            int defaultOffset = headerHeight - statusBarHeight;
            stickyHeaderHelper.setOffset(defaultOffset);
        }
        if (SkinConfig.hasSkinBackground()) {
            SettingsManager.getInstance().isHeaderBlurEnabled();
        }
    }

    /**
     * The header container goes through onClick for tracking; the other three views use
     * throttleFirst, so only the first click in each 500 ms window reaches the callback.
     */
    private void bindClickListeners() {
        headerContainer.setOnClickListener(this);
        RxViewUtil.clicks(favButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        callback.onFavClick();
                    }
                });
        RxViewUtil.clicks(blurImage).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        callback.onCoverClick();
                    }
                });
        RxViewUtil.clicks(playCountContainer).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        callback.onPlayCountClick();
                    }
                });

    }

    public void handleClick(View v) {
        v.getId();


    }


    /**
     * Also called on the io thread inside refreshHeaderBitmap for display metrics and resources.
     */
    public Context getHostContext() {
        return fragment.getContext();
    }


    @Override
    public void onClick(View v) {
        // Tracking failures are swallowed so that handleClick still runs.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable ignored) {
        }
        handleClick(v);
    }

    /**
     * Unchecked cast: asking for the wrong view type throws ClassCastException where the result is
     * assigned; returns null when there is no fragment.
     */
    protected <T extends View> T findViewById(int id) {
        if (fragment != null) {
            return (T) fragment.findViewById(id);
        } else {
            return null;
        }
    }
}
