package com.zaltatro.common.widget;

public class NavigationMoreWindow {

}
