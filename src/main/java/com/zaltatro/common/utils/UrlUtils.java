package com.zaltatro.common.utils;

public class UrlUtils {

}
