/*
 * Hosts two swipeable pages under a pair of header tabs, plus a floating create button that slides
 * out a two-item menu for recording a short video or opening a live dialog. The page fragments are
 * created at runtime by reflection in setupTabs, which may run at once or only after an
 * asynchronous module lookup delivers on the main thread. Shared fields tie the pieces together:
 * selectedTab drives the pager, the tab colours and the create button's visibility; userVisible
 * and selectedTab decide which page is told it is visible; menuExpanded gates the expand and
 * collapse animations. Login and logout broadcasts, registered in onViewCreated and unregistered
 * in onDestroyView, are forwarded to every page.
 */
package com.zaltatro.android.mymusic.playlist;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.skinpro.config.SkinConfig;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.fanxing.FxConfigManager;
import com.zaltatro.fanxing.base.BaseFragment;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.FxResource;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.dynamics.StarCircleBaseFragment;
import com.zaltatro.fanxing.liveroom.helper.KanAppDownLoadHelper;
import com.zaltatro.fanxing.media.IFanxingMediaModule;
import com.zaltatro.fanxing.media.wrapper.MediaModuleProvider;
import com.zaltatro.fanxing.router.ActionRouter;
import com.zaltatro.fanxing.shortvideo.ShortVideoPluginManager;
import com.zaltatro.fanxing.shortvideo.ShortVideoRouter;
import com.zaltatro.fanxing.ums.UmsEvent;
import com.zaltatro.fanxing.ums.util.UmsThrottle;
import com.zaltatro.fanxing.util.DialogCallback;
import com.zaltatro.fanxing.util.DialogUtil;
import com.zaltatro.fanxing.util.ShortVideoEntryHelper;
import com.zaltatro.shortvideo.SvModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PageId(id = 483341372)
public class FollowMainStarCircleFragment extends DelegateFragment {
    /**
     * Order matters: index 0 is the dynamics page and index 1 the live page, and these strings
     * double as the fragment-manager tags used to find restored pages in setupTabs.
     */
    public static String[] tabTags = new String[]{"dynamics_tab_fragment", "live_tab_fragment"};
    private TextView dynamicsTab;
    private TextView liveTab;
    private SwipeViewPage viewPager;

    private RelativeLayout createLayout;
    private ImageView plusButton;

    private FrameLayout floatLayout;
    private LinearLayout menuLayout;
    private FrameLayout.LayoutParams menuLayoutParams;
    private View menuMask;
    private RelativeLayout recordButton;
    private RelativeLayout liveButton;

    private KanAppDownLoadHelper downloadHelper;

    /**
     * One slot per entry of tabTags; a slot stays null when its fragment could not be created, so
     * every loop over it checks for null.
     */
    private StarCircleBaseFragment[] tabFragments;

    private Dialog liveDialog;

    /**
     * Starts at -1 so the first selectTab(0, false) from setupTabs is not skipped by selectTab's
     * same-index early return.
     */
    private int selectedTab = -1;
    private SwipeDelegate.TabPagerAdapter pagerAdapter;
    private RotateAnimation expandRotation;
    private RotateAnimation collapseRotation;
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    /**
     * Set synchronously at the start of expandMenu or collapseMenu, before any animation runs, so
     * repeated taps see the new state at once.
     */
    private boolean menuExpanded = false;
    /**
     * Zero until first needed, then computed once as 136dp in pixels; both animators read it on
     * every update frame.
     */
    private int menuHeight;

    /**
     * Combined with selectedTab in dispatchTabVisibility: when false, every page is told it is
     * hidden.
     */
    private boolean userVisible;

    /**
     * Created once and kept after unregistering, so a recreated view registers the same receiver
     * instance again.
     */
    private BroadcastReceiver loginReceiver = null;
    private FragmentManager fragmentManager;
    /**
     * Held only so onDestroyView can cancel a pending asynchronous module lookup and stop
     * setupTabs from running after the view is gone.
     */
    private Subscription managerSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.to, container, false);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        setUserVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        setUserVisible(false);
        hideMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideMenu();
    }

    @Override
    public void onFragmentFirstStart() {
        super.onFragmentFirstStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        fragmentManager = getFragmentManager();


        // When this check on the ANDROIDFANXING value passes, tabs are built synchronously;
        // otherwise building waits for the asynchronous module instance below.
        if (net.wequick.small.a.f_2.a(KGCommonApplication.getContext()).a(net.wequick.small.g.ANDROIDFANXING)) {
            setupTabs(savedInstanceState);
        } else {
            // The delivered manager itself is unused; its arrival only signals that setupTabs may
            // run now, on the main thread because of observeOn.
            managerSubscription = FanxingModule.getInstanceAsynchronous().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onManagerReady((IFanxingTargetWrapperManager) o);
                }

                public void onManagerReady(IFanxingTargetWrapperManager manager) {
                        setupTabs(savedInstanceState);
                }
            }, new SimpleErrorAction1());
        }

        // Errors from the media module lookup are only printed; success requests the hard-decode
        // black list once per view creation.
        MediaModuleProvider.getModuleAsynchronous().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onMediaReady((IFanxingMediaModule) o);
            }

            public void onMediaReady(IFanxingMediaModule module) {
                module.requestHardDecodeBlackList();
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }

            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        // The callback may arrive after the fragment is gone, so isAlive guards the getActivity
        // call.
        FxConfigManager.runWhenReady(getApplicationContext(), new Runnable() {
            @Override
            public void run() {
                if (!isAlive()) {
                    return;
                }
                ShortVideoRouter.prepare(getActivity());
            }
        });
        GlobalUser.refresh(getActivity());
        // Paired with unregisterLoginReceiver in onDestroyView; each view creation registers once.
        registerLoginReceiver();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onSkinAllChanged() {
        super.onSkinAllChanged();
        updateTabSkin();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (managerSubscription != null) {
            managerSubscription.unsubscribe();
            managerSubscription = null;
        }
        unregisterLoginReceiver();
    }

    /**
     * Looks up every view, wires the click listeners and the page listener, then shifts the create
     * button, floating menu and pager up by fixed margins.
     */
    private void bindViews(View view) {

        dynamicsTab = (TextView) view.findViewById(R.id.fx1);
        liveTab = (TextView) view.findViewById(R.id.fx2);
        viewPager = (SwipeViewPage) view.findViewById(com.zaltatro.common.R.id.fx_swipe_viewpage);

        createLayout = (RelativeLayout) view.findViewById(R.id.fx4);
        recordButton = (RelativeLayout) view.findViewById(R.id.fx8);
        liveButton = (RelativeLayout) view.findViewById(R.id.fxa);
        menuLayout = (LinearLayout) view.findViewById(R.id.fx7);
        menuMask = view.findViewById(R.id.fx3);
        plusButton = (ImageView) view.findViewById(R.id.fx5);

        floatLayout = (FrameLayout) view.findViewById(R.id.fx6);

        // Kept as a field so both menu animators can change bottomMargin on every frame without
        // fetching the params again.
        menuLayoutParams = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();

        viewPager.init();

        // Each listener first reports the click to DataCollector, swallowing any Throwable so a
        // tracking failure never blocks the click, then ignores clicks that UmsThrottle reports
        // within 300 ms of the previous one.
        menuMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().track(v);
                } catch (Throwable e) {
                }
                if (UmsThrottle.isFastClick(300)) {
                    return;
                }
                collapseMenu();
            }
        });
        createLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().track(v);
                } catch (Throwable e) {
                }
                if (UmsThrottle.isFastClick(300)) {
                    return;
                }

                // Logged-out users are sent to the login screen and the menu is not touched; the
                // same rule is repeated in the plus button's listener.
                if (!GlobalUser.isLogin()) {
                    getActivity().startActivity(new Intent(getContext(), KgUserLoginAndRegActivity.class));
                    return;
                }
                // Acts as a toggle: tapping while expanded collapses, otherwise logs the create
                // event and expands.
                if (menuExpanded) {
                    collapseMenu();
                } else {
                    UmsEvent.onEvent(KGCommonApplication.getContext(), "fx_dynamics_starpg_create_click");
                    expandMenu();
                }
            }
        });
        // Same behaviour as the create layout's listener, so tapping either the plus icon or its
        // container toggles the menu.
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().track(v);
                } catch (Throwable e) {
                }
                if (UmsThrottle.isFastClick(300)) {
                    return;
                }
                if (!GlobalUser.isLogin()) {
                    getActivity().startActivity(new Intent(getContext(), KgUserLoginAndRegActivity.class));
                    return;
                }
                if (menuExpanded) {
                    collapseMenu();
                } else {
                    UmsEvent.onEvent(KGCommonApplication.getContext(), "fx_dynamics_starpg_create_click");
                    expandMenu();
                }
            }
        });
        // Both menu items collapse the menu before starting their action, so the menu is animating
        // away when the next screen or dialog appears.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().track(v);
                } catch (Throwable e) {
                }
                if (UmsThrottle.isFastClick(300)) {
                    return;
                }
                collapseMenu();
                startShortVideoRecord();
            }
        });
        liveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().track(v);
                } catch (Throwable e) {
                }
                if (UmsThrottle.isFastClick(300)) {
                    return;
                }
                collapseMenu();
                showLiveDialog();
            }
        });
        // Header taps call selectTab with smooth scrolling; no throttle is applied to tab taps.
        dynamicsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().track(v);
                } catch (Throwable e) {
                }
                selectTab(0, true);
                UmsEvent.onEvent(getActivity(), "fx_dynamics_starpg_click");
            }
        });
        liveTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().track(v);
                } catch (Throwable e) {
                }
                selectTab(1, true);
                UmsEvent.onEvent(getActivity(), "fx_dynamics_livepg_click");
            }
        });
        updateTabSkin();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Called for swipe selection as well as taps. The selection and the page's visibility
            // are forwarded here; selectedTab is updated only by selectTab.
            public void onTabSelected(int position, boolean smoothScroll) {
                selectTab(position, false);
                dispatchTabVisibility(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSettled(int state) {
            }

            @Override
            public void onPageSelected(int position, boolean isSelect) {
                // Tracking failures are swallowed here as in the click listeners, so the selection
                // is always forwarded.
                try {
                    DataCollector.getInstance().track(this);
                } catch (Throwable e) {
                }
                onTabSelected(position, isSelect);
            }
        });

        // The create button sits 40dp above the pager's bottom margin; for example, with that
        // margin at 100 px and 40dp equal to 80 px at density 2, its bottom margin becomes 180 px.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.createLayout.getLayoutParams();
        lp.bottomMargin = DisplayUtils.dip2px(40f) + getResources().getDimensionPixelSize(R.dimen.c9) + getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_playing_bar_album_background_size);

        RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) this.floatLayout.getLayoutParams();
        // The floating menu sits a further 40dp higher, 80dp above the same base.
        frameLayoutParams.bottomMargin = DisplayUtils.dip2px(80f) + getResources().getDimensionPixelSize(R.dimen.c9) + getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_playing_bar_album_background_size);


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.viewPager.getLayoutParams();
        // The pager's bottom margin is the sum of the two dimensions alone, so its content ends
        // where the create button's offset begins.
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.c9) + getResources().getDimensionPixelSize(com.zaltatro.common.R.dimen.kg_playing_bar_album_background_size);
    }

    /**
     * Returns a new filled oval coloured with the current skin's widget colour, falling back to
     * the bundled colour resource; each call builds a separate drawable.
     */
    private Drawable createOvalBackground() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(SkinManager2.getInstance().getColor("skin_common_widget", R.color.skin_common_widget));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    /**
     * Re-applies backgrounds and text colours after a skin change; returns early until bindViews
     * has set the tab views.
     */
    private void updateTabSkin() {
        if (dynamicsTab == null || liveTab == null) {
            return;
        }
        // The create button always gets the skin-coloured oval; the menu items get it only on
        // non-default skins, and a drawable resource on the default skin.
        createLayout.setBackground(createOvalBackground());
        if (SkinConfig.isDefaultSkin()) {
            dynamicsTab.setBackgroundResource(R.drawable.u6);
            liveTab.setBackgroundResource(R.drawable.u6);
            liveButton.setBackgroundResource(R.drawable.ub);
            recordButton.setBackgroundResource(R.drawable.ub);
        } else {
            dynamicsTab.setBackgroundResource(R.drawable.u5);
            liveTab.setBackgroundResource(R.drawable.u5);
            liveButton.setBackground(createOvalBackground());
            recordButton.setBackground(createOvalBackground());
        }

        // Any selectedTab other than 0, including -1 before setup, takes the else branch and
        // colours the live tab as the highlighted one.
        if (selectedTab == 0) {
            if (SkinConfig.isDefaultSkin()) {
                dynamicsTab.setTextColor(getContext().getResources().getColor(R.color.skin_headline_text));
                liveTab.setTextColor(getContext().getResources().getColor(R.color.skin_primary_text));
            } else {
                dynamicsTab.setTextColor(SkinManager2.getInstance().getColor("skin_label", R.color.skin_label));
                liveTab.setTextColor(SkinManager2.getInstance().getColor("skin_primary_text", R.color.skin_headline_text));
            }
        } else {
            if (SkinConfig.isDefaultSkin()) {
                liveTab.setTextColor(getContext().getResources().getColor(R.color.skin_headline_text));
                dynamicsTab.setTextColor(getContext().getResources().getColor(R.color.skin_primary_text));
            } else {
                dynamicsTab.setTextColor(SkinManager2.getInstance().getColor("skin_primary_text", R.color.skin_headline_text));
                liveTab.setTextColor(SkinManager2.getInstance().getColor("skin_label", R.color.skin_label));
            }
        }
    }

    /**
     * For each tag, a fragment restored into the adapter's fragment manager is reused; otherwise a new
     * one is created. A failed creation is logged and leaves that slot null, and every later loop
     * over tabFragments skips null slots.
     */
    private void setupTabs(Bundle savedInstanceState) {
        List<String> strTags = new ArrayList<String>();
        strTags.add("动态");
        strTags.add("直播");

        // Sized from tabTags, so a third tag needs a matching creation branch below; any index
        // other than 0 goes to the live branch.
        tabFragments = new StarCircleBaseFragment[tabTags.length];

        for (int i = 0; i < tabTags.length; i++) {
            try {
                // Lookup by tag only after a state restore, when the fragment manager may already
                // hold the pages; a fresh start always creates new ones.
                if (savedInstanceState != null) {
                    tabFragments[i] = (StarCircleBaseFragment) fragmentManager.findFragmentByTag(tabTags[i]);
                }
                if (tabFragments[i] == null) {
                    if (i == 0) {
                        tabFragments[0] = (StarCircleBaseFragment) createDynamicsFragment();
                        tabFragments[0].setEmbedded(true);
                    } else {
                        tabFragments[1] = createLiveFragment();
                        tabFragments[1].setEmbedded(true);

                    }
                }
            } catch (Exception e) {
                KGLog.e(e);
            }

        }

        // Retained fragments keep the pages alive across page switches; the adapter must be
        // attached to the pager before setFragments fills it.
        pagerAdapter = new SwipeDelegate.TabPagerAdapter(getActivity(), fragmentManager);
        pagerAdapter.setRetainFragments(true);
        viewPager.setAdapter(pagerAdapter);
        // The lists are passed with selectedTab, which is still -1 on first setup; selectTab below
        // sets the real index on the adapter.
        pagerAdapter.setFragments(new ArrayList<AbsFrameworkFragment>(Arrays.asList(tabFragments)),
                new ArrayList<String>(Arrays.asList(tabTags)), selectedTab);

        // A limit equal to the page count keeps both pages loaded at once.
        viewPager.setOffscreenPageLimit(tabFragments.length);
        // Not smooth-scrolled, so the first page appears without animation.
        selectTab(0, false);

    }

    /**
     * Requires setupTabs to have run, since it writes to pagerAdapter; a repeat of the current
     * index does nothing, so calls arriving from both a tap and the page listener apply once.
     */
    private void selectTab(int index, boolean isSelected) {
        if (index == selectedTab) {
            return;
        }

        selectedTab = index;

        // Only the dynamics page shows the create button; moving to the live page also closes an
        // open menu at once.
        if (selectedTab == 1) {
            createLayout.setVisibility(View.GONE);
            hideMenu();
        } else {
            createLayout.setVisibility(View.VISIBLE);
        }
        viewPager.setCurrentItem(index, isSelected);
        pagerAdapter.setSelectedIndex(index);


        // Only the unselected tab's typeface is reset to normal; the selected tab's typeface is
        // left as the layout set it. Colours match those in updateTabSkin.
        if (selectedTab == 0) {
            dynamicsTab.setSelected(true);
            liveTab.setSelected(false);
            liveTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            if (SkinConfig.isDefaultSkin()) {
                dynamicsTab.setTextColor(getContext().getResources().getColor(R.color.skin_headline_text));
                liveTab.setTextColor(getContext().getResources().getColor(R.color.skin_primary_text));
            } else {
                dynamicsTab.setTextColor(SkinManager2.getInstance().getColor("skin_label", R.color.skin_label));
                liveTab.setTextColor(SkinManager2.getInstance().getColor("skin_primary_text", R.color.skin_headline_text));
            }

        } else {
            dynamicsTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (SkinConfig.isDefaultSkin()) {
                liveTab.setTextColor(getContext().getResources().getColor(R.color.skin_headline_text));
                dynamicsTab.setTextColor(getContext().getResources().getColor(R.color.skin_primary_text));
            } else {
                dynamicsTab.setTextColor(SkinManager2.getInstance().getColor("skin_primary_text", R.color.skin_headline_text));
                liveTab.setTextColor(SkinManager2.getInstance().getColor("skin_label", R.color.skin_label));
            }
            dynamicsTab.setSelected(false);
            liveTab.setSelected(true);

        }


    }

    /**
     * Acts only on a change. Becoming visible logs an event and tells the selected page it is
     * shown; becoming hidden closes the menu and tells every page it is hidden, because
     * dispatchTabVisibility reads the already-updated userVisible.
     */
    public void setUserVisible(boolean visible) {
        if (visible == userVisible) {
            return;
        }
        userVisible = visible;

        if (userVisible) {
            dispatchTabVisibility(selectedTab);
            UmsEvent.onEvent(getActivity(), "fx_dynamics_zhuboquan_click");

        } else {
            hideMenu();
            dispatchTabVisibility(selectedTab);

        }
    }


    /**
     * Unlike collapseMenu, hides the mask and menu instantly with no slide or fade; the plus icon
     * still rotates back. Safe to call before views are bound, and it always leaves menuExpanded
     * false.
     */
    public void hideMenu() {
        if (menuMask == null || menuLayout == null) {
            return;
        }

        if (menuExpanded) {
            menuMask.setVisibility(View.GONE);
            menuLayout.setVisibility(View.GONE);

            // Built once and reused; its pivot is half the plus button's size at the moment of
            // first creation.
            if (collapseRotation == null) {
                collapseRotation = new RotateAnimation(45, 0, plusButton.getWidth() / 2, plusButton.getHeight() / 2);
                collapseRotation.setDuration(200);
                collapseRotation.setFillAfter(true);
                collapseRotation.setRepeatCount(0);
            }
            plusButton.clearAnimation();
            plusButton.startAnimation(collapseRotation);
        }
        menuExpanded = false;
    }

    /**
     * Animates the menu down and out: the margin runs from 0 to -menuHeight while alpha runs from
     * 1 to 0, and the views are hidden on the last frame.
     */
    private void collapseMenu() {
        if (!menuExpanded) {
            return;
        }
        menuExpanded = false;
        // Resetting to fully shown first gives the animation a fixed starting point even if
        // expandMenu's animation had not finished.
        menuMask.setAlpha(1.0f);
        menuLayout.setAlpha(1.0f);
        menuLayoutParams.bottomMargin = 0;
        menuLayout.setLayoutParams(menuLayoutParams);
        if (menuHeight == 0) {
            menuHeight = DisplayUtil.dip2px(getActivity(), 136.0F);
        }

        if (collapseRotation == null) {
            collapseRotation = new RotateAnimation(45, 0, plusButton.getWidth() / 2, plusButton.getHeight() / 2);
            collapseRotation.setDuration(200);
            collapseRotation.setFillAfter(true);
            collapseRotation.setRepeatCount(0);
        }
        plusButton.clearAnimation();
        plusButton.startAnimation(collapseRotation);


        if (menuHeight == 0) {
            menuHeight = DisplayUtil.dip2px(getActivity(), 136.0F);
        }

        // Created once with the menuHeight known at that time; later calls restart the same
        // animator.
        if (collapseAnimator == null) {
            collapseAnimator = ValueAnimator.ofFloat(menuHeight, 0);
            collapseAnimator.setDuration(200);
            collapseAnimator.setInterpolator(new LinearInterpolator());
            collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // For example, with menuHeight 272 px (136dp at density 2), value 136 gives
                    // bottomMargin -136 and alpha 0.5.
                    menuLayoutParams.bottomMargin = ((int) value) - menuHeight;
                    menuLayout.setLayoutParams(menuLayoutParams);

                    float alpha = value / menuHeight;
                    menuLayout.setAlpha(alpha);
                    menuMask.setAlpha(alpha);
                    // The linear run ends on exactly 0, so this is the frame that hides the mask
                    // and menu; before it they stay visible while fading.
                    if (value == 0) {
                        menuMask.setVisibility(View.GONE);
                        menuLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Restarting from the beginning avoids two overlapping runs of the same animator.
        if (collapseAnimator.isRunning()) {
            collapseAnimator.cancel();
        }
        collapseAnimator.start();

    }

    /**
     * Mirror of collapseMenu: views become visible at alpha 0, the icon turns 45 degrees, and the
     * menu slides up from -menuHeight to a margin of 0.
     */
    private void expandMenu() {
        if (menuExpanded) {
            return;
        }
        menuExpanded = true;
        menuMask.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
        menuMask.setAlpha(0);
        menuLayout.setAlpha(0);
        if (expandRotation == null) {
            expandRotation = new RotateAnimation(0, 45, plusButton.getWidth() / 2, plusButton.getHeight() / 2);
            expandRotation.setDuration(200);
            expandRotation.setFillAfter(true);
            expandRotation.setRepeatCount(0);
        }
        plusButton.clearAnimation();
        plusButton.startAnimation(expandRotation);

        if (menuHeight == 0) {
            menuHeight = DisplayUtil.dip2px(getActivity(), 136.0F);
        }
        // Placing the menu one full height below its resting position before the first frame stops
        // it flashing at the final spot.
        menuLayoutParams.bottomMargin = -menuHeight;
        menuLayout.setLayoutParams(menuLayoutParams);

        if (expandAnimator == null) {
            expandAnimator = ValueAnimator.ofFloat(0, menuHeight);
            expandAnimator.setDuration(200);
            // The overshoot interpolator briefly carries value past menuHeight, so the menu rises
            // slightly above margin 0 before settling there.
            expandAnimator.setInterpolator(new OvershootInterpolator());
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // With menuHeight 272 px, value 0 gives margin -272 and alpha 0, and value 272
                    // gives margin 0 and alpha 1.
                    menuLayoutParams.bottomMargin = (int) value - menuHeight;
                    menuLayout.setLayoutParams(menuLayoutParams);
                    float alpha = value / menuHeight;
                    menuLayout.setAlpha(alpha);
                    menuMask.setAlpha(alpha);
                }
            });
        }
        if (expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }
        expandAnimator.start();

    }

    /**
     * Does nothing until tabs exist; otherwise each existing page is told whether it is the shown
     * one.
     */
    private void dispatchTabVisibility(int position) {
        if (tabFragments == null || viewPager == null) {
            return;
        }
        for (int i = 0; i < tabFragments.length; i++) {
            if (tabFragments[i] != null) {
                // A page is visible only when this fragment is user-visible and its index is the
                // given position; for position 1 while visible, page 0 gets false and page 1 gets
                // true.
                tabFragments[i].setTabVisible((userVisible && i == position));
            }
        }
    }


    /**
     * Listens for two action strings; any other action reaching the receiver is ignored.
     */
    private void registerLoginReceiver() {
        if (loginReceiver == null) {
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("com.zaltatro.android.user_login_success".equals(intent.getAction())) {
                        onLoginSuccess();
                    } else if ("com.zaltatro.android.user_logout".equals(intent.getAction())) {
                        onLogout();
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaltatro.android.user_login_success");
        filter.addAction("com.zaltatro.android.user_logout");
        // Registration goes through BroadcastHelper, and unregisterLoginReceiver must use the same
        // helper.
        BroadcastHelper.registerReceiver(loginReceiver, filter);
    }

    /**
     * The global user is refreshed first, then each existing page is notified on the UI thread.
     */
    private void onLoginSuccess() {
        GlobalUser.refresh(getActivity());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips notification when a broadcast arrives before setupTabs has built the
                // pages.
                if (tabFragments == null || viewPager == null) {
                    return;
                }
                for (int i = 0; i < tabFragments.length; i++) {
                    if (tabFragments[i] != null) {
                        tabFragments[i].onUserLogin();
                    }
                }
            }
        });

    }

    /**
     * Same forwarding as onLoginSuccess, but without refreshing the global user.
     */
    private void onLogout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tabFragments == null || viewPager == null) {
                    return;
                }
                for (int i = 0; i < tabFragments.length; i++) {
                    if (tabFragments[i] != null) {
                        tabFragments[i].onUserLogout();
                    }
                }
            }
        });

    }

    /**
     * Safe to call when nothing was registered; the receiver field is not cleared afterwards.
     */
    private void unregisterLoginReceiver() {
        if (loginReceiver != null) {
            BroadcastHelper.unregisterReceiver(loginReceiver);
        }
    }

    /**
     * Instantiates the live page by class name through its no-argument constructor.
     */
    private StarCircleBaseFragment createLiveFragment() {

        try {
            Class<?> clazz = Class.forName("com.zaltatro.android.app.fanxing.VideoCircleLiveFragment");
            return (StarCircleBaseFragment) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            KGLog.e(e);
        } catch (IllegalAccessException e) {
            KGLog.e(e);
        } catch (java.lang.InstantiationException e) {
            KGLog.e(e);
        }
        // Each of the three caught reflection failures is logged and yields null; a wrong class
        // type throws ClassCastException, which setupTabs' catch handles.
        return null;

    }

    /**
     * Obtains the dynamics page through the module manager found by reflection, not by direct
     * instantiation.
     */
    private AbsFrameworkFragment createDynamicsFragment() {

        BaseFragment fragment = null;
        try {
            Class<?> clazz = Class.forName("com.zaltatro.fanxing.delegate.FanxingTargetWrapperManagerImpl");
            Method method = clazz.getMethod("getInstance");
            // getInstance is called as a static method, hence the null receiver.
            IFanxingTargetWrapperManager instance = (IFanxingTargetWrapperManager) method.invoke(null);
            // The page is requested by its FxResource key with no extra arguments; whatever the
            // call returns is cast to BaseFragment.
            fragment = (BaseFragment) instance.getFanxingTargetWrapper()
                    .loadReourceAfterLoadedDex(FxResource.STAR_CIRCLE_DYNAMICS_FRAGMENT,
                            null, null);
        } catch (ClassNotFoundException e) {
            KGLog.e(e);
        } catch (NoSuchMethodException e) {
            KGLog.e(e);
        } catch (IllegalAccessException e) {
            KGLog.e(e);
        } catch (InvocationTargetException e) {
            KGLog.e(e);
        }
        // Null when any reflection step failed; setupTabs then hits a NullPointerException on
        // setEmbedded, which it catches and logs.
        return fragment;

    }

    /**
     * The dialog is built once through DialogUtil and cached; later calls only show the cached one
     * again. Confirm opens the live home when the com.zaltatro.fanxing app is installed, and starts a
     * download otherwise. Both confirm and cancel dismiss the dialog.
     */
    private void showLiveDialog() {

        // The callback only runs on the first build; afterwards the cached dialog is shown again
        // with the same callback.
        if (liveDialog == null) {
            liveDialog = DialogUtil.showDialog(getActivity(),
                    com.zaltatro.common.R.layout.fx_star_circle_live_dialog, com.zaltatro.common.R.id.fx_ok_tv, com.zaltatro.common.R.id.fx_cancel_tv, DisplayUtil.dip2px(getActivity(), 275.0F), false,
                    new DialogCallback() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            // The package check is repeated on each confirm, so installing the app
                            // between two taps switches the action.
                            if (DisplayUtils.isAppInstalled(getActivity(), "com.zaltatro.fanxing")) {
                                ActionRouter.getInstance().dispatch(getActivity(), "openLiveHome", null);
                            } else {
                                // The download helper is created on the first confirm that needs
                                // it and reused for later downloads; its toasts report start and
                                // failure.
                                if (downloadHelper == null) {
                                    downloadHelper = new KanAppDownLoadHelper(getActivity(), null, new KanAppDownLoadHelper.DownloadCallback() {

                                        @Override
                                        public void onDownloadStateChanged(int state, KGDownloadingInfo info) {
                                        }

                                        @Override
                                        public void onDownloadStart() {
                                            ToastUtils.show(getActivity(), "正在下载示例秀场");

                                        }

                                        @Override
                                        public void onDownloadError(int errcode, String msg) {
                                            ToastUtils.show(getActivity(), "下载示例秀场失敗");
                                        }

                                        @Override
                                        public void onDownloadFinished(String filePath, boolean isUpdate) {

                                        }
                                    }, true, false, true);
                                }
                                downloadHelper.startDownload();
                            }

                            // Dismissed rather than released, so the cached dialog can be shown
                            // again on a later tap.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });

        } else {
            // Reuses the dialog built on the first call instead of inflating a new one.
            liveDialog.show();
        }
    }

    /**
     * Chooses between the recording screen and the generic short-video entry using the plugin
     * state, platform support and a config flag.
     */
    private void startShortVideoRecord() {
        boolean isShortVideoInstalled = ShortVideoPluginManager.getInstance().isInstalled();
        boolean isAndroidLollipop = ShortVideoEntryHelper.isSupported();
        boolean isEnableRecord = FxConfigManager.getBoolean("shortvideo_record_enable");
        // Recording starts only when the config flag is on and the plugin is not both installed
        // and supported; for example, installed and supported always opens the entry helper, and a
        // disabled flag opens it in every case.
        if (!(isShortVideoInstalled && isAndroidLollipop) && isEnableRecord) {
            SvModule.Record record = SvModule.Record.getInstance();
            record.setRecordComeFrom(8);
            ShortVideoRouter.startRecord(getActivity(), null, 5);
        } else {
            ShortVideoEntryHelper.open(getActivity(), null, null);
        }

    }


}
