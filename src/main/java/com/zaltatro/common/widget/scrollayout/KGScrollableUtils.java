/*
 * Reports whether a KGRecyclerView is scrolled to its top, with a separate rule for each layout
 * manager. ScrollableGridLayoutManager is tested first, so it gets its own rule even if it is also
 * a LinearLayoutManager. A StaggeredGridLayoutManager is checked only when the view carries one
 * particular tag. Any case that no branch accepts returns false.
 */
package com.zaltatro.common.widget.scrollayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.tabting.ScrollableGridLayoutManager;
import com.zaltatro.common.R;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;

public class KGScrollableUtils {

	/**
	 * 添加了decoration的RV 判断是否滑动到顶部
	 */
	public static boolean isRecyclerTop(KGRecyclerView statedRv) {
		// A null view counts as not at the top.
		if (null == statedRv) {
			return false;
		}
		RecyclerView.LayoutManager layoutManager = statedRv.getLayoutManager();
		if (layoutManager instanceof ScrollableGridLayoutManager) {
			int firstVisibleItemPosition = ((ScrollableGridLayoutManager) layoutManager)
					.findFirstVisibleItemPosition();
			// With no attached children there is nothing to scroll, so the view counts as at the
			// top.
			View firstVisibleItemView = statedRv.getChildAt(0);
			if (null == firstVisibleItemView) {
				return true;
			} else {
				// A zero-height first item at a position above 0 counts as the position before it;
				// for example, a position of 1 with height 0 becomes 0, and the offset check runs.
				int fixPosition = firstVisibleItemView.getHeight() == 0 && firstVisibleItemPosition > 0 ? firstVisibleItemPosition - 1
						: firstVisibleItemPosition;
				if (fixPosition == 0) {
					int marginTop = ((ViewGroup.MarginLayoutParams) firstVisibleItemView
							.getLayoutParams()).topMargin;
					// The view is at the top when the first item has not moved above its own top
					// margin.
					if (firstVisibleItemView.getTop() >= marginTop) {
						return true;
					}

				}
			}

		} else if (layoutManager instanceof LinearLayoutManager) {
			// 从第一个item开始可视 & 有自定义的ItemDecoration
			int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
					.findFirstVisibleItemPosition();
			// In this branch only a first visible position of 1 can return true. With a decoration
			// at index 0 it returns true at once; otherwise the second child's Y must equal the
			// header height.
			if (statedRv.getItemDecorationCount() > 0
					&& statedRv.getItemDecorationAt(0) != null
					&& firstVisibleItemPosition == 1) {
				// 添加了自定义ItemDecoration的情况下，无法通过第0位的view判断view是否回到顶部
				return true;
			} else if (firstVisibleItemPosition == 1) {
				// 改为通过第1位的view判断是否回到顶部
				View secondChild = statedRv.getChildAt(1);
				if (null == secondChild
						|| secondChild.getY() == statedRv.getHeaderHeight()) {
					return true;
				}
			}
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			// 混合tab RV
			Object tag = statedRv.getTag(R.id.fx_ting_video_tab);
			// Only a view tagged with this string is checked; any other staggered view returns
			// false.
			if (tag != null && tag.equals(
					"kan_video_tab")) {
				int[] positons = new int[((StaggeredGridLayoutManager) layoutManager)
						.getSpanCount()];
				try {
					((StaggeredGridLayoutManager) layoutManager)
							.findFirstVisibleItemPositions(positons);
				} catch (Exception e) {
					KGLog.e(e);
					return false;
				}
				int findMin = findMin(positons);
				int returnValue = 1;
				// The expected first position is 0 while the focus item view is visible, and 1
				// otherwise.
				View focusLayout = statedRv.findItemViewById(R.id.focus_layout);
				if (focusLayout != null && focusLayout.getVisibility() == View.VISIBLE) {
					returnValue = 0;
				}
				if (findMin == returnValue) { // 等于 1表示视频tab固定位，等于0表示还有焦点图
					View firstVisibleItemView = statedRv.getChildAt(0);
					if (null == firstVisibleItemView) {
						return true;
					} else {
						int marginTop = ((ViewGroup.MarginLayoutParams) firstVisibleItemView
								.getLayoutParams()).topMargin;
						if (firstVisibleItemView.getTop() >= marginTop) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns 0 for a null or empty array, otherwise the smallest entry; for example, {2, 0, 5}
	 * gives 0.
	 */
	private static int findMin(int[] firstItemPositions) {
		int min = 0;
		if (firstItemPositions == null || firstItemPositions.length == 0) {
			return min;
		}
		min = firstItemPositions[0];
		for (int value : firstItemPositions) {
			if (min > value)
				min = value;
		}
		return min;
	}
}
