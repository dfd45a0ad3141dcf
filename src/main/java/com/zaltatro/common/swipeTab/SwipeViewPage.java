package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SwipeViewPage extends ViewPager {
    public SwipeViewPage(Context context) {
        super(context);
    }

    public SwipeViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public boolean canSwipe() { return false;
    }

    public void init() {
    }

    public void initPager() {
    }

    public void pauseSwipe() {
    }

    public void release() {
    }

    public void resumeSwipe() {
    }

    public void setDisableLayout(boolean p0) {
    }

    public void setOnSwipeListener(Object p0) {
    }

    public void setOnSwipeOutListener(Object p0) {
    }

    public void setScrollChecker(Object p0) {
    }

    public void setSwipeCallback(Object p0) {
    }

    public void switchToPage(int p0, boolean p1) {
    }

    public interface OnSwipeListener {
        void onSwipe();
    }

    public interface OnSwipeOutListener {
        void onSwipeOut();
    }

    public static class ScrollChecker {
        public ScrollChecker() {
        }

        public boolean canSwipeToNext() { return false;
        }

        public boolean canSwipeToPrevious() { return false;
        }
    }

    public interface SwipeCallback {
        boolean canScrollLeft();

        boolean canScrollRight();

        boolean canSlide();

        boolean canSwipeLeft();

        boolean canSwipeRight();

        void finish();

        boolean hasMenu();

        boolean hasPlayingBar();

        void onActivityCreated(Bundle p0);

        void onClick(View p0);

        void onCreate(Bundle p0);

        View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2);

        void onDestroy();

        void onDoubtClick(View p0);

        void onPause();

        void onResume();

        void onStop();

        void onViewCreated(View p0, Bundle p1);
    }
}
