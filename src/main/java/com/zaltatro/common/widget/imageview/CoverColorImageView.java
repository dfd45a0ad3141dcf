/*
 * An ImageView subclass whose three constructors pass their arguments to ImageView unchanged. It
 * stores no fields, so a cover colour given to its setter is not kept.
 */
package com.zaltatro.common.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CoverColorImageView extends ImageView {
    public CoverColorImageView(Context context) {
        super(context);
    }

    public CoverColorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverColorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCoverColor(int coverColor) {
    }
}
