package com.zaltatro.common.widget.button;

import android.graphics.drawable.Drawable;
import com.zaltatro.common.skinpro.color.SkinColorKey;

public class AbsButtonState {
    public AbsButtonState() {
    }

    protected Drawable createBackground() { return null;
    }

    protected Drawable createDrawable() { return null;
    }

    protected int getColor(SkinColorKey p0) { return 0;
    }

    protected int getTextColor() { return 0;
    }

    public Object getResources() { return null;
    }
}
