package com.zaltatro.svplayer.api;

/** Told of the bytes that the video cache fetches from the network, by the app module that plays them. */
public interface INetFlowStatisticListener {

    void onNetFlow(int moduleId, long bytes);
}
