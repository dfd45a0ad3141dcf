package com.zaltatro.common.constant;

public class StorageInfo {
    public static class StorageVolume {
        public String rootPath;
    }
}
