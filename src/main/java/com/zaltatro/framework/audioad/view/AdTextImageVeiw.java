package com.zaltatro.framework.audioad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The playing bar's audio-ad line: the ad's text beside its picture. */
public class AdTextImageVeiw extends TextView {

    public AdTextImageVeiw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
