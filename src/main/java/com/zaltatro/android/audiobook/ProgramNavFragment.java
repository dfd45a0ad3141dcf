package com.zaltatro.android.audiobook;

/** The audiobook programs' start page, as a system message's jump (7) names it: the audiobook start page. */
public class ProgramNavFragment extends AudioBookRecFragment {
}
