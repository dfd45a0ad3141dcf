/*
 * Stacks every item centred in the parent, adding views from the last position down so position 0
 * ends on top. Each card below it is shifted down and shrunk by its level, and all cards past
 * maxLevel share one level. topView keeps the last view laid out.
 */
package com.zaltatro.android.app.video.photoLooper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 卡片相册效果LayoutManager
 * 卡片相册 transYGap：Y轴方向间隔 maxLevel:最大层级 showCount:显示几张卡片 scaleGap:缩放比
 */
public class PhotoLayoutManager extends RecyclerView.LayoutManager {
    private View topView;//最上层的View
    public int transYGap = 200;//y轴间距
    public int showCount = 5;//显示几张
    public int maxLevel = 1;//最大层级
    public float scaleGap = 0.2f;//缩放比

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {

        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        // Each pass rebuilds the whole stack from scratch.
        detachAndScrapAttachedViews(recycler);
        int itemC = getItemCount() - 1;
        if (itemC < 0)
            return;
        topView=null;
        for (int i = itemC; i >= 0; i--) {
            View view=null;
            try {
                // A position whose view fails to bind is logged and skipped.
                view = recycler.getViewForPosition(i);
            }catch (Exception e){
                e.printStackTrace();
                continue;
            }
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int w = getWidth() - width;
            int h = getHeight() - height;
            int left = w / 2;
            int top = h / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            // E.g. with defaults, position 3 gets level min(3, 1) = 1, so it is translated 200 px
            // and scaled to 0.8.
            int level = i == showCount ? i - 1 : i;
            level= level > maxLevel ? maxLevel : level;//超过最大层级的全堆叠在一起
            view.setTranslationY(transYGap * level);
            view.setScaleX(1 - scaleGap * level);
            view.setScaleY(1 - scaleGap * level);
            // Ends as the top card, which is position 0 unless its view failed.
            topView=view;
        }

    }

    public View getTopView() {
        return topView;
    }

}
