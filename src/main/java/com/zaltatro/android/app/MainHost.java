package com.zaltatro.android.app;

/**
 * One of the roles the main screen (MediaActivity) takes on; it declares no members of its own.
 */
public interface MainHost {
}
