package com.zaltatro.android.app;

/** The activity that hosts the main pages (MediaActivity); live and KTV entries check for it before opening MediaActivity. */
public interface MediaHostActivity {
}
