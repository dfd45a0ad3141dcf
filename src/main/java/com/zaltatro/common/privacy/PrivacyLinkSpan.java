package com.zaltatro.common.privacy;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * Clickable text span for policy links, drawn in the given colour without an underline. A click is
 * tracked first, then the link opens either in an external browser or in the app's own privacy
 * viewer through PrivacyUtil.
 */
class PrivacyLinkSpan extends ClickableSpan{

    private final Context context;

    private final String title;

    private final String url;

    /**
     * Fixed at construction: true sends the url to DisplayUtils.openInBrowser, while false passes
     * the title and url to PrivacyUtil.openPrivacyLink.
     */
    private boolean openInBrowser;

    private int linkColor;

    public PrivacyLinkSpan(Context context, String title, String url, boolean openInBrowser, int linkColor) {
        this.context = context;
        this.title = title;
        this.url = url;
        this.openInBrowser = openInBrowser;
        this.linkColor = linkColor;
    }

    public void onSpanClick(View widget) {
        if (openInBrowser) {
            DisplayUtils.openInBrowser(context, url);
        } else {
            PrivacyUtil.openPrivacyLink(context, title, url);
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);// 设置是否有下划线
        ds.setColor(linkColor);
    }
    @Override
    public void onClick(View v) {
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable localThrowable) {
        }
        onSpanClick(v);
    }
}
