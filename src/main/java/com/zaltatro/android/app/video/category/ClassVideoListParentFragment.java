/*
 * Hosts a header and three tabbed video lists for one subcategory. onViewCreated sets up a
 * collapsing header whose title bar fades in as the header scrolls away. It then builds three
 * ClassVideoListFragment instances for types 3, 1 and 2, paired in order with the tab titles all,
 * to-learn and learned, and shows them through a ViewPager and a SmartTabLayout. All three
 * children share responseListener, so whichever list loads a page writes the coin count, the
 * progress and the three tab counts into this fragment's header. onResume replaces the progress
 * text with a login help link when EnvironmentHelper.isConnected() is false.
 */
package com.zaltatro.android.app.video.category;

import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.video.entity.ClassVideoListBean;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.base.page.PageInfo;
import com.zaltatro.common.datacollect.ViewClickCollector;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.common.utils.NumberFormatUtils;
import com.zaltatro.fanxing.widget.smarttablayout.SmartTabLayout;
import com.zaltatro.uilib.widget.layout.coor.KGUICombineScrollLayout;

import java.util.ArrayList;

@PageInfo(id = 769476482)
public class ClassVideoListParentFragment extends DelegateFragment {

    /**
     * Built in onViewCreated; responseListener reads its tab views to fill in the per-tab counts.
     */
    private TabLayoutHelper tabAdapter;

    private TextView progressTextView;
    private ProgressBar progressBar;
    private TextView coinCountView;
    private TextView helpLinkView;

    private String subCategoryTitle;
    private String backgroundColor;
    private String textColor;
    private int subCategoryId;
    private String subCategoryImg;
    /**
     * Final and kept across view recreation, which is why onViewCreated clears it before adding
     * new children.
     */
    private final ArrayList<ClassVideoListFragment> fragments = new ArrayList<>();
    private String biFo;


    /**
     * Shared by all three children and called on every page they load; it writes into views bound
     * in onViewCreated.
     */
    BaseCallback<BaseResponse<ClassVideoListBean>> responseListener = new BaseCallback<BaseResponse<ClassVideoListBean>>() {
        @Override
        public void onSuccess(BaseResponse<ClassVideoListBean> response) {

            coinCountView.setText(NumberFormatUtils.format(response.data.coin_count));

            // Shows answered over total, for example 7/20.
            progressTextView.setText(response.data.a_count + "/" + response.data.q_count);
            if (response.data.q_count > 0) {
                // Integer percent: 7 of 20 gives 35, and a total of 0 sets 0 instead of dividing.
                progressBar.setProgress(response.data.a_count * 100 / response.data.q_count);
            } else {
                progressBar.setProgress(0);
            }

            // valueAt walks the SparseArray in ascending key order, and the first three entries
            // receive count, unfinish_count and finish_count, matching the order of TAB_TITLES.
            SparseArray<CategoryTabHolder> tabs = tabAdapter.getTabViews();
            tabs.valueAt(0).secondaryText.setText(String.valueOf(response.data.count));
            tabs.valueAt(1).secondaryText.setText(String.valueOf(response.data.unfinish_count));
            tabs.valueAt(2).secondaryText.setText(String.valueOf(response.data.finish_count));
        }
    };

    /**
     * Index-aligned with the types array in onViewCreated: position 0 is type 3, 1 is type 1 and 2
     * is type 2.
     */
    public static final String[] TAB_TITLES = new String[]{"全部", "待学习", "已学习"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Arguments are copied before super.onCreate and are later passed on to each child.
            subCategoryId = args.getInt("sub_category_id");
            subCategoryTitle = args.getString("SUB_CATEGORY_TITILE");
            backgroundColor = args.getString("BG_COLOR");
            textColor = args.getString("TXT_COLOR");
            subCategoryImg = args.getString("SUB_CATEGORY_IMG");
            biFo = args.getString("key_bi_fo");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qe, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KGUICombineScrollLayout scrollLayout = (KGUICombineScrollLayout) view.findViewById(R.id.f1w);
        AppBarLayout.OnOffsetChangedListener headerOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int total = appBarLayout.getTotalScrollRange();
                // Fraction collapsed: an offset of -150 with a 300 range gives alpha 0.5, and a
                // fully collapsed header gives 1.
                float rate = 1.0f * Math.abs(verticalOffset) / total;
                getTitleDelegate().getTitleBackground().setAlpha(rate);
            }
        };
        scrollLayout.setHeaderOffsetChangedListener(headerOffsetListener, false);

        // initDelegates must run before the title delegate is used. The bar starts transparent
        // with white text and icon, and the offset listener above fades its background in.
        initDelegates();
        getTitleDelegate().initTitle();
        getTitleDelegate().setTitle((CharSequence) subCategoryTitle);
        getTitleDelegate().setBackgroundColor(0);
        getTitleDelegate().getBackView().setColorFilter(Color.WHITE);
        getTitleDelegate().getRightView().setVisibility(View.GONE);

        getTitleDelegate().setTransparentStyle();
        getTitleDelegate().setTitleColor(Color.WHITE);
        getTitleDelegate().getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ViewClickCollector.getInstance().collect(v);
                } catch (Throwable e) {
                }
                // The back icon closes this page after click collection.
                finish();
            }
        });

        View topView = view.findViewById(R.id.d_9);
        topView.setBackgroundColor(Color.parseColor(backgroundColor));
        ImageView img = (ImageView) view.findViewById(com.zaltatro.common.R.id.img);
        // Loads the subcategory image with Glide and shows the placeholder drawable until it
        // arrives.
        Glide.with(img.getContext()).load(subCategoryImg)
                .placeholder(R.drawable.ox)
                .into(img);
        TextView title = (TextView) view.findViewById(R.id.che);
        title.setText(subCategoryTitle);

        this.progressTextView = (TextView) view.findViewById(R.id.g10);
        this.progressBar = (ProgressBar) view.findViewById(R.id.g0z);
        this.coinCountView = (TextView) view.findViewById(R.id.fg8);
        this.helpLinkView = (TextView) view.findViewById(R.id.fg9);
        helpLinkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ViewClickCollector.getInstance().collect(v);
                } catch (Throwable e) {
                }
                AppNavigator.openLogin(v.getContext());
            }
        });


        ClassVideoListFragment waitFragment;
        // Cleared first because the list outlives the view; without this, a recreated view would
        // append three more children after the old ones, and getItem would keep returning the old
        // instances.
        fragments.clear();
        // List types in tab order, aligned with TAB_TITLES.
        int[] types = {3, 1, 2};
        for (int i = 0; i < types.length; i++) {
            // Each child gets the same subcategory arguments plus its own type, under the keys it
            // reads in onCreate.
            Bundle bundle = new Bundle();
            bundle.putInt("sub_category_id", subCategoryId);
            bundle.putString("SUB_CATEGORY_TITILE", subCategoryTitle);
            bundle.putString("SUB_CATEGORY_IMG", subCategoryImg);
            bundle.putString("BG_COLOR", backgroundColor);
            bundle.putString("TXT_COLOR", textColor);
            bundle.putString("SUB_CATEGORY_IMG", subCategoryImg);
            bundle.putString("key_bi_fo", biFo);
            bundle.putInt("type", types[i]);

            waitFragment = new ClassVideoListFragment();
            waitFragment.setArguments(bundle);
            // Every child reports to the same listener, so the header always shows the last page
            // loaded by any tab.
            waitFragment.setPageListener(responseListener);
            fragments.add(waitFragment);
        }

        SwipeViewPage vp = (SwipeViewPage) view.findViewById(R.id.fvd);
        // A limit of 2 with three pages keeps every page within range of whichever page is
        // selected, so all three children stay created.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances; position runs from 0 to 2, matching getCount.
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }

            @Override
            public int getCount() {
                return 3;
            }
        });

        SmartTabLayout tl = (SmartTabLayout) view.findViewById(R.id.j9u);
        tabAdapter = new TabLayoutHelper() {
            @Override
            public CategoryTabHolder createTabView(ViewGroup tabStrip, int position, PagerAdapter adapter, ViewPager viewPager) {
                // Each tab is inflated from layout g2, takes its main text from the pager title,
                // is marked selected when it is the current page, and is stretched to fill its
                // slot.
                View tabView = LayoutInflater.from(tabStrip.getContext()).inflate(R.layout.g2, tabStrip, false);
                CategoryTabHolder result = new CategoryTabHolder(tabView);

                CharSequence title = adapter.getPageTitle(position);
                result.primaryText.setText(title);
                result.setSelected(position == viewPager.getCurrentItem());

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , LinearLayout.LayoutParams.MATCH_PARENT);
                result.rootView.setLayoutParams(layoutParams);
                return result;
            }
        };
        // Links the tab strip to the pager through tabAdapter.
        tabAdapter.setup(tl, vp);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume so the swap follows the current state. INVISIBLE keeps the
        // progress text's space, and the help link opens login.
        boolean isConnected = EnvironmentHelper.isConnected();
        if (isConnected) {
            progressTextView.setVisibility(View.VISIBLE);
            helpLinkView.setVisibility(View.GONE);
        } else {
            progressTextView.setVisibility(View.INVISIBLE);
            helpLinkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }
}
