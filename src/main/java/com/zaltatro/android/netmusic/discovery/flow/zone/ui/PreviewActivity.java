/*
 * Shows image URLs or paths from intent extras as swipeable, touch-zoomable pages that open at a
 * given index, and any tap on an image closes the activity. start packs the list, the start index
 * and a page-source value into the intent. onCreate reads the index and source, then
 * setupViewPager builds one TouchImageView per image and starts a Glide bitmap load for each at
 * screen size.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.android.mv.BaseViewPagerAdapter;
import com.zaltatro.android.userCenter.photo.photogallery.TouchImageView;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends DelegateActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private int initialPosition;
    private BaseViewPagerAdapter pagerAdapter;
    private ArrayList<String> images;
    private int pageSource = 0;

    public static void start(Context context, int initPosition, ArrayList<String> images, int pageSource) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("page_source", pageSource);
        intent.putExtra("extra_position", initPosition);
        intent.putStringArrayListExtra("extra_images", images);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa8);

        initialPosition = getIntent().getIntExtra("extra_position", 0);
        pageSource = getIntent().getIntExtra("page_source", 0);

        setupViewPager();
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.gw0);
        DisplayUtils.adaptView(findViewById(R.id.be), this, true);
        images = getIntent().getStringArrayListExtra("extra_images");
        // Without the image extra the pager keeps no adapter and shows nothing.
        if (images == null) {
            return;
        }
        // Screen width and height are passed to override, so bitmaps are requested at screen size
        // rather than the source's full size.
        final int width = DisplayUtil.getScreenWidth(this);
        final int height = DisplayUtil.getScreenHeight(this);
        List<View> views = new ArrayList<>();

        for (final String image : images) {
            final TouchImageView imageView = new TouchImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Each page has its own load; a page stays blank until its bitmap arrives, and a
            // failure shows the fallback drawable.
            Glide.with(this).load(image).asBitmap().override(width, height).format(DecodeFormat.PREFER_ARGB_8888).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    imageView.setImageResource(R.drawable.by7);
                }
            });
            // The activity is the click listener for every page, so any tap goes through onClick
            // and closes the preview.
            imageView.setOnClickListener(this);
            views.add(imageView);
        }

        pagerAdapter = new BaseViewPagerAdapter(views);

        viewPager.setAdapter(pagerAdapter);
        // An out-of-range index leaves the pager on its first page.
        if (initialPosition >= 0 && initialPosition < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(initialPosition);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点击图片关闭预览
     */
    public void onClickImplOnPreviewActivity(View v) {
        finish();
    }

    /**
     * 统计点击，统计出错时忽略
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable ignored) {
        }
        onClickImplOnPreviewActivity(v);
    }
}
