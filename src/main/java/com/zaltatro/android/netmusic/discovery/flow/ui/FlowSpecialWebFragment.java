package com.zaltatro.android.netmusic.discovery.flow.ui;

import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;

/** A web page opened from the discovery flow or the user centre (an article, the artists' sign-up): the app's web page at the "web_url" it is given. */
public class FlowSpecialWebFragment extends KGFelxoWebFragment {
}
