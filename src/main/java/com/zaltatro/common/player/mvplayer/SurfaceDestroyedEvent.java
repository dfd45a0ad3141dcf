package com.zaltatro.common.player.mvplayer;

/** The MV page's surface is gone: the player lost the surface it drew on. */
public class SurfaceDestroyedEvent {
}
