package com.zaltatro.android.ugc.upload;

/** A text field of an upload form edited on the edit page: its edit type (2 name, 3 intro, 4 company) and text. */
public class UploadFieldEvent {
    private final int type;
    private final String content;

    public UploadFieldEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
