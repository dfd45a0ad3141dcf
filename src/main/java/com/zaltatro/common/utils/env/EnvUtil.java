package com.zaltatro.common.utils.env;

public class EnvUtil {

}
