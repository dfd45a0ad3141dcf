/*
 * Shows a dialog that pages through four setup steps, each a title and a remote image, with a row
 * of indicator dots marking the current page. The constructor sets the layout, fills the pages
 * array, then binds the views and sizes them against the screen width. GuidePagerAdapter builds
 * one view per page. A page-change listener records analytics and redraws the dots. Clicks go
 * through onClick to handleClick, where only the close view dismisses.
 */
package com.zaltatro.android.audioidentify.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.dialog.BaseDialog;
import com.zaltatro.android.lyric.adapter.AbstractPagerAdapter;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * 识曲操作步骤引导弹窗
 */
public class GuideDialog extends BaseDialog implements View.OnClickListener {

    private View closeView;

    private LinearLayout indicatorLayout;

    private ViewPager viewPager;
    private LinearLayout contentLayout;
    private GuidePagerAdapter pagerAdapter;
    /**
     * Must be filled by initPages before initViews hands it to the adapter.
     */
    private GuidePage[] pages;

    public GuideDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lg);

        // The order matters: initViews passes pages to the adapter, so the pages must exist first.
        initPages();
        initViews();
    }

    private void initPages(){
        // The size 4 must match the count constant that updateIndicator loops over, so adding a
        // page means changing both.
        pages = new GuidePage[4];

        GuidePage page1 = new GuidePage();
        page1.setTitle("1. 点击开始识曲（需拔开耳机）");
        page1.setImageUrl("http://images.example/commendpic/20190708/20190708164113713451.png");

        GuidePage page2 = new GuidePage();
        page2.setTitle("2. 回到手机桌面，打开其他APP");
        page2.setImageUrl("http://images.example/commendpic/20190708/20190708164910840108.jpg");

        GuidePage page3 = new GuidePage();
        page3.setTitle("3. 播放音频/视频，等待识曲提示");
        page3.setImageUrl("http://images.example/commendpic/20190708/20190708164924680561.jpg");

        GuidePage page4 = new GuidePage();
        page4.setTitle("4. 返回童趣音乐，查看识曲结果");
        page4.setImageUrl("http://images.example/commendpic/20190708/20190708164702176408.png");

        pages[0] = page1;
        pages[1] = page2;
        pages[2] = page3;
        pages[3] = page4;
    }

    private void initViews() {
        viewPager = (ViewPager)findViewById(R.id.fft);
        indicatorLayout = (LinearLayout)findViewById(R.id.ffu);
        closeView = findViewById(R.id.ffr);
        contentLayout = (LinearLayout)findViewById(R.id.ffs);

        int width = DisplayUtils.getScreenWidth(getContext());
        // The margin is 12.8% of the screen width; for a 1080 px screen, 138.24 truncates to 138
        // px. It sets the content's left and right margins and the close view's right margin.
        int margin = (int) (width * 0.128);

        ((RelativeLayout.LayoutParams)contentLayout.getLayoutParams()).rightMargin = margin;
        ((RelativeLayout.LayoutParams)contentLayout.getLayoutParams()).leftMargin = margin;

        ((RelativeLayout.LayoutParams)closeView.getLayoutParams()).rightMargin = margin;

        // The outer container is stretched to the full screen width.
        findViewById(R.id.ffq).getLayoutParams().width = DisplayUtils.getScreenWidth(getContext());

        // With four pages and a limit of 4, every page view stays attached, so swiping back does
        // not inflate a page or load its image again.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new GuidePagerAdapter();
        pagerAdapter.setItems(pages);

        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        closeView.setOnClickListener(this);

        // Draws the dots for the first page, because the listener is only added afterwards and
        // reports later selections.
        updateIndicator(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int p) {

                try {
                    // Analytics errors are swallowed so they can never stop the indicator update.
                    DataCollector.getInstance().collect(this);
                } catch (Throwable e) {
                }
                updateIndicator(p);
            }
        });
    }

    /**
     * Each page's root view is both added to the container and returned as its key; isViewFromPage
     * matches by identity, and destroyPage removes that same view.
     */
    private class GuidePagerAdapter extends AbstractPagerAdapter<GuidePage> {

        @Override
        public Object instantiatePage(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.dk, null);
            GuidePage page = getItem(position);
            if (page == null) {
                return container;
            }

            TextView titleView = (TextView) view.findViewById(R.id.exw);
            ImageView imageView = (ImageView) view.findViewById(R.id.exx);

            titleView.setText(page.getTitle());

            // The placeholder shows until Glide delivers the image. The request is tied to the
            // dialog's context, and imageUrl is read straight from the field because GuidePage has
            // no getter for it.
            Glide.with(GuideDialog.this.mContext)
                    .load(page.imageUrl)
                    .placeholder(R.drawable.d_u)
                    .into(imageView);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyPage(ViewGroup container, int position, Object value) {
            container.removeView((View)value);
        }

        @Override
        public boolean isViewFromPage(View view, Object value) {
            return view == value;
        }
    }

    private class GuidePage {

        private String title;

        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImageUrl(String url) {
            this.imageUrl = url;
        }
    }

    private static final int count = 4;

    /**
     * Rebuilds every dot on each call. The selected one is a 10x6 dp rounded rectangle with a 3 dp
     * radius at about 20% black (alpha 0x33). The others are 6x6 dp circles at about 5% black
     * (alpha 0x0D), each with a 6 dp right margin. For example, page 2 turns the third dot into
     * the wide one.
     */
    private void updateIndicator(int page) {
        indicatorLayout.removeAllViews();

        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            LinearLayout.LayoutParams layoutParams;
            if (i == page) {
                layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(10.0f), DisplayUtils.dip2px(6.0f));
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setCornerRadius(DisplayUtils.dip2px(3.0f));
                drawable.setColor(Color.parseColor("#33000000"));
            } else {
                layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(6.0f), DisplayUtils.dip2px(6.0f));
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setColor(Color.parseColor("#0D000000"));
            }

            view.setBackground(drawable);
            layoutParams.setMargins(0, 0, DisplayUtils.dip2px(6.0f), 0);
            indicatorLayout.addView(view, layoutParams);
        }
    }

    /**
     * Only the close view reacts; any other id falls through and does nothing.
     */
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ffr:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().collect(v);
        } catch (Throwable e) {
        }
        handleClick(v);
    }
}
