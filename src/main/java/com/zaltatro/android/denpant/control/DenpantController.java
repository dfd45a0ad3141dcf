package com.zaltatro.android.denpant.control;

/** The main screen's pendant controller field. */
public class DenpantController {
}
