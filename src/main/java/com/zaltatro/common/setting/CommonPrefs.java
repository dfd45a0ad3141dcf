package com.zaltatro.common.setting;

public class CommonPrefs {

}
