/*
 * Defines a detail page view that takes typed data, switches tabs by index and acts as a
 * scrollable container.
 */
package com.zaltatro.android.aiRead.detailpage;

import com.zaltatro.android.audiobook.AudiobookView;
import com.zaltatro.common.widget.scrollayout.KGScrollableHelper;

public interface DetailPageView<T> extends AudiobookView<T>, KGScrollableHelper.ScrollableContainer {

    void setCurrentTab(int index);

    void setData(T data);

}
