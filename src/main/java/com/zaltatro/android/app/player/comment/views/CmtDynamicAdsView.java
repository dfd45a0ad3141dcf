package com.zaltatro.android.app.player.comment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The ads' row among the comments: one line an ad; biFo names the page for the statistics. */
public class CmtDynamicAdsView extends LinearLayout {
    private String biFo;

    public CmtDynamicAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBiFo(String biFo) {
        this.biFo = biFo;
    }

    public void setAds(List<?> ads) {
        removeAllViews();
        if (ads == null) {
            return;
        }
        for (Object ad : ads) {
            TextView line = new TextView(getContext());
            line.setText(String.valueOf(ad));
            addView(line);
        }
    }
}
