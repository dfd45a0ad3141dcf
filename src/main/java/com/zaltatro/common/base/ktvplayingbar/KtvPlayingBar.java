package com.zaltatro.common.base.ktvplayingbar;

public class KtvPlayingBar {

}
