package com.zaltatro.android.musiczone.edit;

import android.support.v4.app.FragmentActivity;

/** The page to edit the user's signature ("uid", "data") that the web page and the profile editor open for a result. */
public class UserSignatureEditActivity extends FragmentActivity {
}
