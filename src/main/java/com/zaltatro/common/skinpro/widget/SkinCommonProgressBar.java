package com.zaltatro.common.skinpro.widget;

public class SkinCommonProgressBar {

}
