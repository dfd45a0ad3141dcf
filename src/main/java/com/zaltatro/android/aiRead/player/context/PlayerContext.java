package com.zaltatro.android.aiRead.player.context;

import com.zaltatro.android.aiRead.player.AIReadPlaybackManager;
import com.zaltatro.android.aiRead.player.AIReadPlayerService;

import java.util.HashMap;
import java.util.Map;

/** The AI-read player's shared parts, which its pages fetch by class: its service (the pages' comment lists) and its playback. */
public class PlayerContext {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public PlayerContext() {
        components.put(AIReadPlayerService.class, new AIReadPlayerService());
        components.put(AIReadPlaybackManager.class, new AIReadPlaybackManager());
    }

    public <T> T getComponent(Class<T> type) {
        return type.cast(components.get(type));
    }
}
