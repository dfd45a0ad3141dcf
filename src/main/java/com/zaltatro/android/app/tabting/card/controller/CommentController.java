package com.zaltatro.android.app.tabting.card.controller;

import android.view.View;

/** Hears a tap on the floating playing bar, with the view that was tapped. */
public interface CommentController {

    void onClick(View view);
}
