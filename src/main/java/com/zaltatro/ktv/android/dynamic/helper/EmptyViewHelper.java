package com.zaltatro.ktv.android.dynamic.helper;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zaltatro.ktv.android.common.widget.KtvEmptyView;

/** Gives a karaoke page's state view its texts: nothing to show, or a failed load to tap again. */
public class EmptyViewHelper {

    public static void init(Fragment host, Context context, KtvEmptyView emptyView) {
        emptyView.setEmptyMessage("暂无内容");
        emptyView.setErrorMessage("加载失败,点击重试");
    }
}
