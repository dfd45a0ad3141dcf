package com.zaltatro.android.app.eq.fragment;

import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;

/** A sound effect's web page (an effect theme's cover opens it): the app's web page at the "web_url" it is given. */
public class EqWebPageFragment extends KGFelxoWebFragment {
}
