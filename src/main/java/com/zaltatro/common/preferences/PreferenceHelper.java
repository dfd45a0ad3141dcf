package com.zaltatro.common.preferences;

public class PreferenceHelper {

}
