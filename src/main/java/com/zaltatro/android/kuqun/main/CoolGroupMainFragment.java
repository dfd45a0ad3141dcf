package com.zaltatro.android.kuqun.main;

import com.zaltatro.android.common.delegate.UnavailablePageFragment;

/**
 * The kuqun (group chat) module's page, that the route kugou@moduleTingKuqun@CoolGroupMainFragment
 * opens on a tab or in a room. The module is not in this app: the page tells the user so and closes.
 */
public class CoolGroupMainFragment extends UnavailablePageFragment {
}
