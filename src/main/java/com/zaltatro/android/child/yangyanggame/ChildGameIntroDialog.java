/*
 * Shows a dialog that introduces a downloadable course module and lets the user load it. The
 * dialog's tag carries a JSON object with the package name, app name and module URL.
 * loadModuleInfo reads that tag in onCreateView, and onViewCreated uses the results to fetch the
 * icon, set the texts and build three tabbed detail pages. Each page is a DetailFragment that
 * shows one image stored under moduleUrl/packageName. The load button only forwards to the
 * listener given by setListener, so the caller decides what loading does.
 */
package com.zaltatro.android.child.yangyanggame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.SwipeDelegate;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ViewPager;
import com.zaltatro.common.datacollect.ClickCollector;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinResourceManager;
import com.zaltatro.common.swipeTab.SwipeArcTabView;
import com.zaltatro.common.swipeTab.SwipeTabView;
import com.zaltatro.common.swipeTab.SwipeViewPage;
import com.zaltatro.common.utils.DrawableBuilder;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.common.utils.NetworkUtils;
import com.obmebex.lib.sdk.download.ModuleResource;

/**
 * 课件加载页面
 */
public class ChildGameIntroDialog extends DialogFragment {

    private View rootView;
    private String packageName;
    private String appName;
    private String appSize;
    private String moduleUrl;
    private OnLoadClickListener listener;

    /**
     * These are the tab titles. Index i matches tabTags[i], fragmentClasses[i] and
     * detailFragments[i], so those arrays must keep the same length.
     */
    public static final String[] TAB_NAMES = new String[]{"介绍", "课程", "海报"};
    private Bitmap[] bitmaps = new Bitmap[3];
    private SwipeArcTabView tabView;
    private SwipeViewPage pager;
    private SwipeDelegate.TabPagerAdapter pagerAdapter;
    /**
     * These tags let setupTabs find the child fragments again after the dialog is recreated.
     */
    private final String[] tabTags = new String[]{"intro_fragment_1", "intro_fragment_2", "intro_fragment_3"};
    @SuppressWarnings("unchecked")
    private Class<DetailFragment>[] fragmentClasses = new Class[]{DetailFragment.class, DetailFragment.class, DetailFragment.class};
    private DetailFragment[] detailFragments = new DetailFragment[3];
    /**
     * Both tab taps and page swipes keep this in step, and setupTabs passes it to the adapter as
     * the first page to show.
     */
    private int currentIndex = 0;
    /**
     * Built from the package name in loadModuleInfo and used to look up the size subtitle.
     */
    private String moduleId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadModuleInfo runs here, before onViewCreated, because the view setup needs the module
        // URL and package name it reads.
        rootView = inflater.inflate(R.layout.dy, container);
        loadModuleInfo();
        // The transparent window background lets only the layout's own panel show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable((android.graphics.Color.TRANSPARENT)));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView appIcon = (ImageView) view.findViewById(R.id.eu1);
        // For module URL U and package p.q.r.s, the icon is fetched from U/p.q.r.s/icon.png.
        String iconUrl = moduleUrl + "/" + packageName + "/icon.png";
        if (LogUtils.isDebug) {
            LogUtils.logDebug("ChildGameIntroDialog", "iconUrl" + iconUrl);
        }
        Glide.with(getContext()).load(iconUrl).into(appIcon);

        TextView appNameTv = (TextView) view.findViewById(R.id.eu2);
        appNameTv.setText(appName);
        TextView appSizeTv = (TextView) view.findViewById(R.id.eu3);
        // The second line shows the subtitle that ModuleResource gives for this module id.
        appSizeTv.setText(ModuleResource.subTitle(moduleId));
        ImageView closeIv = (ImageView) view.findViewById(R.id.eu5);

        closeIv.setOnClickListener(new View.OnClickListener() {

            public void onBackClicked(View v) {
                // Closing goes through the dialog's back handling, just like a back press.
                getDialog().onBackPressed();
            }

			/**
			 * @see com.zaltatro.common.datacollect.ClickCollector#trackClick(android.view.View)
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			@Override
			public void onClick(View v) {
				 try{
			            ClickCollector.getInstance().trackClick(v);
			        }catch(Throwable e){}
			     onBackClicked(v);
			}

        });

        Button loadBtn = (Button) view.findViewById(R.id.eu4);
        loadBtn.setText("加载课程");
        loadBtn.setOnClickListener(new View.OnClickListener() {
            
            public void onLoadClicked(View v) {
                if (listener != null) {
                    // Nothing happens on a tap if no listener has been set.
                    listener.onLoadClick();
                }
            }

			/**
			 * @see com.zaltatro.common.datacollect.ClickCollector#trackClick(android.view.View)
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			@Override
			public void onClick(View v) {
				try{
		            ClickCollector.getInstance().trackClick(v);
		        }catch(Throwable e){}
				onLoadClicked(v);
			}
        });

        // Gives the panel view rounded corners with radius 15 and fills it white.
        DrawableBuilder.create()
                .setCornerRadius(15)
                .setColor(Color.WHITE).applyTo(view.findViewById(R.id.eu0));

        tabView = (SwipeArcTabView) view.findViewById(R.id.drg);
        pager = (SwipeViewPage) view.findViewById(R.id.dqx);
        // Uses the child fragment manager because the pages live inside this dialog fragment.
        pagerAdapter = new SwipeDelegate.TabPagerAdapter(getContext(), getChildFragmentManager());


        pager.setAdapter(pagerAdapter);
        // Tabs are set up after the adapter is attached, since setupTabs fills that adapter.
        setupTabs(savedInstanceState);
    }

    /**
     * 設置點擊事件
     *
     * @param l
     */
    public void setListener(OnLoadClickListener l) {
        listener = l;
    }

    /**
     * Builds the tab pages and ties the tab strip and the pager together, so selecting either one
     * updates the other and currentIndex. With a saved state, it reuses the fragments the child
     * fragment manager restored, found by tag, so recreating the dialog does not add a second copy
     * of each page.
     */
    private void setupTabs(Bundle savedInstanceState) {
        SwipeDelegate.TabBuilder mBuilder = new SwipeDelegate.TabBuilder();
        for (int i = 0; i < detailFragments.length; i++) {
            try {
                //按tag找回已保存的fragment
                if (savedInstanceState != null) {
                    detailFragments[i] = (DetailFragment) getChildFragmentManager().findFragmentByTag(tabTags[i]);
                }
                if (detailFragments[i] == null) {
                    // New pages get their image URL as an argument. Page i gets detail_(i+1).jpg,
                    // so the first tab shows U/packageName/detail_1.jpg.
                    detailFragments[i] = fragmentClasses[i].newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("imageUrl", moduleUrl + "/" + packageName + "/" + "detail_" + (i + 1) + ".jpg");
                    detailFragments[i].setArguments(bundle);
                }
                mBuilder.addTab(detailFragments[i], TAB_NAMES[i], tabTags[i]);
            } catch (java.lang.InstantiationException e) {
                LogUtils.logException(e);
            } catch (IllegalAccessException e) {
                LogUtils.logException(e);
            }
        }

        tabView.setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                pager.setCurrentItem(position);
                currentIndex = position;
            }
        });
        tabView.tabTextSize = 13.0F;
        tabView.setIndicatorWidth(NetworkUtils.dp2px(16.0F));
        tabView.setIndicatorHeight(NetworkUtils.dp2px(12.0F));
        pager.setAnimationCacheEnabled(true);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                tabView.onPageScrolled(position, offset, offsetPixels);
            }

            public void handlePageSelected(int current, boolean setCurrentItem) {
                tabView.setCurrentItem(current);
                currentIndex = current;
            }

            @Override
            public void onPageSelectedAfterAnimation(int position) {
                // The adapter learns the current page only after the swipe animation ends.
                pagerAdapter.setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

			@Override
			public void onPageSelected(int position, boolean smoothScroll) {
				try{
					// Tracking errors are swallowed so the tab strip still follows the page.
					ClickCollector.getInstance().trackPageChange(this);
				}catch(Throwable e){
					
				}
				handlePageSelected(position,smoothScroll);
			}
        });
        pagerAdapter.setEnabled(true);
        tabView.setBottomLineVisible(false);
        tabView.setBackgroundColor(0);
        //指示器使用皮肤颜色
        tabView.setIndicatorColor(SkinResourceManager.getInstance().getColor(SkinColorType.COMMON_WIDGET));

        // An offscreen limit equal to the page count keeps all three pages alive while swiping.
        pager.setOffscreenPageLimit(detailFragments.length);
        tabView.setTabArray(mBuilder.getTitles());
        // Data is set after the listeners, starting at currentIndex, which is 0 on first display.
        pagerAdapter.setData(mBuilder.getFragments(), mBuilder.getTags(), currentIndex);
        tabView.setSelectedTab(currentIndex);

    }

    /**
     * Precondition: the dialog's tag is a JSON object string with packageName, appName, size and
     * moduleUrl.
     */
    private void loadModuleInfo() {
        JSONObject args = JSON.parseObject(getTag());
        packageName = args.getString("packageName");
        appName = args.getString("appName");
        appSize = args.getString("size");
        moduleUrl = args.getString("moduleUrl");
        if (LogUtils.isDebug) {
            LogUtils.logDebug("ChildGameIntroDialog", "moduleUrl:" + moduleUrl);
        }
        if (packageName != null) {
            // The package name needs at least four dot-separated parts. a.b.c.d gives the module
            // id cd, while x.y.lms.d contains lms and gives only d.
            String[] names = packageName.split("\\.");
            if (packageName.contains("lms")) {
                moduleId = names[3];
            } else {
                moduleId = names[2] + names[3];
            }
        }
    }

    /**
     * One detail page. It reads its image URL from the arguments and shows the image under a
     * gradient overlay.
     */
    public static class DetailFragment extends AbsFrameworkFragment {
        public String imageUrl;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dz, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            imageUrl = getArguments().getString("imageUrl");

            ImageView detailImage = (ImageView) view.findViewById(R.id.eu6);
            // The overlay fades from fully transparent at the top to opaque white at the bottom.
            DrawableBuilder.create()
                    .setGradient(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{
                                    0x00000000, 0xFFFFFFFF
                            })
                    .applyTo(view.findViewById(R.id.eu7));
            if (LogUtils.isDebug) {
                LogUtils.logDebug("ChildGameIntroDialog", "imgUrl:" + imageUrl);
            }
            // Falls back to a bundled drawable when the image fails to load.
            Glide.with(getActivity()).load(imageUrl).error(R.drawable.d2o).into(detailImage);
        }
    }

    /**
     * Callback for the load button, set through setListener.
     */
    public interface OnLoadClickListener {
        void onLoadClick();
    }
}
