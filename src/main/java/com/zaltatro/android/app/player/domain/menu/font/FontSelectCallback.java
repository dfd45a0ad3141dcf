/*
 * Callback that receives either the selected font bean or notice that the selection was cancelled.
 */
package com.zaltatro.android.app.player.domain.menu.font;

import com.zaltatro.android.app.player.domain.menu.font.api.FontRequestResult;

/**
 * 字体选择回调接口
 */
public interface FontSelectCallback {
    /**
     * 字体选择事件
     */
    void onFontSelected(FontRequestResult.DataBean.FontsBean font);

    void onCancel();
}
