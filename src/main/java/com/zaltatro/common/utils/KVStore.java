package com.zaltatro.common.utils;

public class KVStore {

}
