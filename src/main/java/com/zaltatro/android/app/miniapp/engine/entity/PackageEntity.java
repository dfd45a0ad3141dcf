package com.zaltatro.android.app.miniapp.engine.entity;

import java.util.List;

/**
 * A mini-app package's own description (its package config): its version, the version it patches
 * (last) and, for a patch, the files it deletes, updates and adds.
 */
public class PackageEntity {

    private String version;
    private String last;
    private DiffBean diff;

    public String getVersion() {
        return version;
    }

    public String getLast() {
        return last;
    }

    public DiffBean getDiff() {
        return diff;
    }

    public static class DiffBean {
        private List<String> delete;
        private List<String> update;
        private List<String> add;

        public List<String> getDelete() {
            return delete;
        }

        public List<String> getUpdate() {
            return update;
        }

        public List<String> getAdd() {
            return add;
        }
    }
}
