package com.zaltatro.android.mymusic.personalfm;

/**
 * The personal FM's events that carry no value.
 */
public class PersonalFMEvents {

    /** The favourite state of the FM's song changed. */
    public static class FavStateEvent {
    }
}
