package com.zaltatro.android.ugc.wusing;

/** The answerer to the dance-video (wusing) app's replies that a web page keeps; the replies reach the page through WuSingHelper. */
public class WusingResponser {
}
