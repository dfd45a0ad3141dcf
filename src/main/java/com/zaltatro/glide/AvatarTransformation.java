package com.zaltatro.glide;

import android.content.Context;

/** A user's avatar: the picture centre-cropped into a circle. */
public class AvatarTransformation extends CircleCropTransform {

    public AvatarTransformation(Context context) {
        super(context);
    }
}
