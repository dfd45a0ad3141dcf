package com.zaltatro.common.toptip;

import android.content.Context;
import android.widget.Toast;

/**
 * A page's notice about a job it runs (a list's sync): it ends once, with a success or a failure
 * message shown over the page, or is let go with the page and shows nothing more.
 */
public class TopTip {
    private Context context;

    public TopTip(Context context) {
        this.context = context;
    }

    /** Shows the message and ends the tip; an ended tip shows nothing. */
    public void finish(String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        context = null;
    }

    public void release() {
        context = null;
    }
}
