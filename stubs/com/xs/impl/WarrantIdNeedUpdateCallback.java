// Stand-in for the cloud speech-evaluation SDK (its scoring service can't be had here): asked when the engine's warrant must be renewed.
package com.xs.impl;

public interface WarrantIdNeedUpdateCallback {
    void onWarrantIdNeedUpdate();
}
