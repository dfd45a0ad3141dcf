package com.zaltatro.common.preferences;

public class UserInfoPrefs {

}
