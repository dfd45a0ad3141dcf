package com.zaltatro.android.ugc.wusing;

/** Answers a web page's dance-video (wusing) commands: the page's calls with their JSON (804 to 808) and its plain commands (800, 809, 810). */
public interface WuSingHelper {

    String handleWebCall(int type, String json);

    String handleCommand(int command);
}
