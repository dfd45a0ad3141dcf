/*
 * Shows, in a full-screen fragment, the image whose URL the host activity's intent carries under
 * "extra_key_img_url". It uses the same split as ImagePreviewPopup: a GIF request with a
 * still-bitmap fallback for animated URLs, and a plain ARGB_8888 bitmap otherwise. It neither
 * resizes the view nor processes the bitmap. onCreateView caches the views, and onViewCreated
 * reads the URL, starts the load and wires the tap that closes the page. A GIF plays only when
 * getUserVisibleHint reports the fragment as visible.
 */
package com.zaltatro.android.splash.record;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.userCenter.utils.ImageUrlUtils;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;

/**
 * 全屏大图预览
 */
@PageId(id = 361324477)
public class SplashPreviewFragment extends DelegateFragment {

    /**
     * These views are looked up in onCreateView and then read in onViewCreated and the Glide
     * callbacks, so they must be set before onViewCreated runs.
     */
    private ImageView previewImage;
    private View loadingView;
    private String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that ImagePreviewPopup uses, so the ids kdw and
        // loading_progress resolve the same way.
        View view = inflater.inflate(R.layout.bwg, container, false);

        previewImage = (ImageView) view.findViewById(R.id.kdw);
        loadingView = view.findViewById(com.zaltatro.common.R.id.loading_progress);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getStringExtra returns null when the extra is absent; the URL is read from the host
        // activity's intent, not from fragment arguments.
        imageUrl = getActivity().getIntent().getStringExtra("extra_key_img_url");

        if (ImageUrlUtils.isAnimatedImage(imageUrl)) {
            try {
                // Kept in a final local so the failure callback can retry the same URL as a
                // bitmap.
                final DrawableTypeRequest request = Glide.with(this)
                        .load(imageUrl);

                // Stores the decoded result on disk but skips the memory cache.
                request.asGif()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.by7)
                        .into(new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {

                            @Override
                            public void onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource,
                                          GlideAnimation<? super com.bumptech.glide.load.resource.gif.GifDrawable> glideAnimation) {
                                loadingView.setVisibility(View.GONE);
                                previewImage.setImageDrawable(resource);
                                // Playback starts only when getUserVisibleHint is true; otherwise
                                // the animation is stopped right after the drawable is set.
                                if (previewImage.getDrawable() instanceof Animatable) {
                                    if (!getUserVisibleHint()) {
                                        ((Animatable) previewImage.getDrawable()).stop();
                                    } else {
                                        ((Animatable) previewImage.getDrawable()).start();
                                    }
                                } else {
                                    loadingView.setVisibility(View.GONE);
                                    previewImage.setImageResource(R.drawable.by7);
                                }
                            }

                            // The fallback decodes the same URL as a still bitmap with the SOURCE
                            // disk cache and leaves the view's size unchanged.
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // fall back to loading the source as a still bitmap
                                request.asBitmap()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap,
                                                          GlideAnimation<? super Bitmap> glideAnimation) {
                                                loadingView.setVisibility(View.GONE);
                                                previewImage.setImageBitmap(bitmap);
                                            }

                                            @Override
                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                loadingView.setVisibility(View.GONE);
                                                previewImage.setImageResource(R.drawable.by7);
                                            }
                                        });
                            }

                        });
            } catch (OutOfMemoryError e) {
                // Catches only errors thrown while the request is built on this thread;
                // asynchronous load failures go to onLoadFailed.
                KGLog.e(e);
                loadingView.setVisibility(View.GONE);
                previewImage.setImageResource(R.drawable.by7);
            }

        } else {
            try {

                // Unlike ImagePreviewPopup, the bitmap is shown as delivered, with no
                // processBitmap step and no width recalculation.
                Glide.with(this)
                        .load(imageUrl)
                        .asBitmap()
                        .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                loadingView.setVisibility(View.GONE);
                                previewImage.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                loadingView.setVisibility(View.GONE);
                                previewImage.setImageResource(R.drawable.by7);
                            }
                        });
            } catch (OutOfMemoryError e) {
                KGLog.e(e);
                loadingView.setVisibility(View.GONE);
                previewImage.setImageResource(R.drawable.by7);
            }
        }

        // Tapping the image closes the page; the click is recorded first.
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // click tracking must not break the click itself
                }
                finish();
                // Inside a MediaActivity only this fragment is finished; under any other host the
                // activity is finished as well.
                if (!(getActivity() instanceof MediaActivity)) {
                    getActivity().finish();
                }

            }
        });

        DisplayUtils.fitStatusBar(findViewById(R.id.be), getContext(), true);
    }

    @Override
    public boolean canSlide() {
        return false;
    }
}
