package com.zaltatro.android.musiccircle.fragment;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/**
 * The music circle's page that a comments page's more menu opens. The music circle's pages are not in this app (the
 * README names them): the page tells the user so and closes, leaving the comments page in front.
 */
public class MusicZoneFragment extends UnavailablePageFragment {
}
