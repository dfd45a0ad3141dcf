package com.zaltatro.android.app.startguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import com.zaltatro.common.base.AbsFrameworkActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.zaltatro.android.child.R;

/**
 * The start guide: its pages side by side, swiped through. Started with "showApp", a last page
 * follows with the enter button (and the app recommendation's check box); entering closes the
 * guide and, unless the main screen opened it ("from_media_activity"), opens the main screen.
 */
public class GuideActivity extends AbsFrameworkActivity {

    static final String MAIN_ACTIVITY = "com.zaltatro.android.app.MediaActivity";

    /** The guide's pages, in their order; the app recommendation page is the sixth (position 5). */
    private static final Class<?>[] PAGES = {GuideOneXFragment.class, GuideTwoXFragment.class,
            GuideThreeXFragment.class, GuideFourXFragment.class, GuideFiveXFragment.class,
            GuideAppRecommendFragment.class};

    private ViewPager pager;
    private boolean fromMediaActivity;

    private final GuideAppRecommendFragment.GuideAppRecPageCallback appRecPageCallback =
            new GuideAppRecommendFragment.GuideAppRecPageCallback() {
                @Override
                public void onViewCreated(GuideAppRecommendFragment fragment) {
                    // No app is recommended here: the recommendation stays hidden and unchecked.
                    fragment.setIsCheckInstall(false);
                }

                @Override
                public void enterButtonClicked(boolean isCheckInstall) {
                    enter();
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final boolean showApp = intent.getBooleanExtra("showApp", false);
        fromMediaActivity = intent.getBooleanExtra("from_media_activity", false);

        pager = new ViewPager(this);
        pager.setId(R.id.guide_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putInt("position", position);
                GuideFragment page = (GuideFragment) Fragment.instantiate(GuideActivity.this,
                        PAGES[position].getName(), args);
                page.setPageIndex(position);
                return page;
            }

            @Override
            public int getCount() {
                return showApp ? PAGES.length : PAGES.length - 1;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof GuideFragment && ((GuideFragment) fragment).mPosition == position) {
                        ((GuideFragment) fragment).selectPage(position);
                        ((GuideFragment) fragment).onPageSelected(position);
                    }
                }
            }
        });
        setContentView(pager);
    }

    public GuideAppRecommendFragment.GuideAppRecPageCallback getGuideAppRecPageCallback() {
        return appRecPageCallback;
    }

    /** Leaves the guide for the main screen. */
    void enter() {
        if (!fromMediaActivity) {
            startActivity(new Intent().setClassName(this, MAIN_ACTIVITY));
        }
        finish();
    }
}
