package com.zaltatro.android.common.widget;

import android.content.Context;
import android.view.TextureView;

/** The surface a banner's video plays on. */
public class KGTextureView extends TextureView {

    public KGTextureView(Context context) {
        super(context);
    }
}
