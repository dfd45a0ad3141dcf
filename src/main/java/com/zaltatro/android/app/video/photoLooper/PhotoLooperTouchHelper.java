/*
 * Drag-to-dismiss for a PhotoLooperView card stack, using a ViewDragHelper made in attachTo, which
 * must run first. Moving a card grows and raises the cards beneath it in proportion to the
 * distance over the view's threshold. A release past the threshold, with several cards present and
 * the holder's consent, swipes the card and reports item 0 moved down; otherwise the card slides
 * back.
 */
package com.zaltatro.android.app.video.photoLooper;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * 本类用于拖拽移除效果处理
 * 使用ViewDragHelper监听RecyclerView中View的移除
 * **/
public class PhotoLooperTouchHelper implements RecyclerView.OnItemTouchListener {
    /**
     * Rest position of the card, used as the origin for drag offsets and for the spring-back.
     */
    private int originLeft, originTop;
    private ViewDragHelper dragHelper;
    private PhotoLooperView looperView;
    private PhotoLooperCallback listener;
    /**
     * While set, interception is refused, though the helper still tracks touches.
     */
    private boolean touchLocked;
    /**
     * Set by the last position update and read on release.
     */
    private boolean overThreshold;
    /**
     * Card whose release logic reruns when the helper turns idle.
     */
    private View draggedView;

    public void attachTo(PhotoLooperView looperView) {
        this.looperView = looperView;
        // Sensitivity 10 cuts the touch slop to a tenth.
        dragHelper = ViewDragHelper.create(looperView, 10f, new DragCallback());//拖拽移除事件监听
        originLeft = looperView.getLeft();
        // Initial values; replaced by the card's own position when a drag is captured.
        originTop = looperView.getTop();
        looperView.addOnItemTouchListener(this);
        looperView.setDragHelper(dragHelper);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return dragHelper.shouldInterceptTouchEvent(e) && !touchLocked;//拦截事件
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        dragHelper.processTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
        this.touchLocked = disallow;
    }


    /**
     * 滑到阈值外圆周上的随机位置
     */
    public void flingToRandomEdge(View view) {
        // The chosen point lies 1.1 thresholds from (0, 0) and becomes the view's new left and
        // top.
        Path path = new Path();
        path.addCircle(0, 0, looperView.getThreshold() * 1.1F, Path.Direction.CW);
        PathMeasure pm = new PathMeasure();
        pm.setPath(path, false);
        float length = pm.getLength();
        float[] position = new float[2];
        pm.getPosTan((float) (length * Math.random()), position, null);
        dragHelper.smoothSlideViewTo(view, (int) position[0], (int) position[1]);
        ViewCompat.postInvalidateOnAnimation(looperView);
        // Lets the idle callback after the slide run the release logic on this view.
        draggedView = view;
    }

    /*
     * 按拖动距离缩放平移下层卡片
     * */
    private void updateCardScales(View draggedView, int left, int top) {
        if (this.draggedView == null) {
            this.draggedView = draggedView;
        }
        double distance = Math.sqrt(left * left + top * top);//移动距离
        // Fraction of the threshold covered, capped at 1; e.g. threshold 300 and a 150 px drag
        // give 0.5.
        double constraint = distance / getDragThreshold();
        if (constraint > 1d) {
            overThreshold = true;
            constraint = 1d;
        } else {
            overThreshold = false;
        }
        int currentPosition = looperView.getChildLayoutPosition(draggedView);
        int childCount = looperView.getChildCount();
        // The last child has level 0; the loop covers the children holding later positions than
        // the dragged card.
        for (int i = 0; i < childCount - currentPosition - 1; i++) {
            View view = looperView.getChildAt(i);
            int vLevel = childCount - i - 1;
            if (vLevel > looperView.getMaxLevel()) {
                // Cards deeper than maxLevel stay at one fixed level whatever the drag distance.
                int level = Math.min(looperView.getShowCount() - 1, looperView.getMaxLevel());
                view.setScaleX(1 - looperView.getScaleGap() * level);
                view.setScaleY(1 - looperView.getScaleGap() * level);
                view.setTranslationY(looperView.getTransYGAP() * level);

            } else {

                // E.g. scaleGap 0.2, transYGap 200, level 1 and constraint 0.5 give scale 0.8 +
                // 0.1 = 0.9 and translation 200 - 100 = 100.
                double scale = 1f - looperView.getScaleGap() * vLevel;
                scale = scale + looperView.getScaleGap() * constraint;
                if (scale > 1) {
                    scale = 1;
                }
                view.setScaleX((float) scale);
                view.setScaleY((float) scale);
                double y = vLevel * looperView.getTransYGAP();
                y = y - looperView.getTransYGAP() * constraint;
                view.setTranslationY((float) y);
            }
        }
    }

    public void setListener(PhotoLooperCallback listener) {
        this.listener = listener;
    }

    public float getDragThreshold() {
        return looperView.getThreshold();
    }


    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any bound card can be picked up, not only the top one.
            return looperView.getChildAdapterPosition(child) != RecyclerView.NO_POSITION;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // A card at rest defines the origin that drag offsets are measured from.
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                originLeft = capturedChild.getLeft();
                originTop = capturedChild.getTop();
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            //ACTION_UP时自动触发 ACTION_CANCEL不会触发
            if (state == ViewDragHelper.STATE_IDLE && draggedView != null) {
                // After a swipe, overThreshold is already false, so this rerun takes the
                // spring-back branch.
                onViewReleased(draggedView, 0, 0);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Must be non-zero for capture while intercepting; there, only horizontal motion
            // counts toward the slop.
            return 256;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {

            return top;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Origin minus position flips the sign but not the distance.
            updateCardScales(changedView, originLeft - left, originTop - top);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int itemC = looperView.getChildCount();
            PhotoLooperHolder content = (PhotoLooperHolder) looperView.getChildViewHolder(releasedChild);

            // Every view holder must implement PhotoLooperHolder for these casts.
            if (overThreshold && itemC >1&&content.canSwipeAway()) {
                looperView.onCardSwiped();
                overThreshold = false;
                RecyclerView.Adapter adapter = looperView.getAdapter();
                RecyclerView.LayoutManager layoutManager = looperView.getLayoutManager();
                if (adapter == null || layoutManager == null)return;
                int index = looperView.getChildViewHolder(releasedChild).getAdapterPosition() + 1;
                // Wraps to 0 past the end; e.g. with 5 items, position 4 gives 5, hence 0.
                index=index > adapter.getItemCount()-1 ?0:index;
                View next = layoutManager.findViewByPosition(index);
                if(next!=null){
                    PhotoLooperHolder c = (PhotoLooperHolder) looperView.getChildViewHolder(next);
                    c.onBecomeTop();
                }
                draggedView = releasedChild;
                // E.g. with showCount 5, item 0 goes to position 2 when there are 3 items, and to
                // position 5 when there are 10.
                adapter.notifyItemMoved(0, Math.min(looperView.getShowCount(), adapter.getItemCount() - 1));

            } else {//没拖动越过消失线回弹动画
                dragHelper.smoothSlideViewTo(releasedChild, originLeft, originTop);
                ViewCompat.postInvalidateOnAnimation(looperView);
            }
        }

    }

    public interface PhotoLooperCallback {
    }


}
