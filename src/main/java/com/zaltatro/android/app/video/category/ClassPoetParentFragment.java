/*
 * Shows a poem category page with a collapsing header and three tabs, each holding a
 * ClassPoetListFragment with type 3, 1 or 2 for all, to-learn and learned poems. The three list
 * fragments share loadCallback, so any successful load refills the header's name, image and count,
 * the title text and the three tab counters. As the header scrolls away, the title bar background
 * fades in. onViewCreated must look up the header views and build tabIndicator, because
 * loadCallback uses them when a list reports data. Each tab is a custom view from TabLayoutHelper
 * showing a title and a count.
 */
package com.zaltatro.android.app.video.category;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.video.entity.ClassPoetListBean;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.fanxing.widget.smarttablayout.SmartTabLayout;
import com.zaltatro.uilib.widget.layout.coor.KGUICombineScrollLayout;

import java.util.ArrayList;

/**
 * 唐诗
 */
@PageId(id = 769476482)
public class ClassPoetParentFragment extends DelegateFragment {
    /**
     * Index i is both the pager position and the tab whose fragment gets types[i] in
     * onViewCreated.
     */
    public static final String[] tabTitles = new String[]{"全部", "待学习", "已学习"};

    private ImageView headerImage;
    private TextView nameText;
    private TextView countText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.qb, viewGroup, false);
        return rootView;
    }

    /**
     * ARGB hex strings for Color.parseColor; themeColor also fills a view behind the header.
     */
    private final String themeColor = "#FFFF7158";
    private final String themeColorDark = "#FFA74F40";

    private TabLayoutHelper tabIndicator;

    /**
     * The pager hands out these same instances, so position i always shows the fragment built in
     * the i-th loop pass.
     */
    private final ArrayList<ClassPoetListFragment> poetFragments = new ArrayList<>();

    /**
     * Runs on every successful page load of any of the three lists, so the latest response
     * overwrites the header and all tab counts.
     */
    BaseCallback<BaseResponse<ClassPoetListBean>> loadCallback = new BaseCallback<BaseResponse<ClassPoetListBean>>() {

        @Override
        public void onSuccess(BaseResponse<ClassPoetListBean> baseResponse) {
            nameText.setText(baseResponse.data.name);
            getTitleDelegate().setTitle((CharSequence) baseResponse.data.name);

            Glide
                    .with(headerImage.getContext())
                    .load(baseResponse.data.pic_url)
                    .placeholder(R.drawable.ox)
                    .into(headerImage);

            countText.setText("共" + baseResponse.data.count + "首诗");

            // valueAt walks the SparseArray in ascending key order, so indexes 0 to 2 are taken as
            // the three tabs in order.
            SparseArray<CategoryTabHolder> tabViews = tabIndicator.getTabViews();
            // The tabs show the total, unfinished and finished counts, matching all, to-learn and
            // learned.
            tabViews.valueAt(0).secondaryText.setText(String.valueOf(baseResponse.data.count));
            tabViews.valueAt(1).secondaryText.setText(String.valueOf(baseResponse.data.unfinish_count));
            tabViews.valueAt(2).secondaryText.setText(String.valueOf(baseResponse.data.finish_count));
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        KGUICombineScrollLayout combineScrollLayout = (KGUICombineScrollLayout) view.findViewById(R.id.f1w);
        combineScrollLayout.setHeaderOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Opacity rises with scroll: an offset of -150 with a range of 300 gives 0.5, and
                // a fully collapsed header gives 1.
                float alpha = Math.abs(verticalOffset * 1.0f) / (float) totalScrollRange;
                getTitleDelegate().getBackgroundView().setAlpha(alpha);
            }
        }, false);

        initDelegates();
        getTitleDelegate().reset();
        getTitleDelegate().setTitle((CharSequence) "唐诗");
        // The title bar starts see-through to match the expanded header, until the scroll listener
        // raises its alpha.
        getTitleDelegate().setBackgroundAlpha(0);
        getTitleDelegate().getBackButton().setColorFilter(Color.WHITE);
        getTitleDelegate().getRightButton().setVisibility(View.GONE);
        getTitleDelegate().applyStyle();
        getTitleDelegate().setTitleColor(Color.WHITE);
        getTitleDelegate().getBackButton().setOnClickListener(new View.OnClickListener() {
            // A plain method of the listener, reached only through onClick below.
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onClick(View v) {
                // Data collection errors are swallowed so the back action still runs.
                try {
                    DataCollector.getInstance().collect(v);
                } catch (Throwable e) {
                }
                onBackClick(v);
            }
        });
        view.findViewById(R.id.d_9).setBackgroundColor(Color.parseColor(themeColor));

        headerImage = (ImageView) view.findViewById(com.zaltatro.common.R.id.img);
        nameText = (TextView) view.findViewById(R.id.che);
        countText = (TextView) view.findViewById(R.id.fm7);

        // The order 3, 1, 2 lines up with the all, to-learn and learned titles.
        int[] types = new int[]{3, 1, 2};
        for (int i = 0; i < 3; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("BG_COLOR", themeColor);
            bundle.putString("BG_COLOR", themeColorDark);
            bundle.putInt("type", types[i]);
            ClassPoetListFragment listFragment = new ClassPoetListFragment();
            listFragment.setArguments(bundle);
            // Attached before the pager creates the fragments, so their first load reaches the
            // header.
            listFragment.setCallback(loadCallback);
            poetFragments.add(listFragment);
        }

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.fvd);
        // A limit of 2 keeps all three pages alive, so every list loads and reports to the shared
        // callback.
        viewPager.setOffscreenPageLimit(2);
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return poetFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public int getCount() {
                // Fixed at three to match poetFragments and tabTitles.
                return 3;
            }
        };
        viewPager.setAdapter(pagerAdapter);

        SmartTabLayout smartTabLayout = (SmartTabLayout) view.findViewById(R.id.j9u);
        tabIndicator = new TabLayoutHelper() {
            @Override
            public CategoryTabHolder createTabView(ViewGroup tabContainer, int pos, PagerAdapter adapter, ViewPager viewPager) {
                View root = LayoutInflater.from(tabContainer.getContext()).inflate(R.layout.g2, tabContainer, false);
                CategoryTabHolder holder = new CategoryTabHolder(root);
                holder.primaryText.setText(adapter.getPageTitle(pos));
                // Only the tab for the pager's current page starts selected.
                boolean selected = pos == viewPager.getCurrentItem();
                holder.setSelected(selected);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.rootView.setLayoutParams(params);

                return holder;
            }
        };
        // Runs after the pager adapter is set, since createTabView reads page titles from it.
        tabIndicator.setup(smartTabLayout, viewPager);

        // Reports an exposure event each time the view is created.
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.EXPOSURE_20151));
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }
}
