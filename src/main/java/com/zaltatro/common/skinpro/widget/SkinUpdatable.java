package com.zaltatro.common.skinpro.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface SkinUpdatable {
    void adjustVolume(int p0);

    void attachToContainer();

    void bindFanBadge(Object p0);

    void bindModifyInfoEntry();

    void bindStatsInfo(Object p0);

    void bindUserInfo(Object p0);

    void clearAvatar();

    void detachFromContainer();

    boolean disableWaitFirstStartInRTMode();

    boolean dismissCard();

    void dismissMenu();

    void drawableStateChanged();

    void exitFullscreen();

    int getItemCount();

    int getItemViewType(int p0);

    int getLayoutState();

    View getView();

    boolean hasKtvMiniBar();

    boolean hasPlayingBar();

    void hideFreeFlowIcon(boolean p0);

    void hideView();

    void initLayoutParams();

    boolean isFullscreen();

    boolean isPageResume();

    boolean isTouchBlocked();

    void loadAvatar(String p0);

    void loadCover(String p0);

    void onActivityCreated(Bundle p0);

    void onAuxText(String p0);

    void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder p0, int p1);

    void onClick(View p0);

    void onControlsToggle(boolean p0);

    void onCreate(Bundle p0);

    View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2);

    android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1);

    void onDestroyView();

    void onDraw(Canvas p0);

    void onFragmentFirstStart();

    void onFragmentInit();

    void onFragmentPause();

    void onFragmentResume();

    void onFullscreenChanged();

    void onHostPause();

    void onHostResume();

    boolean onKeyDown(int p0, KeyEvent p1);

    void onPageModeChanged(int p0);

    void onPageScrollStateChanged(int p0);

    void onPageScrolled(int p0, float p1, int p2);

    void onPageSelected(int p0);

    void onPause();

    void onPlayerProgress(int p0);

    void onResume();

    void onScrollStateChanged(int p0);

    void onSkinAllChanged();

    void onTabChanged(int p0);

    void onViewCreated(View p0, Bundle p1);

    void refreshControls();

    void releaseSurface();

    void resetCover();

    void saveCardImages();

    void setAuthEntryVisible(boolean p0);

    void setBackgroundDrawable(Drawable p0);

    void setBadgeVisible(boolean p0);

    void setBufferProgress(int p0);

    void setControlsVisible(boolean p0);

    void setCoverVisible(boolean p0, boolean p1);

    void setEntity(Object p0);

    void setFollowState(boolean p0);

    void setFrameListener(Object p0);

    void setMaxProgress(int p0);

    void setPlaceholderVisible(boolean p0);

    void setPlayIcon(boolean p0);

    void setPlaybackTip(boolean p0, boolean p1);

    void setPresenter(Object p0);

    void setProgress(int p0, boolean p1);

    void setRefreshVisible(boolean p0);

    void setRenderer(android.view.SurfaceHolder.Callback p0, android.opengl.GLSurfaceView.Renderer p1);

    void setSelected(boolean p0);

    void setSubtitleVisible(boolean p0);

    void setSurfaceCallback(android.view.SurfaceHolder.Callback p0);

    void setTipShown(boolean p0);

    void setTitle(String p0);

    void setUserVisibleHint(boolean p0);

    void setVerifyState(int p0, boolean p1);

    void setVideoHeight(int p0);

    void setVideoSize(int p0, int p1);

    void setVipBadgeVisible(boolean p0);

    void showControls(boolean p0);

    void showControlsNow();

    void showFailure(String p0);

    void showFailure(int p0, String p1);

    void showView();

    void updateLayout();

    void updateSkin();
}
