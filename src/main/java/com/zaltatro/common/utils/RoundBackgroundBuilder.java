package com.zaltatro.common.utils;

import android.view.View;

public class RoundBackgroundBuilder {
    public void applyTo(View p0) {
    }

    public Object color(Object p0) { return null;
    }

    public static RoundBackgroundBuilder create() { return null;
    }

    public Object radius(int p0) { return null;
    }

    public RoundBackgroundBuilder setColor(Object p0) { return null;
    }

    public RoundBackgroundBuilder setCornerRadii(float p0, float p1, float p2, float p3) { return null;
    }

    public RoundBackgroundBuilder setRadius(int p0) { return null;
    }
}
