package com.zaltatro.android.audiobook.entity;

/**
 * A partition of the audiobook catalogue and its tags.
 */
public class ProgramPartitionsContentBean {

    /** One tag of a partition: its id and the name shown on its tab. */
    public static class ProgramTagsBean {
        private final int tagId;
        private final String tagName;

        public ProgramTagsBean(int tagId, String tagName) {
            this.tagId = tagId;
            this.tagName = tagName;
        }

        public int getTag_id() {
            return tagId;
        }

        public String getTag_name() {
            return tagName;
        }
    }
}
