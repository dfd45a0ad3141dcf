package com.zaltatro.common.skin;

public class SkinUtil {

}
