package com.zaltatro.android.common.utils;

import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The image loader of a page: its loads follow the page's lifecycle and stop with it. */
public class FragmentImageLoader {

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
