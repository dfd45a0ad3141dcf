// Stand-in for the cloud speech-evaluation SDK (its scoring service can't be had here): where the engine scores, in the cloud or on the device.
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD,
    NATIVE
}
