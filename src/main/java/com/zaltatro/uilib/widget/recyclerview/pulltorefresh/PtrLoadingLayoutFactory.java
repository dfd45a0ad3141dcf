package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;

/** Makes the header (mode PULL_FROM_START) and footer (mode PULL_FROM_END) of a pull-to-refresh view. */
public interface PtrLoadingLayoutFactory {

    ILoadingLayout createLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs,
            AnimationStyle animStyle);
}
