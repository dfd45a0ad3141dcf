/*
 * Builds the sheet in code as a white vertical list of text rows, one row per addAction call, in
 * the order added. Tapping a row calls its EventListener method with this dialog, the tapped view
 * and the url captured at construction, then dismisses the dialog. The last row has no action and
 * only closes. The window is pinned to the bottom at full width and sized to fit the rows.
 */
package com.garsavik.aic.common.jssdk.browser.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The browser's sheet of actions on the page's url, at the bottom of the screen: share to a
 * friend or the moments feed, open in the device's browser, copy the link, refresh. A tap runs the
 * action and closes the sheet.
 */
public class LqBrowserActionSheetDialog extends Dialog {

    /**
     * Each method also receives the dialog, but dismiss follows every call anyway, so a listener
     * doesn't need to close it.
     */
    public interface EventListener {
        void clickShareWechatFriend(LqBrowserActionSheetDialog dialog, View view, String url);

        void clickShareWechatPYQ(LqBrowserActionSheetDialog dialog, View view, String url);

        void clickOpenWithBrowser(LqBrowserActionSheetDialog dialog, View view, String url);

        void clickCopyUrl(LqBrowserActionSheetDialog dialog, View view, String url);

        void clickRefresh(LqBrowserActionSheetDialog dialog, View view, String url);
    }

    public LqBrowserActionSheetDialog(Context context, final String url, final EventListener listener) {
        super(context);
        // Android requires window features before content is set, so this call must stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        addAction(sheet, "分享给朋友", v -> listener.clickShareWechatFriend(this, v, url));
        addAction(sheet, "分享到朋友圈", v -> listener.clickShareWechatPYQ(this, v, url));
        addAction(sheet, "在浏览器打开", v -> listener.clickOpenWithBrowser(this, v, url));
        addAction(sheet, "复制链接", v -> listener.clickCopyUrl(this, v, url));
        addAction(sheet, "刷新", v -> listener.clickRefresh(this, v, url));
        // A null action makes this the cancel row: a tap just dismisses.
        addAction(sheet, "取消", null);
        setContentView(sheet);
        // Gravity and size are applied after setContentView. getWindow can be null, in which case
        // the dialog keeps the default placement.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void addAction(LinearLayout sheet, String text, View.OnClickListener action) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(Color.parseColor("#333333"));
        // setTextSize with no unit uses sp, while the padding below is in raw pixels.
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 36, 0, 36);
        // The action runs before dismiss, so the listener still sees the dialog showing.
        item.setOnClickListener(v -> {
            if (action != null) {
                action.onClick(v);
            }
            dismiss();
        });
        sheet.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
