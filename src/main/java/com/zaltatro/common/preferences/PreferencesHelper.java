package com.zaltatro.common.preferences;

public class PreferencesHelper {
    public PreferencesHelper(String a0) {
    }
}
