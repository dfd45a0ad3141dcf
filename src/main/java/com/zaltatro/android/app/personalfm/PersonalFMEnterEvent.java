package com.zaltatro.android.app.personalfm;

/** The personal FM page was entered: its loading stops and its controls come back. */
public class PersonalFMEnterEvent {
}
