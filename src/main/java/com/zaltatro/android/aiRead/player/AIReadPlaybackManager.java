package com.zaltatro.android.aiRead.player;

/** The AI-read player's playback, as its pages fetch it from the player context (the opus playing is OpusPlayManager's). */
public class AIReadPlaybackManager {
}
