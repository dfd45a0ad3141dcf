/*
 * Builds a full-screen popup that previews one image URL, while the image loads in the background.
 * URLs that ImageUrlUtils reports as animated go through a GIF request that falls back to a still
 * bitmap. Other URLs load as ARGB_8888 bitmaps and pass through SplashImageUtils.processBitmap.
 * The image view's height is fixed to three quarters of the screen height, and in the GIF and
 * plain-bitmap success paths its width is recomputed from the loaded image's aspect ratio. Tapping
 * the image runs the caller's listener, while tapping the background or the kdx view records the
 * click and dismisses the popup.
 */
package com.zaltatro.android.splash.record;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.splash.utils.SplashImageUtils;
import com.zaltatro.android.userCenter.utils.ImageUrlUtils;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;

public class ImagePreviewPopup extends PopupWindow {

    /**
     * Forwards unchanged to PopupWindow; createPopup passes MATCH_PARENT for both sizes and
     * focusable true, so the popup fills the window and can take focus.
     */
    public ImagePreviewPopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }


    /**
     * Returns the popup without showing it, so the caller must show it; the Glide callbacks run
     * asynchronously and may fire before or after that. Glide.with(f) ties the requests to the
     * fragment's lifecycle.
     */
    public static ImagePreviewPopup createPopup(DelegateFragment f, View.OnClickListener listener, String imgUrl) {
        View contentView = LayoutInflater.from(f.getContext()).inflate(R.layout.bwg, null, false);

        final ImageView previewImage = (ImageView) contentView.findViewById(R.id.kdw);
        // Fixes the height before loading so the callbacks can derive the width from it; for
        // example, a 1920 px tall screen gives 0.75 × 1920 = 1440 px.
        previewImage.getLayoutParams().height = (int) (0.75f * DisplayUtils.getScreenHeight(f.getContext()));
        final View loadingView = contentView.findViewById(com.zaltatro.common.R.id.loading_progress);


        if (ImageUrlUtils.isAnimatedImage(imgUrl)) {
            try {
                // Held in a final local so the GIF failure callback can reuse the same request as
                // a bitmap fallback.
                final DrawableTypeRequest request = Glide.with(f)
                        .load(imgUrl);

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
                                if (resource != null) {
                                    // keep the aspect ratio at the fixed height
                                    previewImage.getLayoutParams().width = previewImage.getLayoutParams().height * resource.getMinimumWidth() / resource.getMinimumHeight();
                                    previewImage.requestLayout();
                                }


                                // Starts playback when the drawable set on the view is Animatable;
                                // otherwise the view shows the by7 placeholder.
                                if (previewImage.getDrawable() instanceof Animatable) {
                                    ((Animatable) previewImage.getDrawable()).start();
                                } else {
                                    loadingView.setVisibility(View.GONE);
                                    previewImage.setImageResource(R.drawable.by7);
                                }
                            }

                            // The fallback decodes the same URL as a still bitmap with the SOURCE
                            // disk cache; it does not recompute the width, so the view keeps the
                            // width the layout gave it.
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
                // Catches only errors thrown while the request is built and started on this
                // thread; failures during the asynchronous load arrive through onLoadFailed.
                KGLog.e(e);
                loadingView.setVisibility(View.GONE);
                previewImage.setImageResource(R.drawable.by7);
            }

        } else {
            try {

                // Non-animated URLs load as a bitmap that prefers the full ARGB_8888 format.
                Glide.with(f)
                        .load(imgUrl)
                        .asBitmap()
                        .format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                loadingView.setVisibility(View.GONE);

                                // The aspect ratio below comes from the bitmap returned by
                                // processBitmap, not from the one Glide delivered.
                                Bitmap newBitmap = SplashImageUtils.processBitmap(bitmap);
                                previewImage.setImageBitmap(newBitmap);

                                if (newBitmap != null) {
                                    // keep the aspect ratio at the fixed height
                                    previewImage.getLayoutParams().width = previewImage.getLayoutParams().height * newBitmap.getWidth() / newBitmap.getHeight();
                                    previewImage.requestLayout();
                                }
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

        // Created after the loads start; the click listeners below capture this final reference to
        // dismiss it.
        final ImagePreviewPopup popup = new ImagePreviewPopup(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        // Setting a listener makes the image clickable, so taps on it are consumed there and don't
        // reach the background's dismiss listener.
        previewImage.setOnClickListener(listener);

        // A tap anywhere on the background outside the image closes the preview.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // click tracking must not break the click itself
                }
                popup.dismiss();
            }
        });

        // The kdx view closes the preview the same way the background does.
        contentView.findViewById(R.id.kdx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    // click tracking must not break the click itself
                }
                popup.dismiss();
            }
        });

        return popup;
    }
}
