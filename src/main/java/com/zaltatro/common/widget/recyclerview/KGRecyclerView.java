package com.zaltatro.common.widget.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;

public class KGRecyclerView extends RecyclerView {
    public KGRecyclerView(Context context) {
        super(context);
    }

    public KGRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFooterView(View p0) {
    }

    public void addHeaderView(View p0) {
    }

    public View findItemViewById(Object p0) { return null;
    }

    public float getHeaderHeight() { return 0;
    }

    public LinearLayoutManager getLinearLayoutManager() { return null;
    }

    public int headerAreaCount() { return 0;
    }

    public void setHasHeaderFooter(boolean p0) {
    }

    public void setOnItemClickListener(Object p0) {
    }

    public void setOnItemLongClickListener(Object p0) {
    }

    public static class Adapter {
        public Object e_2;

        public Object g;

        public Object g_2;

        public Object presenter;

        public Adapter() {
        }

        public int getCount() { return 0;
        }

        public int getItemType(int p0) { return 0;
        }

        public void onBoundViewHolder(Object p0, int p1) {
        }

        public Object onMakeViewHolder(ViewGroup p0, int p1) { return null;
        }

        public void a(Exception p0, Drawable p1) {
        }

        public void notifyDataSetChanged() {
        }
    }

    public interface OnItemClickListener {
        void A();

        void a();

        void a(Object p0);

        void a(Object p0, List p1);

        void a(int p0, float p1, int p2);

        void a(Object p0, View p1, Object p2, boolean p3, boolean p4);

        void a(Object p0, KGRecyclerView p1, View p2, int p3, int p4, long p5);

        void b(int p0);

        Object b(View p0, int p1);

        void b_(View p0);

        void c();

        void c(View p0);

        void clearCache();

        void dismissProgressDialog();

        void dismissWaitDialog();

        boolean e(View p0, int p1);

        void e_(View p0);

        void ensureFragmentStarted();

        void f();

        List g();

        void g_(View p0);

        List getAllTasks();

        List getDownloadingTasks();

        List getEmptyTaskList();

        String getSourcePath();

        Object getTaskAt(View p0, int p1);

        List getTasks();

        int getThisPage();

        void gk_();

        void gl_();

        void h();

        boolean hasMenu();

        boolean hasPlayingBar();

        void hideSpeedUpView();

        void i();

        boolean isProgressDialogShowing();

        void j_(int p0);

        void je_();

        void onActivityCreated(Bundle p0);

        void onActivityResult(int p0, int p1, Intent p2);

        void onClick(View p0);

        void onCreate(Bundle p0);

        View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2);

        void onDataChanged();

        void onDataLoaded(Object p0);

        void onDestroy();

        void onDestroyView();

        void onFragmentInit();

        void onFragmentResume();

        void onInfoUpdated(Object p0);

        void onItemClick(KGRecyclerView p0, View p1, int p2, long p3);

        boolean onItemLongClick(View p0, int p1);

        void onItemSelected(View p0, int p1);

        void onItemViewClick(View p0, int p1);

        void onPageScrollStateChanged(int p0);

        void onPageScrolled(int p0, float p1, int p2);

        void onPageSelected(int p0);

        void onPause();

        void onRefreshClick(View p0);

        void onResume();

        void onScreenStateChanged(int p0);

        void onSkinAllChanged();

        void onSkinColorChanged();

        void onStartAllDownload();

        void onStateUpdated(Object p0, int p1);

        void onTitleClick(View p0);

        void onViewCreated(View p0, Bundle p1);

        void postRefresh();

        void refresh(boolean p0, boolean p1);

        void refreshList();

        void refreshPresenter();

        void reloadDownloadCallback();

        void reloadDownloadList();

        void setPresenter(Object p0);

        void setTaskSelected(Object p0, boolean p1);

        void setTipVisible(boolean p0);

        void setUserVisibleHint(boolean p0);

        void startAll();

        void turnToEditMode();

        void updateSpeedUpView();

        List x();

        List y();

        List z();
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(KGRecyclerView p0, View p1, int p2, long p3);
    }

    public static class ViewHolder {
        public Object b_2;

        public Object bean;

        public Object data;

        public Object delegateFragment;

        public Object entity;

        public Object entry;

        public Object f;

        public Object f_2;

        public Object g;

        public Object g_2;

        public Object item;

        public View itemView;

        public ViewHolder(View a0) {
        }

        public void clearHighlight() {
        }

        public void refresh(Object p0, int p1) {
        }

        public void setHighlighted() {
        }

        public int getCount() { return 0;
        }

        public boolean isEditMode() { return false;
        }

        public boolean isEditing() { return false;
        }
    }
}
