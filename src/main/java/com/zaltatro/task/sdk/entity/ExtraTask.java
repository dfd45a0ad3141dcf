/*
 * Plain data holder for the extra task list. ListBean has setters but no getters, so outside code
 * can read its values only through its fields, as reflection-based JSON libraries do.
 */
package com.zaltatro.task.sdk.entity;

import java.util.List;

/**
 * The extra tasks of the system profile ("extra_task": {"list": [...]}); the web pages receive
 * the list as JSON.
 */
public class ExtraTask {
    /**
     * Null until setList runs. getList returns the same list it was given, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String intro;
        private String url;
        private int version;
        private long timestamp;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
