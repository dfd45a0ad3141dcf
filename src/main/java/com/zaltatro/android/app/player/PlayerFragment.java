package com.zaltatro.android.app.player;

import com.zaltatro.android.common.delegate.DelegateFragment;

/** The full player page that the router, the web pages and the main screen open ("key_auto_show_font_menu" opens its font menu). */
public class PlayerFragment extends DelegateFragment {
}
