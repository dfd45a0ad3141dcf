package com.zaltatro.common.base;

public interface PageHost {

}
