package com.zaltatro.android.child;

import com.zaltatro.android.children.ChildrenMusicFragment;

/**
 * The Kan page's second web tab (ChildKanPageFragment's tab classes): a kids' web page like the
 * cartoon tab, with the arguments that the Kan page hands it.
 */
public class ChildMoneyPageFragment extends ChildrenMusicFragment {
}
