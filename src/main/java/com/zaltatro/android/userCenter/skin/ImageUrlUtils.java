package com.zaltatro.android.userCenter.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtils;

/** The follow buttons' backgrounds in the skin's colour: filled to follow, outlined once followed. */
public class ImageUrlUtils {

    public static Drawable getFollowBackground(Context context, SkinColorType colorType) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DisplayUtils.dp2px(14.0f));
        background.setColor(SkinManager2.getInstance().getColor(colorType));
        return background;
    }

    /** outlined: only the border in the colour (else a faded fill). */
    public static Drawable getFollowedBackground(Context context, SkinColorType colorType, boolean outlined) {
        int color = SkinManager2.getInstance().getColor(colorType);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DisplayUtils.dp2px(14.0f));
        if (outlined) {
            background.setStroke(DisplayUtils.dp2px(1.0f), color);
        } else {
            background.setColor(color & 0x33FFFFFF);
        }
        return background;
    }
}
