package com.zaltatro.framework.musicfees.helper;

import android.view.View;
import android.widget.ImageView;

/** Shows a quality row's fee tag and gives the tag kind that the row keeps (-1 when none shows). */
public class FeeTagHelper {

    public static int setFeeTag(ImageView feeImage, int qualityType, int tagType) {
        if (feeImage == null || qualityType < 0) {
            if (feeImage != null) {
                feeImage.setVisibility(View.GONE);
            }
            return -1;
        }
        feeImage.setVisibility(View.VISIBLE);
        return tagType;
    }
}
