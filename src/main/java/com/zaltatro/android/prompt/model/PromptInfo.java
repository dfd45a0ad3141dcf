package com.zaltatro.android.prompt.model;

import com.zaltatro.android.horn.entity.CommentHost;

/** A prompt that the horn panel shows on the player page: its line of text. */
public class PromptInfo extends CommentHost {

    public PromptInfo(String content) {
        super(content);
    }
}
