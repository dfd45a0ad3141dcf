/*
 * A builder-style class with a static create, a setView taking a LoadingView, and build giving a
 * LoadingTask.
 */
package com.zaltatro.common.loading;

public class LoadingTaskBuilder {
    public LoadingTask build() { return null;
    }

    public static LoadingTaskBuilder create() { return null;
    }

    public LoadingTaskBuilder setView(LoadingView view) { return null;
    }
}
