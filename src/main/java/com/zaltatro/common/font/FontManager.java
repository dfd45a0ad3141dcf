package com.zaltatro.common.font;

import android.graphics.Typeface;

public class FontManager {
    public static FontManager getInstance() { return null;
    }

    public Typeface getNumberTypeface() { return null;
    }

    public Typeface getTypeface() { return null;
    }
}
