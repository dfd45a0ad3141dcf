package com.zaltatro.common.base;

public class TabColorEvent {

}
