// Stand-in for the cloud speech-evaluation SDK (its scoring service can't be had here): the language of the device's scoring data.
package com.constraint;

public enum OffLineSourceEnum {
    SOURCE_EN,
    SOURCE_CN
}
