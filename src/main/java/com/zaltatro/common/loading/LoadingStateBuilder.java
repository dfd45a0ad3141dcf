package com.zaltatro.common.loading;

public class LoadingStateBuilder {
    public LoadingStateController build() { return null;
    }

    public static LoadingStateBuilder create() { return null;
    }

    public LoadingStateBuilder setFailView(Object p0) { return null;
    }
}
