package com.zaltatro.common.base;

import android.content.Context;
import android.os.Bundle;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AdapterView;

public class ViewPager extends android.support.v4.view.ViewPager {
    public static Interpolator sInterpolator;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public interface OnPageChangeListener {
        String getCloudIdentifySourceName();

        Object getEditModeDelegate();

        Object getListDelegate();

        int getSubPage();

        int getTab();

        int getThisPage();

        void onActivityCreated(Bundle p0);

        View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2);

        void onDestroyView();

        void onFragmentRestart();

        void onFragmentStop();

        void onGetListSongDataComplete(Object[] p0, long p1, int p2);

        void onGetRadioSongDataComplete(Object[] p0, int p1, int p2, Object p3);

        void onGetSongDataComplete(Object[] p0);

        void onItemClick(AdapterView<?> p0, View p1, int p2, long p3);

        void onLocationClick(View p0);

        void onPageChange(int p0, boolean p1);

        void onPageChanged(int p0, boolean p1);

        void onPageDragStateChanged(int p0);

        void onPageScrollStateChanged(int p0);

        void onPageScrolled(int p0, float p1, int p2);

        void onPageSelected(int p0);

        void onPageSelected(int p0, boolean p1);

        void onPageSelectedAfterAnimation(int p0);

        void onPageSettled(int p0);

        void onPageStateChanged(int p0);

        void onPageTypeChanged(int p0);

        void onSkinAllChanged();

        void onViewCreated(View p0, Bundle p1);

        void setTab(int p0);

        void setUserVisibleHint(boolean p0);

        void turnToEditMode();
    }

    public interface PageTransformer {
        void transformPage(View p0, float p1);
    }

    public interface e_2 {
        void a(int p0, boolean p1);

        void a(int p0, float p1, int p2);

        void b_(int p0);

        void c(int p0);

        int getPageDurationBITypeId();

        boolean needSendDurationAtPause();

        void onClick(View p0);

        View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2);

        void onDestroy();

        void onDestroyView();

        void onFragmentPause();

        void onFragmentResume();

        void onTabSelected(int p0);

        void onViewCreated(View p0, Bundle p1);

        void setUserVisibleHint(boolean p0);
    }

    public static class i {
        public i() {
        }

        public void a(int p0, boolean p1) {
        }
    }
}
