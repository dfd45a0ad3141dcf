package com.zaltatro.common.utils;

public class SharedHelper {

}
