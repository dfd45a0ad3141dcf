package com.zaltatro.framework.common.utils;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What a page holds open (streams, caches) and closes when it ends. */
public class ResourceHolder {
    private final List<Closeable> resources = new ArrayList<>();

    public ResourceHolder(Closeable... resources) {
        this.resources.addAll(Arrays.asList(resources));
    }

    /** Closes each held resource once; one that fails to close doesn't keep the others open. */
    public void release() {
        for (Closeable resource : resources) {
            try {
                resource.close();
            } catch (IOException ignored) {
                // already gone
            }
        }
        resources.clear();
    }
}
