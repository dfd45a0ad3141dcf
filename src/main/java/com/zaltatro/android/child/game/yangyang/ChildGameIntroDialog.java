/*
 * Shows a game's intro in a dialog whose tag must be a JSON string carrying the package name,
 * title, size, module URL, description, icon URL and an optional list of detail image URLs.
 * onCreateView parses that tag before onViewCreated fills the header, wires the close and load
 * buttons and builds three swipeable tabs, each a DetailFragment that shows one detail image. The
 * package name also yields a game code, used for a fallback subtitle. Tab taps and page swipes
 * both write currentTab and keep the tab strip and pager in step. The load button only reports to
 * an OnLoadClickListener.
 */
package com.zaltatro.android.child.game.yangyang;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.common.utils.BackgroundDrawableBuilder;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.obmebex.lib.sdk.download.ModuleResource;

import java.util.ArrayList;
import java.util.List;

public class ChildGameIntroDialog extends DialogFragment
{
    private View rootView;
    private SwipeArcTabView tabView;
    private SwipeViewPage viewPage;
    private SwipeDelegate.PagerAdapter adapter;

    private String packageName;
    private String gameCode;
    private String appName;
    private String size;
    private String moduleUrl;
    private String description;
    private String iconUrl;
    /**
     * Filled from the JSON "detailImages" array; its entries are used only when it holds at least
     * three, otherwise every tab falls back to a URL built from the module URL.
     */
    private List<String> detailImages = new ArrayList<>(3);

    public static final String[] TAB_TITLES = { "介绍", "课程", "海报" };
    private final String[] fragmentTags = { "intro_fragment_1", "intro_fragment_2", "intro_fragment_3" };
    /**
     * One class per tab, instantiated reflectively in setupTabs when no restored fragment is
     * found.
     */
    private Class<DetailFragment>[] detailClasses = new Class[] { DetailFragment.class, DetailFragment.class,
            DetailFragment.class };
    private DetailFragment[] detailFragments;

    /**
     * Written by both the tab listener and the page listener; setupTabs passes it as the initial
     * selection to the adapter and the tab strip.
     */
    private int currentTab = 0;
    private OnLoadClickListener loadListener;

    {
        // Three slots, one per tab; this length drives the loop in setupTabs and the pager's
        // offscreen limit.
        detailFragments = new DetailFragment[3];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.es, container);

        // Must run before onViewCreated, which reads the parsed fields to build the icon URL,
        // texts and tab image URLs.
        loadGameInfo();
        // A transparent window background lets the rounded white panel set up in onViewCreated
        // show its corners.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ImageView icon = (ImageView) view.findViewById(R.id.f01);

        // With no iconUrl the icon is read from the module folder: moduleUrl "M" and packageName
        // "p.q.r.s" give "M/p.q.r.s/icon.png".
        String iconUrl2 = TextUtils.isEmpty(iconUrl) ? (moduleUrl + "/" + packageName + "/icon.png") : iconUrl;
        if (DebugLog.isDebug)
            DebugLog.log("ChildGameIntroDialog", "iconUrl" + iconUrl2);

        Glide.with(getContext()).load(iconUrl2).into(icon);
        ((TextView) view.findViewById(R.id.f02)).setText(appName);
        ((TextView) view.findViewById(R.id.f03)).setText(TextUtils.isEmpty(description) ? ModuleResource.subTitle(gameCode) : description);

        ((ImageView) view.findViewById(R.id.eo2)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // Tracking failures are swallowed so that a failing collector cannot stop the
                    // dialog from closing.
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e)
                {
                    /* ignore */
                }
                getDialog().onBackPressed();
            }
        });

        Button gameLoad = (Button) view.findViewById(R.id.f04);
        gameLoad.setText("加载课程");
        gameLoad.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e)
                {
                    /* ignore */
                }
                // With no listener set, the button only records the click.
                if (loadListener != null)
                    loadListener.onLoadClick();
            }
        });

        BackgroundDrawableBuilder.create().setCornerRadius(15).setColor(Color.WHITE).applyBackground(view.findViewById(R.id.f00));

        tabView = (SwipeArcTabView) view.findViewById(R.id.drz);
        viewPage = (SwipeViewPage) view.findViewById(R.id.drf);
        adapter = new SwipeDelegate.PagerAdapter(getContext(), getChildFragmentManager());

        viewPage.setAdapter(adapter);
        // Runs after the adapter is attached, so the pages added in setupTabs go to a pager that
        // already has its adapter.
        setupTabs(savedInstanceState);
    }

    private void setupTabs(Bundle savedInstanceState)
    {
        SwipeDelegate.PageBuilder pageBuilder = new SwipeDelegate.PageBuilder();
        for (int i = 0; i < detailFragments.length; i++)
        {
            try
            {
                // After a restore, the child fragment manager already holds the old pages under
                // these tags; reusing them avoids adding duplicates.
                if (savedInstanceState != null)
                {
                    detailFragments[i] = (DetailFragment) getChildFragmentManager().findFragmentByTag(
                            fragmentTags[i]);
                }

                // The fallback is chosen per tab but applies to all three whenever fewer than
                // three images were given: with two images, tab i = 0 gets
                // "M/p.q.r.s/detail_1.jpg".
                String detailImgUrl = detailImages.size() < 3 || TextUtils.isEmpty(detailImages.get(i))? (moduleUrl + "/" + packageName + "/detail_" + (i + 1) + ".jpg") : detailImages.get(i);

                if (detailFragments[i] == null)
                {
                    detailFragments[i] = detailClasses[i].newInstance();
                    Bundle arguments = new Bundle();
                    arguments.putString("imageUrl", detailImgUrl);
                    detailFragments[i].setArguments(arguments);
                } else
                {
                    // A reused page gets new arguments only if it has arguments and its stored URL
                    // differs, so DetailFragment reads the current URL when its view is created.
                    if (detailFragments[i].getArguments() != null && !detailImgUrl.equals(detailFragments[i].getArguments().getString("imageUrl")))
                    {
                        Bundle arguments = new Bundle();
                        arguments.putString("imageUrl", detailImgUrl);
                        detailFragments[i].setArguments(arguments);
                    }
                }
                // Pages are added in index order, so titles, fragments and tags stay aligned with
                // TAB_TITLES.
                pageBuilder.addPage(detailFragments[i], TAB_TITLES[i], fragmentTags[i]);
            } catch (java.lang.InstantiationException e)
            {
                DebugLog.logError(e);
            } catch (IllegalAccessException e)
            {
                DebugLog.logError(e);
            }
        }

        tabView.setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(int index)
            {
                viewPage.setCurrentItem(index);
                currentTab = index;
            }
        });
        // Styling the tab strip: text size, and indicator width and height converted from dp to
        // pixels.
        tabView.tabTextSize = 13;
        tabView.setIndicatorWidth(DisplayUtils.dpToPx(16.0f));
        tabView.setIndicatorHeight(DisplayUtils.dpToPx(12.0F));
        viewPage.setAnimationCacheEnabled(true);
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            // Helper called from onPageChanged so that a swipe moves the tab highlight and records
            // the tab.
            public void selectTab(int index, boolean smoothScroll)
            {
                ChildGameIntroDialog.this.tabView.setCurrentItem(index);
                currentTab = index;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                tabView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position)
            {
                // Keeps the adapter's own record of the shown page in step with the pager.
                adapter.setCurrentPosition(position);
            }

            @Override
            public void onPageChanged(int position, boolean smoothScroll)
            {
                try
                {
                    DataCollector.getInstance().trackPageChange(this);
                } catch (Throwable e)
                {
                    /* ignore */
                }
                selectTab(position, smoothScroll);
            }

            @Override
            public void onPageStateChanged(int state)
            {
            }
        });

        adapter.setEnabled(true);
        tabView.setBottomLineVisible(false);
        tabView.setBackgroundColor(0);
        tabView.setIndicatorColor(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET));
        // A limit equal to the page count keeps all three pages alive, so swiping does not rebuild
        // them and reload their uncached images.
        viewPage.setOffscreenPageLimit(detailFragments.length);
        tabView.setTabArray(pageBuilder.getTitles());
        // Titles, fragments and tags come from the same builder, so their order matches; the
        // adapter and tab strip both start at currentTab.
        adapter.setData(pageBuilder.getFragments(), pageBuilder.getTags(), currentTab);
        tabView.setSelectedTab(currentTab);
    }

    private void loadGameInfo()
    {
        // Reads the data from the fragment tag, so the caller has to show the dialog with a JSON
        // string as its tag.
        JSONObject json = JSON.parseObject(getTag());
        packageName = json.getString("packageName");
        appName = json.getString("appName");
        size = json.getString("size");
        moduleUrl = json.getString("moduleUrl");
        description = json.getString("description");
        iconUrl = json.getString("iconUrl");

        JSONArray json2 = json.getJSONArray("detailImages");
        // detailImages is replaced only when the array is present; otherwise it stays empty and
        // the fallback URLs are used.
        if (json2 != null)
        {
            detailImages.clear();
            String temp;
            for (int i = 0; i < json2.size(); i++)
            {
                temp = json2.getString(i);

                detailImages.add(temp);
            }
        }

        if (DebugLog.isDebug)
            DebugLog.log("ChildGameIntroDialog", "moduleUrl:" + moduleUrl);

        // The game code comes from the dot-separated package segments, which therefore need at
        // least four: "a.lms.c.d" gives "d" (fourth segment only), while "a.b.c.d" gives "cd"
        // (third and fourth joined).
        if (packageName != null)
        {
            String[] projectInfo = packageName.split("\\.");

            if (packageName.contains("lms"))
            {
                gameCode = projectInfo[3];
            } else
            {
                gameCode = projectInfo[2] + projectInfo[3];
            }
        }
    }

    public interface OnLoadClickListener
    {
        void onLoadClick();
    }

    /**
     * One tab page: shows the single image named by its "imageUrl" argument.
     */
    public static class DetailFragment extends AbsFrameworkFragment
    {
        public String imageUrl;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            return inflater.inflate(R.layout.et, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState)
        {
            // Arguments are read here rather than kept from creation, so a URL replaced by
            // setupTabs before the view is built is the one shown.
            imageUrl = getArguments().getString("imageUrl");

            ImageView detail_pic = (ImageView) view.findViewById(R.id.f05);

            // Lays a gradient from transparent to white over the second view.
            BackgroundDrawableBuilder.create().setGradientColors(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.TRANSPARENT, Color.WHITE }).applyBackground(view.findViewById(R.id.f06));
            if (DebugLog.isDebug)
                DebugLog.log("ChildGameIntroDialog", "imgUrl:" + imageUrl);

            // The image is never kept in memory or on disk, so each view creation fetches it
            // again; a failed load shows the fallback drawable.
            Glide.with(getActivity())
                    .load(imageUrl)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.d7w)
                    .into(detail_pic);
        }
    }
}
