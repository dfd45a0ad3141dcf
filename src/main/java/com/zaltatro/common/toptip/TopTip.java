package com.zaltatro.common.toptip;

public class TopTip {

}
