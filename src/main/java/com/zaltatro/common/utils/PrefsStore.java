package com.zaltatro.common.utils;

public class PrefsStore {

}
