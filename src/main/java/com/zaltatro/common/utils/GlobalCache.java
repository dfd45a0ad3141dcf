package com.zaltatro.common.utils;

public class GlobalCache {

}
