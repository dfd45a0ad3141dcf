package com.zaltatro.android.audiobook.entity;

import java.util.List;

/**
 * The tags of an audiobook category page; status 1 marks a usable answer.
 */
public class AudiobookCategoryResult {
    private int status;
    private List<ProgramPartitionsContentBean.ProgramTagsBean> tags;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTags(List<ProgramPartitionsContentBean.ProgramTagsBean> tags) {
        this.tags = tags;
    }

    public boolean isValid() {
        return status == 1 && tags != null;
    }
}
