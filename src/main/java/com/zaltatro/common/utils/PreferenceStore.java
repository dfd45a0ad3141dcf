package com.zaltatro.common.utils;

public class PreferenceStore {
    public static PreferenceStore getInstance() { return null;
    }
}
