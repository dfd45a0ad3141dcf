package com.zaltatro.common.pref;

public class SettingPrefs {

}
