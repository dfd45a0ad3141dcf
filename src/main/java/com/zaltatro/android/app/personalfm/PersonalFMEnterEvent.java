package com.zaltatro.android.app.personalfm;

/** Posted when the personal FM page is entered again: the page stops loading and starts afresh. */
public class PersonalFMEnterEvent {
}
