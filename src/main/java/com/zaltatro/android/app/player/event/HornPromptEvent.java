package com.zaltatro.android.app.player.event;

import com.zaltatro.android.prompt.model.PromptInfo;

/** A horn prompt for the player page (null hides it); some apply only while the page is resumed. */
public class HornPromptEvent {
    private final PromptInfo prompt;
    private final boolean requiresPageResume;

    public HornPromptEvent(PromptInfo prompt, boolean requiresPageResume) {
        this.prompt = prompt;
        this.requiresPageResume = requiresPageResume;
    }

    public PromptInfo getPrompt() {
        return prompt;
    }

    public boolean requiresPageResume() {
        return requiresPageResume;
    }
}
