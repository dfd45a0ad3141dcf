package com.zaltatro.android.app;

/**
 * Marks the activity that hosts the main pages; other hosts first start MediaActivity before
 * entering a room (FxRoomUtil).
 */
public interface MediaHostActivity {
}
