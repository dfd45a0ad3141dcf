package com.zaltatro.common.base.page;

public class PageKey {

}
