package com.zaltatro.android.app.userfeedback.history;

import android.support.v4.app.FragmentActivity;

/** The user's past feedback list; the web page opens it as an activity. */
public class FeedbackListFragment extends FragmentActivity {
}
