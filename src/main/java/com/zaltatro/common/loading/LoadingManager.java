package com.zaltatro.common.loading;

public class LoadingManager {
    public static LoadingManager getInstance() { return null;
    }

    public LoadingTask show() { return null;
    }

    public LoadingManager with(Object p0) { return null;
    }
}
